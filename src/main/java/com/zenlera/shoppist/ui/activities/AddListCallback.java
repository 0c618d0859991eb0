package com.zenlera.shoppist.ui.activities;

import android.widget.Toast;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/** The answer to adding a list: with freeze the screen is reset for the next list, else it closes. */
public class AddListCallback implements DataCallback<ShoppingList> {

    private final AddListActivity activity;
    private final boolean freeze;

    public AddListCallback(AddListActivity activity, boolean freeze) {
        this.activity = activity;
        this.freeze = freeze;
    }

    @Override
    public void onSuccess(ShoppingList result) {
        if (freeze) {
            activity.resetViews();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(activity, ErrorMessageFormatter.format(activity, e.getMessage()), Toast.LENGTH_LONG).show();
    }
}
