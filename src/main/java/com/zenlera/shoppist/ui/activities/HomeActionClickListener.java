package com.zenlera.shoppist.ui.activities;

import android.view.View;

/** The search bar's back arrow while not searching: the search closes. */
public class HomeActionClickListener implements View.OnClickListener {

    private final SearchActivity activity;

    public HomeActionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
