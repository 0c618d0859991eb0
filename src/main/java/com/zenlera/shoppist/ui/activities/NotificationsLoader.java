/*
 * A CursorLoader over the app's notifications content URI. With no projection, selection or
 * arguments it returns every column of every row, sorted by notifications_time descending.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;

/** All notifications through the provider, newest first. */
public class NotificationsLoader extends CursorLoader {

    public NotificationsLoader(Context context) {
        super(context, Uri.parse("content://com.zenlera.shoppist.shopping_list_db/notifications"),
                null, null, null, "notifications_time DESC");
    }
}
