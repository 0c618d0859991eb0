/*
 * Acts both as the unit picker's listener and as the callback for the save it starts, so one
 * object carries the activity and the products from the pick to the outcome. A success reloads the
 * activity's data; a failure goes to its error handling.
 */
package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.ui.fragments.dialogs.ListPickerDialog;
import com.zenlera.shoppist.ui.fragments.dialogs.UnitPickerDialog;

import java.util.List;

/** Gives the selected goods the unit picked, closes the picker and answers the save. */
public class UnitPickerListener implements ListPickerDialog.Listener<Unit>, DataCallback<List<Product>> {

    private final BaseListActivity<Product> activity;
    private final List<Product> items;
    private final UnitPickerDialog dialog;

    public UnitPickerListener(BaseListActivity<Product> activity, List<Product> items, UnitPickerDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemPicked(Unit unit) {
        // The picker closes before any product changes, whatever the save's outcome.
        dialog.dismiss();
        for (Product product : items) {
            product.setUnit(unit);
            product.setDirty(true);
        }
        // All products go in one save call, and this object receives its result.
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
