/*
 * Injects the currency list fragment, the add-currency dialog and the lists settings fragment,
 * using CurrencyModule and AppComponent. Objects scoped with NonConfigurationScope are shared
 * among the fragments injected through one instance of this component.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.CurrencyModule;
import com.zenlera.shoppist.di.scope.NonConfigurationScope;
import com.zenlera.shoppist.view.fragments.CurrencyFragment;
import com.zenlera.shoppist.view.fragments.dialog.AddCurrencyDialogFragment;
import com.zenlera.shoppist.view.fragments.settings.ListsSettingFragment;

import dagger.Component;

@NonConfigurationScope
@Component(
        modules = CurrencyModule.class,
        dependencies = AppComponent.class
)
public interface CurrencyComponent {

    void inject(CurrencyFragment currencyFragment);
    void inject(AddCurrencyDialogFragment addCurrencyDialogFragment);
    void inject(ListsSettingFragment listsSettingFragment);
}
