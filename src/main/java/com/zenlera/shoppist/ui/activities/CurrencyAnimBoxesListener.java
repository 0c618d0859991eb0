package com.zenlera.shoppist.ui.activities;

import android.view.View;

import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesListener;

/** The add button of the currencies screen hides while rows are selected. */
public class CurrencyAnimBoxesListener implements AnimBoxesListener {

    private final BaseListActivity<?> activity;

    public CurrencyAnimBoxesListener(BaseListActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        activity.addButton.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
    }
}
