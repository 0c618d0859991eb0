package com.zenlera.shoppist.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/**
 * The answer to saving an edited list: with freeze the screen is reset for a new list, else it
 * closes with the saved list as its result.
 */
public class UpdateListCallback implements DataCallback<ShoppingList> {

    private final AddListActivity activity;
    private final ShoppingList shoppingList;
    private final boolean freeze;

    public UpdateListCallback(AddListActivity activity, ShoppingList shoppingList, boolean freeze) {
        this.activity = activity;
        this.shoppingList = shoppingList;
        this.freeze = freeze;
    }

    @Override
    public void onSuccess(ShoppingList result) {
        if (freeze) {
            activity.resetViews();
        } else {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(ShoppingList.class.getName(), shoppingList));
            activity.finish();
        }
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(activity, ErrorMessageFormatter.format(activity, e.getMessage()), Toast.LENGTH_LONG).show();
    }
}
