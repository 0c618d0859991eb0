/*
 * Declares a component in NonConfigurationScope that combines AppComponent services with
 * UnitsModule bindings to inject three unit fragments. DaggerUnitsComponent implements it, and its
 * builder requires an AppComponent but creates a UnitsModule when none is given.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.UnitsModule;
import com.zenlera.shoppist.di.scope.NonConfigurationScope;
import com.zenlera.shoppist.view.fragments.UnitFragment;
import com.zenlera.shoppist.view.fragments.dialog.AddUnitsDialogFragment;
import com.zenlera.shoppist.view.fragments.dialog.SelectUnitDialogFragment;

import dagger.Component;

@NonConfigurationScope
@Component(dependencies = AppComponent.class, modules = {UnitsModule.class})
public interface UnitsComponent {

    void inject(UnitFragment unitFragment);

    void inject(AddUnitsDialogFragment addUnitsDialogFragment);

    void inject(SelectUnitDialogFragment selectUnitDialogFragment);
}
