/*
 * Shared callback for saves of several items. Success ends selection mode before reloading, and
 * failure shows the formatted error first; both paths initialise the loader again.
 */
package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import java.util.List;

/** Items were saved (checked, moved, copied or deleted): the selection ends and the list loads again. */
public class ListCheckedCallback implements DataCallback<List<ShoppingListItem>> {

    private final BaseItemsActivity<?, ?, ?, ?> activity;

    public ListCheckedCallback(BaseItemsActivity<?, ?, ?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ShoppingListItem> result) {
        activity.animBoxes.finishSelectionMode();
        activity.initLoader();
    }

    @Override
    public void onError(Exception e) {
        // On failure selection mode is left on, so the items stay selected while the list still
        // reloads.
        DialogUtils.showMessage(activity, ErrorMessageFormatter.format(activity, e.getMessage()));
        activity.initLoader();
    }
}
