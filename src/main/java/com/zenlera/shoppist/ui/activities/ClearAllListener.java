/*
 * Callback for deleting all notifications. Success restarts loader 0 with the activity as its
 * callbacks, and failure shows the formatted error message in a dialog.
 */
package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.util.ActivityNavigator;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/** Once the notifications are deleted, reloads the list quietly, which then shows the empty view. */
public class ClearAllListener implements DataCallback<Integer> {

    private final NotificationActivity activity;

    public ClearAllListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer count) {
        // restartLoader, unlike initLoader, discards the existing loader 0 and queries again, so
        // the emptied table is what gets shown.
        activity.getLoaderManager().restartLoader(0, ActivityNavigator.createLoaderArgs(0), activity);
    }

    @Override
    public void onError(Exception e) {
        DialogUtils.showMessage(activity, ErrorMessageFormatter.format(activity, e.getMessage()));
    }
}
