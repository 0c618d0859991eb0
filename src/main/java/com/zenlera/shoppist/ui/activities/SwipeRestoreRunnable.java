/*
 * Holds one row's group and child positions so that the redraw can be posted and run later on the
 * activity's expandable manager.
 */
package com.zenlera.shoppist.ui.activities;

/** Draws a swiped row again, back in its place. */
public class SwipeRestoreRunnable implements Runnable {

    private final BaseItemsActivity<?, ?, ?, ?> activity;
    private final int groupPos;
    private final int position;

    public SwipeRestoreRunnable(BaseItemsActivity<?, ?, ?, ?> activity, int groupPos, int position) {
        this.activity = activity;
        this.groupPos = groupPos;
        this.position = position;
    }

    @Override
    public void run() {
        // Reporting the child as changed makes the list rebind that row.
        activity.expandableManager.notifyChildItemChanged(groupPos, position);
    }
}
