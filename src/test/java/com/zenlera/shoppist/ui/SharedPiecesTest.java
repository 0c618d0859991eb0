/*
 * Checks small shared helpers directly under Robolectric: loader arguments in ActivityNavigator,
 * the text, id, color and window-flag rules in ErrorMessageFormatter, and AppSettings' defaults
 * and round trips. AppSettings is read after writes made both through its own setters and straight
 * into the default shared preferences, so both paths are seen to meet. The last test drives
 * AnimBoxesItems with a set-backed adapter and a DrawerMenuHelper. A listener records every entry
 * into and exit from selection mode, so the order of toggles, checkAll, uncheckAll and the end of
 * the action mode is checked as a whole.
 */
package com.zenlera.shoppist.ui;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.activities.MainHelpActivity;
import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesItems;
import com.zenlera.shoppist.ui.views.animboxes.SelectableAdapter;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuType;
import com.zenlera.shoppist.util.ActivityNavigator;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedPiecesTest {

    /**
     * The Robolectric application, used for string resources and the default shared preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loaderModeArgs() {
        // A mode put into the loader arguments comes back unchanged, and null arguments read as
        // mode 0.
        assertEquals(1, ActivityNavigator.getLoaderMode(ActivityNavigator.createLoaderArgs(1)));
        assertEquals(0, ActivityNavigator.getLoaderMode(ActivityNavigator.createLoaderArgs(0)));
        assertEquals(0, ActivityNavigator.getLoaderMode(null));
    }

    @Test
    public void errorMessageFormatterTextRules() {
        // Runs of spaces, tabs and newlines collapse to one space, and both ends are trimmed.
        assertEquals("Milk and bread", ErrorMessageFormatter.trimText("  Milk \n and\tbread "));
        String unknown = context.getString(R.string.unknown_error);
        // Null or blank text falls back to the unknown_error string.
        assertEquals(unknown, ErrorMessageFormatter.format(context, null));
        assertEquals(unknown, ErrorMessageFormatter.format(context, " "));
        // A leading exception class name and its colon are removed, while "List: full" keeps its
        // prefix.
        assertEquals("No network", ErrorMessageFormatter.format(context, "java.io.IOException: No network"));
        assertEquals("List: full", ErrorMessageFormatter.format(context, "List: full"));
        // Two ids made from the same text differ, so an id does not follow from the text alone.
        assertNotEquals(ErrorMessageFormatter.generateId("Milk"), ErrorMessageFormatter.generateId("Milk"));
        assertEquals(0xFF2196F3, ErrorMessageFormatter.getDefaultColor(context));
        Window window = Robolectric.setupActivity(MainHelpActivity.class).getWindow();
        // apply sets the keep-screen-on window flag for 1 and clears it for 0.
        ErrorMessageFormatter.apply(window, 1);
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ErrorMessageFormatter.apply(window, 0);
        assertEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void appSettingsDefaultsAndRoundTrips() {
        // These defaults are read before anything is written to the preferences in this test.
        assertEquals(0xFF2196F3, AppSettings.getPrimaryColor());
        assertEquals(0xFF1E88E5, AppSettings.getPrimaryDarkColor());
        assertFalse(AppSettings.isManualSortEnabled());
        assertEquals(0, AppSettings.getLongClickMode() + AppSettings.getItemClickMode() + AppSettings.getAddButtonMode());
        assertTrue(AppSettings.shouldShowStartDialog());
        assertEquals("no_currency", AppSettings.getDefaultCurrency());

        AppSettings.setManualSortEnabled(true);
        AppSettings.setListsSortType(2);
        // Writing straight to the default shared preferences shows that AppSettings reads them
        // there; the long-click mode is kept as the string "1" and read back as the int 1.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(AppSettings.LONG_CLICK_MODE, "1").putInt(AppSettings.PRIMARY_COLOR, 0xFF009688).apply();
        assertTrue(AppSettings.isManualSortEnabled());
        assertEquals(2, AppSettings.getListsSortType());
        assertEquals(1, AppSettings.getLongClickMode());
        // For this primary color the dark color is a different, paired value; for 0xFF123456 below
        // the dark color is the primary color itself.
        assertEquals(0xFF00897B, AppSettings.getPrimaryDarkColor());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(AppSettings.PRIMARY_COLOR, 0xFF123456).apply();
        assertEquals(0xFF123456, AppSettings.getPrimaryDarkColor());

        // Reading the refresh flag consumes it: true once, then false.
        AppSettings.setNeedsRefresh("lists");
        assertTrue(AppSettings.needsRefresh("lists"));
        assertFalse(AppSettings.needsRefresh("lists"));

        // Showing the start dialog records that it was shown, so it is not offered again.
        DialogUtils.showStartDialog(Robolectric.setupActivity(MainHelpActivity.class));
        assertFalse(AppSettings.shouldShowStartDialog());
    }

    @Test
    public void animBoxesCountSelectionAndEndIt() {
        final List<String> items = Arrays.asList("a", "b", "c");
        final Set<String> checked = new HashSet<>();
        // A minimal adapter over three fixed items whose checked state lives in a set;
        // notifyDataSetChanged does nothing because no view shows the items.
        SelectableAdapter<String> adapter = new SelectableAdapter<String>() {
            public List<String> getItems() { return items; }
            public boolean isChecked(String item) { return checked.contains(item); }
            public void setChecked(String item, boolean on) { if (on) checked.add(item); else checked.remove(item); }
            public void notifyDataSetChanged() { }
        };
        // Captures the action menu that DrawerMenuHelper hands over when the action mode is
        // created.
        final Menu[] menu = new Menu[1];
        MainHelpActivity activity = Robolectric.setupActivity(MainHelpActivity.class);
        DrawerMenuHelper helper = new DrawerMenuHelper(activity, DrawerMenuType.SHOPPING_LIST_ITEM, new DrawerMenuHelper.Callback() {
            public void onCreateActionMenu(ActionMode mode, Menu m) { menu[0] = m; }
            public void onPrepareActionMenu(ActionMode mode, Menu m) { }
            public void onActionMenuItemClick(ActionMode mode, MenuItem item) { }
        });
        final List<Boolean> modes = new ArrayList<>();
        AnimBoxesItems<String> boxes = new AnimBoxesItems<>(activity, helper, new View(activity), adapter);
        // The listener records each selection-mode change: true on entering, false on leaving.
        boxes.setListener(modes::add);

        // Toggling an item from idle starts selection mode and the action menu for list items,
        // which holds the move action.
        boxes.toggle("b");
        assertTrue(boxes.isSelectionMode());
        assertEquals(1, boxes.getCheckedCount());
        assertNotNull(menu[0].findItem(R.id.action_move));
        boxes.checkAll();
        assertEquals(3, boxes.getCheckedCount());
        // uncheckAll(false) clears every check but stays in selection mode.
        boxes.uncheckAll(false);
        assertEquals(0, boxes.getCheckedCount());
        assertTrue(boxes.isSelectionMode());
        boxes.toggle("a");
        boxes.toggle("a");
        // Unchecking the only checked item by toggle leaves selection mode.
        assertFalse(boxes.isSelectionMode());

        boxes.checkAll();
        // Ending the action mode through the helper leaves selection mode and clears all checks.
        helper.onDestroyActionMode(null);
        assertFalse(boxes.isSelectionMode());
        assertEquals(0, boxes.getCheckedCount());
        boxes.toggle("c");
        // uncheckAll(true) clears the checks and leaves selection mode.
        boxes.uncheckAll(true);
        assertFalse(boxes.isSelectionMode());
        // Three enter-and-leave pairs: toggle b up to the double toggle of a, checkAll up to
        // onDestroyActionMode, and toggle c up to uncheckAll(true).
        assertEquals(Arrays.asList(true, false, true, false, true, false), modes);
    }
}
