/*
 * Declares a component in NonConfigurationScope that takes shared services from AppComponent and
 * bindings from ListsModule, and fills the injected fields of ListFragment and AddListFragment.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.ListsModule;
import com.zenlera.shoppist.di.scope.NonConfigurationScope;
import com.zenlera.shoppist.view.fragments.AddListFragment;
import com.zenlera.shoppist.view.fragments.ListFragment;

import dagger.Component;

@NonConfigurationScope
@Component(dependencies = AppComponent.class, modules = {ListsModule.class})
public interface ListsComponent {

    void inject(ListFragment listFragment);

    void inject(AddListFragment addListFragment);
}
