/*
 * Declares a component in NonConfigurationScope that draws shared services from AppComponent and
 * bindings from ListItemsModule, and fills the injected fields of ListItemsFragment and
 * AddListItemFragment.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.ListItemsModule;
import com.zenlera.shoppist.di.scope.NonConfigurationScope;
import com.zenlera.shoppist.view.fragments.AddListItemFragment;
import com.zenlera.shoppist.view.fragments.ListItemsFragment;

import dagger.Component;

@NonConfigurationScope
@Component(dependencies = AppComponent.class, modules = {ListItemsModule.class})
public interface ListItemsComponent {

    void inject(ListItemsFragment listItemsFragment);

    void inject(AddListItemFragment addListItemFragment);
}
