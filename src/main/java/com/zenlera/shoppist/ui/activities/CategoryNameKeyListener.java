package com.zenlera.shoppist.ui.activities;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the category name saves the category and leaves the screen open for the next one. */
public class CategoryNameKeyListener implements View.OnKeyListener {

    private final AddCategoryActivity activity;

    public CategoryNameKeyListener(AddCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            activity.saveItem(true);
        }
        return true;
    }
}
