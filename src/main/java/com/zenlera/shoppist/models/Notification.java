/*
 * A plain holder for one notification, filled from a cursor row or left empty with zero id and
 * time.
 */
package com.zenlera.shoppist.models;

import android.database.Cursor;

/** A row of the notifications table. */
public class Notification {

    private long id;
    private String text;
    private long time;
    private boolean read;

    public Notification() {
    }

    public Notification(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndex("notification_id"));
        text = cursor.getString(cursor.getColumnIndex("notification_text"));
        // The time column is named notifications_time, with an s, unlike the other notification_
        // columns.
        time = cursor.getLong(cursor.getColumnIndex("notifications_time"));
        // Any nonzero value counts as read.
        read = cursor.getInt(cursor.getColumnIndex("notification_is_read")) != 0;
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
