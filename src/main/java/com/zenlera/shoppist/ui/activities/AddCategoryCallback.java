package com.zenlera.shoppist.ui.activities;

import android.app.Activity;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/**
 * The answer to a category save: with freeze the screen stays, emptied for the next category;
 * otherwise it closes with RESULT_OK. An error is shown and the screen stays as it is.
 */
public class AddCategoryCallback implements DataCallback<Category> {

    private final AddCategoryActivity activity;
    private final boolean freeze;

    public AddCategoryCallback(AddCategoryActivity activity, boolean freeze) {
        this.activity = activity;
        this.freeze = freeze;
    }

    @Override
    public void onSuccess(Category result) {
        if (freeze) {
            activity.resetViews();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onError(Exception e) {
        DialogUtils.showMessage(activity, ErrorMessageFormatter.format(activity, e.getMessage()));
    }
}
