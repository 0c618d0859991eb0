/*
 * Receives the outcome of saving a list of shopping lists: success is ignored, and a failure
 * becomes a long toast over the given activity.
 */
package com.zenlera.shoppist.ui.activities;

import android.app.Activity;
import android.widget.Toast;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import java.util.List;

/** The answer to saving the manual order: only a failure is shown. */
public class ShoppingListSaveCallback implements DataCallback<List<ShoppingList>> {

    private final Activity activity;

    public ShoppingListSaveCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ShoppingList> result) {
    }

    @Override
    public void onError(Exception e) {
        // The exception's message passes through ErrorMessageFormatter, with the activity as
        // context, before it is shown.
        Toast.makeText(activity, ErrorMessageFormatter.format(activity, e.getMessage()), Toast.LENGTH_LONG).show();
    }
}
