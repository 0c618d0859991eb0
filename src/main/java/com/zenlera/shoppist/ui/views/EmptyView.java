/*
 * Keeps a hidden progress bar as its first child, added in the constructor before any children
 * inflated from XML. showProgress and hideProgress swap which is shown: the progress bar alone, or
 * every other child.
 */
package com.zenlera.shoppist.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Shown by a list that has no rows: its own children (e.g. a text) or, while loading, a progress
 * bar in their place.
 */
public class EmptyView extends LinearLayout {

    private final ProgressBar progressBar;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar);
    }

    public void setProgressBarColor(int color) {
        // Tints the spinning indicator with one colour for all states.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void showProgress() {
        setProgressVisible(true);
    }

    public void hideProgress() {
        setProgressVisible(false);
    }

    private void setProgressVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With visible true, only the progress bar turns VISIBLE. With false, it turns GONE
            // and every other child turns VISIBLE, including ones hidden beforehand.
            child.setVisibility((child == progressBar) == visible ? VISIBLE : GONE);
        }
    }
}
