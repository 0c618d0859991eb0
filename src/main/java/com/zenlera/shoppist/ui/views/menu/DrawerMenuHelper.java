/*
 * Serves as the ActionMode.Callback of the activity's support action mode. The mode's menu is
 * inflated from the type's resource, and creation, preparation and item clicks are forwarded to
 * the screen's Callback. startActionMode stores a Runnable and starts at most one mode.
 * onDestroyActionMode clears the mode and then runs that Runnable.
 */
package com.zenlera.shoppist.ui.views.menu;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Runs a screen's action mode with the menu of its DrawerMenuType and hands the menu's events to
 * the screen's Callback.
 */
public class DrawerMenuHelper implements ActionMode.Callback {

    public interface Callback {
        void onCreateActionMenu(ActionMode actionMode, Menu menu);

        void onPrepareActionMenu(ActionMode actionMode, Menu menu);

        void onActionMenuItemClick(ActionMode actionMode, MenuItem item);
    }

    private final AppCompatActivity activity;
    private final DrawerMenuType type;
    private final Callback callback;
    /**
     * Null while no action mode runs. Set by startActionMode and cleared in onDestroyActionMode.
     */
    private ActionMode actionMode;
    /**
     * Kept after the mode ends; the next startActionMode replaces it.
     */
    private Runnable onFinished;

    public DrawerMenuHelper(AppCompatActivity activity, DrawerMenuType type, Callback callback) {
        this.activity = activity;
        this.type = type;
        this.callback = callback;
    }

    /** Starts the action mode; onFinished runs when it ends, also when the user closes it. */
    public void startActionMode(Runnable onFinished) {
        this.onFinished = onFinished;
        // A call while a mode runs only replaces the Runnable.
        if (actionMode == null) {
            actionMode = activity.startSupportActionMode(this);
        }
    }

    public void setTitle(CharSequence title) {
        if (actionMode != null) {
            actionMode.setTitle(title);
            // invalidate makes the mode call onPrepareActionMode again, so the callback can update
            // its items.
            actionMode.invalidate();
        }
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(type.getMenuResId(), menu);
        callback.onCreateActionMenu(mode, menu);
        // Returning true lets the mode be created; false would abort it.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        callback.onPrepareActionMenu(mode, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        callback.onActionMenuItemClick(mode, item);
        // Every click counts as handled, including ones the callback ignores.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared before the Runnable runs, so the Runnable can start a new mode.
        actionMode = null;
        if (onFinished != null) {
            onFinished.run();
        }
    }
}
