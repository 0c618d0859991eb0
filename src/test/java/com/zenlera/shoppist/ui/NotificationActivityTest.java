/*
 * Tests the notifications screen against rows inserted through the provider. It covers order, bold
 * unread text, the new marker driven by the last viewed time, toggling read by tap, marking all as
 * viewed and clearing all. storedRead reads the stored read flag back so taps can be checked in
 * storage. waitFor pumps the main looper while loads and writes finish.
 */
package com.zenlera.shoppist.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.activities.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private static final Uri NOTIFICATIONS = Uri.parse("content://com.zenlera.shoppist.shopping_list_db/notifications");
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep and a main looper idle, about five seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private String storedRead(String text) {
        // Returns notification_is_read as text for the row with that text, or null when no row has
        // it.
        try (Cursor cursor = resolver.query(NOTIFICATIONS, null, "notification_text=?", new String[]{text}, null)) {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("notification_is_read")) : null;
        }
    }

    private static View row(RecyclerView list, int position, int id) {
        // Throws if the position has no bound view holder; callers wait for position 1 first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsTogglesReadMarksViewedAndClearsAll() throws Exception {
        // 2000 lies between the two notification times, 1000 and 3000, so only Newer is after the
        // last viewed moment.
        AppSettings.setLastViewedTime(2000);
        for (String[] values : new String[][]{{"Older", "1000"}, {"Newer", "3000"}}) {
            ContentValues row = new ContentValues();
            row.put("notification_text", values[0]);
            row.put("notifications_time", Long.parseLong(values[1]));
            resolver.insert(NOTIFICATIONS, row);
        }
        // visible() attaches the activity to a window so the recycler lays out and binds its view
        // holders.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A bound holder at position 1 means both rows are shown.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);

        // Newest first; unread rows are bold; only the one after the last viewed moment is new.
        TextView newer = (TextView) row(list, 0, R.id.notification_text);
        assertEquals("Newer", newer.getText().toString());
        assertEquals(Typeface.BOLD, newer.getTypeface().getStyle());
        assertEquals(View.VISIBLE, row(list, 0, R.id.notification_new).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1, R.id.notification_new).getVisibility());

        // A tap toggles read and stores it; a second tap stores it unread again.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The stored flag changes asynchronously after the tap, so the test polls storage for it.
        waitFor(() -> "1".equals(storedRead("Older")));
        // Idling lets the row rebind before its typeface is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(Typeface.NORMAL, ((TextView) row(list, 1, R.id.notification_text)).getTypeface().getStyle());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "0".equals(storedRead("Older")));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_mark_as_viewed, 0);
        ShadowLooper.idleMainLooper();
        // Marking as viewed moves the last viewed time past 3000, the newest notification, which
        // hides the new marker.
        assertTrue(AppSettings.getLastViewedTime() > 3000);
        assertEquals(View.INVISIBLE, row(list, 0, R.id.notification_new).getVisibility());

        toolbar.getMenu().performIdentifierAction(R.id.action_clear_all, 0);
        // Clearing all deletes the stored rows and shows the empty view in place of the list.
        waitFor(() -> activity.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(null, storedRead("Newer"));
        assertEquals(View.GONE, list.getVisibility());
    }
}
