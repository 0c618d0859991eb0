/*
 * Tracks checked items through a SelectableAdapter and ties them to an action mode run by
 * DrawerMenuHelper. toggle, checkAll and uncheckAll change the checked flags, then update starts
 * the mode on the first check and retitles it with the count. The mode's end callback runs
 * finishSelectionMode. Changes of selectionMode go through setSelectionMode, which animates the
 * list and notifies the listener.
 */
package com.zenlera.shoppist.ui.views.animboxes;

import android.content.Context;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;

import java.util.List;

/**
 * The selection mode of a list: the rows' check boxes, animated in and out, and the action mode
 * titled with the number of checked items. Checking the first item starts it; unchecking the last
 * one, finishSelectionMode or closing the action mode ends it and unchecks all.
 */
public class AnimBoxesItems<T> {

    private final Context context;
    private final DrawerMenuHelper menuHelper;
    private final View listView;
    private final SelectableAdapter<T> adapter;
    private AnimBoxesListener listener;
    /**
     * True from the moment update starts the action mode until finishSelectionMode ends it.
     */
    private boolean selectionMode;

    public AnimBoxesItems(Context context, DrawerMenuHelper menuHelper, View listView, SelectableAdapter<T> adapter) {
        this.context = context;
        this.menuHelper = menuHelper;
        this.listView = listView;
        this.adapter = adapter;
    }

    public void setListener(AnimBoxesListener listener) {
        this.listener = listener;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public int getCheckedCount() {
        // Recomputed by scanning every item on each call.
        return adapter.getSelectedItems().size();
    }

    public void toggle(T item) {
        adapter.setChecked(item, !adapter.isChecked(item));
        // Unchecking the last item ends the mode rather than leaving it titled with zero. Outside
        // selection mode with nothing checked, update only redraws.
        if (selectionMode && getCheckedCount() == 0) {
            finishSelectionMode();
        } else {
            update();
        }
    }

    public void checkAll() {
        setAllChecked(true);
        update();
    }

    /** Unchecks all items; finish also ends the selection mode. */
    public void uncheckAll(boolean finish) {
        if (finish) {
            finishSelectionMode();
        } else {
            setAllChecked(false);
            update();
        }
    }

    public void finishSelectionMode() {
        setAllChecked(false);
        // The flag is cleared before the action mode is finished. When the mode's end callback
        // runs this method again, it therefore only unchecks and redraws.
        if (selectionMode) {
            setSelectionMode(false);
            menuHelper.finishActionMode();
        }
        adapter.notifyDataSetChanged();
    }

    private void setAllChecked(boolean checked) {
        for (T item : adapter.getItems()) {
            adapter.setChecked(item, checked);
        }
    }

    private void update() {
        int count = getCheckedCount();
        // The Runnable makes any end of the action mode, including the user closing it, clear the
        // selection too.
        if (!selectionMode && count > 0) {
            setSelectionMode(true);
            menuHelper.startActionMode(new Runnable() {
                @Override
                public void run() {
                    finishSelectionMode();
                }
            });
        }
        if (selectionMode) {
            // For example, three checked items put checked_count formatted with 3 into the title.
            menuHelper.setTitle(context.getString(R.string.checked_count, count));
        }
        adapter.notifyDataSetChanged();
    }

    private void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (listView instanceof ViewGroup) {
            // Animates the next layout change of the list, such as rows showing or hiding their
            // check boxes. Only a ViewGroup can run it.
            TransitionManager.beginDelayedTransition((ViewGroup) listView);
        }
        if (listener != null) {
            // The listener is told after the flag changes, so isSelectionMode already gives the
            // new value.
            listener.onSelectionModeChanged(selectionMode);
        }
    }

    public List<T> getSelectedItems() {
        return adapter.getSelectedItems();
    }
}
