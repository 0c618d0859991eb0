package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/** The item was saved: the editor closes and the list shows it. */
public class AddListItemCallback implements DataCallback<ShoppingListItem> {

    private final AddListItemActivity activity;

    public AddListItemCallback(AddListItemActivity activity) {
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
