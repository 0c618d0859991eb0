package com.zenlera.shoppist.ui.activities;

import android.view.View;

import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesListener;

/** Hides the add button while lists are selected. */
public class AddButtonClickListener implements AnimBoxesListener {

    private final BaseItemListActivity<?, ?, ?> activity;

    public AddButtonClickListener(BaseItemListActivity<?, ?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        activity.addButton.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
    }
}
