package com.zenlera.shoppist.ui.activities;

import android.view.View;

import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesListener;

/** The add button hides while items are selected. */
public class AnimBoxListener implements AnimBoxesListener {

    private final ShoppingListItemActivity activity;

    public AnimBoxListener(ShoppingListItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        activity.addButton.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
    }
}
