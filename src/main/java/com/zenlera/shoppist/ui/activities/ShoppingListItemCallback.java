package com.zenlera.shoppist.ui.activities;

import android.app.Activity;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/** The item (edited, or a product picked in search) was saved: the screen closes and the list shows it. */
public class ShoppingListItemCallback implements DataCallback<ShoppingListItem> {

    private final Activity activity;

    public ShoppingListItemCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShoppingListItem result) {
        activity.finish();
    }

    @Override
    public void onError(Exception e) {
        DialogUtils.showMessage(activity, ErrorMessageFormatter.format(activity, e.getMessage()));
    }
}
