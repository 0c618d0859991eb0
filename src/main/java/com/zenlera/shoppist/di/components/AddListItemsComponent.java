/*
 * Declares the injector for AddListItemFragment. It combines list-item, goods, category, units and
 * currency modules with the bindings that AppComponent exports. Because it carries
 * NonConfigurationScope, a scoped binding exists once per component instance.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.CategoryModule;
import com.zenlera.shoppist.di.modules.CurrencyModule;
import com.zenlera.shoppist.di.modules.GoodsModule;
import com.zenlera.shoppist.di.modules.ListItemsModule;
import com.zenlera.shoppist.di.modules.UnitsModule;
import com.zenlera.shoppist.di.scope.NonConfigurationScope;
import com.zenlera.shoppist.view.fragments.AddListItemFragment;

import dagger.Component;

@NonConfigurationScope
@Component(
        modules = {
                ListItemsModule.class,
                GoodsModule.class,
                CategoryModule.class,
                UnitsModule.class,
                CurrencyModule.class
        },
        dependencies = AppComponent.class
)
public interface AddListItemsComponent {

    // This is the only injection target. The fragment's members receive objects built from the
    // five modules above.
    void inject(AddListItemFragment addListItemFragment);
}
