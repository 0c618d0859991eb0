/*
 * Injects three fragment types from CategoryModule plus the bindings AppComponent exports. All
 * three share one component type, so fragments injected through the same instance receive the same
 * objects scoped with NonConfigurationScope.
 */
package com.zenlera.shoppist.di.components;

import com.zenlera.shoppist.di.modules.CategoryModule;
import com.zenlera.shoppist.di.scope.NonConfigurationScope;
import com.zenlera.shoppist.view.fragments.AddCategoryFragment;
import com.zenlera.shoppist.view.fragments.CategoryFragment;
import com.zenlera.shoppist.view.fragments.dialog.SelectCategoryDialogFragment;

import dagger.Component;

@NonConfigurationScope
@Component(
        modules = CategoryModule.class,
        dependencies = AppComponent.class
)
public interface CategoryComponent {

    void inject(CategoryFragment categoryFragment);
    void inject(AddCategoryFragment addCategoryFragment);
    void inject(SelectCategoryDialogFragment selectCategoryDialogFragment);
}
