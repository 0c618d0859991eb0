package com.zenlera.shoppist.ui.activities;

import android.widget.Toast;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import java.util.List;

/** The manual order saved on pause; the screen may be gone by then, so a failure is only toasted. */
public class SaveOrderCallback implements DataCallback<List<ShoppingListItem>> {

    private final ShoppingListItemActivity activity;

    public SaveOrderCallback(ShoppingListItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ShoppingListItem> result) {
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(activity.getApplicationContext(),
                ErrorMessageFormatter.format(activity, e.getMessage()), Toast.LENGTH_LONG).show();
    }
}
