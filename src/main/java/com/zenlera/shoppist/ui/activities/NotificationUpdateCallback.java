/*
 * Save callback for one notification. Success does nothing, and failure shows the formatted error
 * message in a dialog over the notifications activity.
 */
package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.Notification;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

public class NotificationUpdateCallback implements DataCallback<Notification> {

    private final NotificationActivity activity;

    public NotificationUpdateCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Notification result) {
    }

    @Override
    public void onError(Exception e) {
        DialogUtils.showMessage(activity, ErrorMessageFormatter.format(activity, e.getMessage()));
    }
}
