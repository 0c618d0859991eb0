/*
 * Helpers shared by the catalogue screen tests. They offer a bounded wait that pumps the main
 * looper, lookup of recycler rows by their title text, access to tagged dialog fragments and their
 * buttons, and throwaway menus that supply MenuItem objects. They can also read one stored column
 * through the content resolver. rows lays the recycler out at a fixed size so its children exist
 * without a window, and row, awaitRow and the tests' title checks all build on it.
 */
package com.zenlera.shoppist.ui;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenlera.shoppist.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** What the catalogue screen tests share: waiting, rows by title, dialogs, the provider's rows. */
final class CatalogueScreens {

    /** Loaders and managers work off the main looper: run it until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times with a 10 ms sleep before each idle, about three seconds, before
        // the final assert fails the test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<View> rows(FragmentActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Measuring and laying out at 480 by 4000 pixels makes the list create children for rows
        // within that height; any row beyond it would not be returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Returns the first row whose title matches exactly, or null when no laid-out row matches.
     */
    static View row(FragmentActivity activity, String title) {
        for (View row : rows(activity)) {
            if (title(row).equals(title)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Looks the row up a second time, because await returns only after the condition holds and
     * gives back nothing.
     */
    static View awaitRow(FragmentActivity activity, String title) throws InterruptedException {
        await(() -> row(activity, title) != null);
        return row(activity, title);
    }

    static AlertDialog dialog(FragmentActivity activity, String tag) {
        // Idling first lets a pending fragment transaction commit, so findFragmentByTag can find
        // the dialog fragment.
        ShadowLooper.idleMainLooper();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return (AlertDialog) fragment.getDialog();
    }

    /**
     * second fills the short-name field only when it is not null. Idling after the positive click
     * lets the save run before the caller checks.
     */
    static void save(AlertDialog dialog, String name, String second) {
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        if (second != null) {
            ((EditText) dialog.findViewById(R.id.short_name)).setText(second);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks the positive button of the most recently shown dialog, such as a delete confirmation.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The popup is never shown; it only inflates the menu so its items can be passed to the
     * activities' click handlers.
     */
    static Menu menu(FragmentActivity activity, int menuRes) {
        PopupMenu popup = new PopupMenu(activity, activity.findViewById(R.id.toolbar));
        popup.inflate(menuRes);
        return popup.getMenu();
    }

    static String column(String path, String column, String selection, String... args) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.zenlera.shoppist.shopping_list_db/" + path), null, selection, args, null)) {
            // Returns the column of the first matching row, or null when nothing matches.
            // try-with-resources closes the cursor.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(column)) : null;
        }
    }
}
