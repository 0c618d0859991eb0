/*
 * Updates single notification rows and clears the table on DataManager's shared worker;
 * notifications have no sync columns, so changes here are not marked dirty.
 */
package com.zenlera.shoppist.database;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zenlera.shoppist.models.Notification;

public class NotificationManager extends DataManager {

    private static final Uri CONTENT_URI = Uri.parse("content://com.zenlera.shoppist.shopping_list_db/notifications");

    public NotificationManager(Context context) {
        super(context);
    }

    public void update(Notification notification, DataCallback<Notification> callback) {
        run(() -> {
            // The id is not among the values, so the row keeps its key; the row is matched by the
            // numeric id converted to text.
            ContentValues values = new ContentValues();
            values.put("notification_text", notification.getText());
            values.put("notifications_time", notification.getTime());
            values.put("notification_is_read", notification.isRead() ? 1 : 0);
            resolver.update(CONTENT_URI, values, "notification_id=?",
                    new String[]{String.valueOf(notification.getId())});
            return notification;
        }, callback);
    }

    /** Deletes every notification; answers how many there were. */
    public void clearAll(DataCallback<Integer> callback) {
        // A null selection deletes every row, and the count that delete returns becomes the
        // result.
        run(() -> resolver.delete(CONTENT_URI, null, null), callback);
    }
}
