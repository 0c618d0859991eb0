package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/** The picked product was added to the list: the search closes and the list shows it. */
public class ShoppingListItemCallback implements DataCallback<ShoppingListItem> {

    private final SearchActivity activity;

    public ShoppingListItemCallback(SearchActivity activity) {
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
