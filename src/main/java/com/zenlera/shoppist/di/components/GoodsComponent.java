/*
 * Declares a component in NonConfigurationScope that draws shared services from AppComponent and
 * bindings from GoodsModule, and fills the injected fields of GoodsFragment and
 * AddGoodsDialogFragment.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.GoodsModule;
import com.zenlera.shoppist.di.scope.NonConfigurationScope;
import com.zenlera.shoppist.view.fragments.GoodsFragment;
import com.zenlera.shoppist.view.fragments.dialog.AddGoodsDialogFragment;

import dagger.Component;

@NonConfigurationScope
@Component(dependencies = AppComponent.class, modules = {GoodsModule.class})
public interface GoodsComponent {

    void inject(GoodsFragment goodsFragment);

    void inject(AddGoodsDialogFragment addGoodsDialogFragment);
}
