package com.zenlera.shoppist.ui.activities;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the name field saves the list and keeps the screen open for the next one. */
public class ListNameKeyListener implements View.OnKeyListener {

    private final AddListActivity activity;

    public ListNameKeyListener(AddListActivity activity) {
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
