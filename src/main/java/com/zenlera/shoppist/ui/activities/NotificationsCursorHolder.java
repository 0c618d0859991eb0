package com.zenlera.shoppist.ui.activities;

import android.app.Activity;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.zenlera.shoppist.models.Notification;

/**
 * The loaded notifications, each row read once so a read state toggled on screen stays, with the
 * read state last stored for each.
 */
public class NotificationsCursorHolder {

    private final Activity activity;
    private final SparseArray<Notification> notifications = new SparseArray<>();
    private final SparseBooleanArray stored = new SparseBooleanArray();
    private Cursor cursor;

    public NotificationsCursorHolder(Activity activity) {
        this.activity = activity;
    }

    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifications.clear();
        stored.clear();
    }

    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    public Notification get(int position) {
        Notification notification = notifications.get(position);
        if (notification == null) {
            cursor.moveToPosition(position);
            notification = new Notification(cursor);
            notifications.put(position, notification);
            stored.put(position, notification.isRead());
        }
        return notification;
    }

    /** Records the notification's read state as stored; true when it differs from the one before. */
    public boolean markStored(int position) {
        boolean read = get(position).isRead();
        boolean changed = read != stored.get(position);
        stored.put(position, read);
        return changed;
    }

    public String formatTime(Notification notification) {
        return DateUtils.formatDateTime(activity, notification.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }
}
