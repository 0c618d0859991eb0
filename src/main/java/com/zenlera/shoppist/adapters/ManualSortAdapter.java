package com.zenlera.shoppist.adapters;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.zenlera.shoppist.preferences.settings.AppSettings;

/** Grouped rows that can be put in a manual order; ManualSortCallback drags them in manual sort mode. */
public abstract class ManualSortAdapter<G extends RecyclerView.ViewHolder, C extends RecyclerView.ViewHolder>
        extends AbstractExpandableItemAdapter<G, C> {

    private boolean manualSortMode;

    public boolean isManualSortMode() {
        return manualSortMode;
    }

    /** Turning it on makes the order on screen the manual order and keeps the rows in it. */
    public void setManualSortMode(boolean manualSortMode) {
        this.manualSortMode = manualSortMode;
        if (manualSortMode) {
            numberItems();
            AppSettings.setManualSortEnabled(true);
        }
    }

    public abstract void moveItem(int groupPosition, int fromPosition, int toPosition);

    /** Each row's place on screen becomes its manual position. */
    protected abstract void numberItems();
}
