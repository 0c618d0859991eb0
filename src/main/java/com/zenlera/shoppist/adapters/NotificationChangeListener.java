/*
 * Called by NotificationAdapter with a bound notification and its position.
 */
package com.zenlera.shoppist.adapters;

import com.zenlera.shoppist.models.Notification;

public interface NotificationChangeListener {

    void updateNotification(Notification notification, int position);
}
