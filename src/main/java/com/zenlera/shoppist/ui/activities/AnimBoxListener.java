/*
 * Hides the screen's R.id.add_button while the selection boxes are in selection mode and shows it
 * again when that mode ends. The button is looked up by id again on each change.
 */
package com.zenlera.shoppist.ui.activities;

import android.app.Activity;
import android.view.View;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesListener;

/** The screen's add button hides while items are selected. */
public class AnimBoxListener implements AnimBoxesListener {

    private final Activity activity;

    public AnimBoxListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        activity.findViewById(R.id.add_button).setVisibility(selectionMode ? View.GONE : View.VISIBLE);
    }
}
