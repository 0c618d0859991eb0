package com.zenlera.shoppist.ui.activities;

import android.view.View;

/** Once the search view is laid out, the search starts: the query takes the focus and the keyboard. */
public class SearchLayoutChangeListener implements View.OnLayoutChangeListener {

    private final SearchActivity activity;

    public SearchLayoutChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        activity.searchView.setActivated(true);
    }
}
