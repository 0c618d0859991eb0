package com.zenlera.shoppist.ui.activities;

/** An edited category's save ends as an added one's does. */
public class UpdateCategoryCallback extends AddCategoryCallback {

    public UpdateCategoryCallback(AddCategoryActivity activity, boolean freeze) {
        super(activity, freeze);
    }
}
