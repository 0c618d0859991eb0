/*
 * Acts as both the category picker's listener and the save callback. A picked category is set on
 * every product in the given list, and those products are saved through the catalogue manager with
 * this object as the callback. The outcome then goes to the list activity as onDataChanged or
 * onDataError.
 */
package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.ui.fragments.dialogs.ListPickerDialog;
import com.zenlera.shoppist.ui.fragments.dialogs.CategoryPickerDialog;

import java.util.List;

/** Gives the selected goods the category picked, closes the picker and answers the save. */
public class CategoryPickerListener implements ListPickerDialog.Listener<Category>, DataCallback<List<Product>> {

    private final BaseListActivity<Product> activity;
    private final List<Product> items;
    private final CategoryPickerDialog dialog;

    public CategoryPickerListener(BaseListActivity<Product> activity, List<Product> items, CategoryPickerDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemPicked(Category category) {
        // The picker closes before the save starts, so it is gone whether the save succeeds or
        // fails.
        dialog.dismiss();
        for (Product product : items) {
            product.setCategory(category);
            product.setDirty(true);
        }
        // The same list, changed in place, is what gets saved, and onSuccess or onError below
        // receives the result.
        App.getInstance().getCatalogueManager().save(items, this);
    }

    @Override
    public void onSuccess(List<Product> result) {
        activity.onDataChanged();
    }

    @Override
    public void onError(Exception e) {
        activity.onDataError(e);
    }
}
