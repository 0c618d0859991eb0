package com.zenlera.shoppist.ui.activities;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back arrow: it does what Back does.
 */
public class NavigationClickListener implements View.OnClickListener {

    private final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
