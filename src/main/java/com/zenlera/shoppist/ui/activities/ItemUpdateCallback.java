/*
 * Save callback for one item changed on the items screen. Success makes the activity's adapter
 * redraw, and failure shows the formatted error message in a dialog.
 */
package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/** A ticked item was saved: its row is drawn again. */
public class ItemUpdateCallback implements DataCallback<ShoppingListItem> {

    private final ShoppingListItemActivity activity;

    public ItemUpdateCallback(ShoppingListItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShoppingListItem result) {
        // This redraws every row, not only the saved item's.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Exception e) {
        DialogUtils.showMessage(activity, ErrorMessageFormatter.format(activity, e.getMessage()));
    }
}
