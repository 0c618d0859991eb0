/*
 * Opens each settings screen through the intent SettingsActivity reads and checks that choices
 * made there are what AppSettings then returns. The helpers find the PreferenceFragment in the
 * activity's container, click its list rows as a tap would, and pick list-preference entries
 * through their dialogs. One test walks the main screen to every sub-screen and checks the toolbar
 * titles. The other changes the primary color, the window mode, the default currency and the item
 * click mode, and checks that a currency marked deleted in the provider is not offered.
 */
package com.zenlera.shoppist.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.activities.SettingsActivity;
import com.zenlera.shoppist.ui.views.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Builds the intent that SettingsActivity reads: a Bundle under the extra "data" whose
     * "setting_id" selects the screen; 0 opens the main screen in these tests.
     */
    private static SettingsActivity open(int settingId) {
        Bundle data = new Bundle();
        data.putInt("setting_id", settingId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static PreferenceFragment fragment(SettingsActivity activity) {
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    private static void clickRow(SettingsActivity activity, int position) {
        ListView list = fragment(activity).getView().findViewById(android.R.id.list);
        // Clicks the preference list row at position, passing the position as the id too, which
        // reaches the preference's click handling as a tap would.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static String title(SettingsActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** Picks the entry of a list preference through its dialog, whose window attaches on a frame. */
    private static void choose(SettingsActivity activity, String key, int position) {
        // Uses the preference's order as its row position, so the screen's rows must appear in
        // that order for the right row to be hit.
        clickRow(activity, fragment(activity).getPreferenceScreen().findPreference(key).getOrder());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(position);
        // Idling again lets the chosen entry be saved before the caller reads AppSettings.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mainScreenOpensEachSubScreenWithItsTitle() {
        SettingsActivity main = open(0);
        assertEquals("Settings", title(main));
        String[] titles = {"General", "Notifications", "Shopping lists", "System", "Account"};
        for (int i = 0; i < titles.length; i++) {
            // Each row of the main screen starts a new SettingsActivity; building it from the
            // recorded intent shows which title that screen puts on its toolbar.
            clickRow(main, i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            SettingsActivity sub = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
            assertEquals(titles[i], title(sub));
        }
    }

    @Test
    public void settingsChangedThereAreWhatAppSettingsReturns() {
        SettingsActivity general = open(1);
        clickRow(general, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorPickerDialog);
        int teal = ContextCompat.getColor(general, R.color.teal_500);
        // The picker's swatches are tagged with their color int, so the swatch is found by the
        // color value itself.
        picker.getWindow().getDecorView().findViewWithTag(teal).performClick();
        // That one click saves the color, repaints this screen's toolbar, dismisses the picker and
        // flags the shopping-list screen for a refresh.
        assertEquals(teal, AppSettings.getPrimaryColor());
        assertEquals(teal, ((ColorDrawable) general.findViewById(R.id.toolbar).getBackground()).getColor());
        assertFalse(picker.isShowing());
        assertTrue(AppSettings.needsRefresh("com.zenlera.shoppist.ui.activities.ShoppingListActivity"));

        SettingsActivity system = open(4);
        // The second entry of the window mode list is stored as 1.
        choose(system, AppSettings.WINDOW_MODE, 1);
        assertEquals(1, AppSettings.getWindowMode());

        // Deleted currencies are not offered as the default one.
        ContentValues deleted = new ContentValues();
        deleted.put("currency_is_deleted", 1);
        // Marks the row deleted through the app's content provider, matching it by currency name.
        RuntimeEnvironment.getApplication().getContentResolver().update(
                Uri.parse("content://com.zenlera.shoppist.shopping_list_db/currency"), deleted,
                "currency_name=?", new String[]{"Pound sterling"});
        // The screen is opened only after the update, so its currency list is built from the
        // changed table.
        SettingsActivity lists = open(3);
        ListPreference currency = (ListPreference) fragment(lists).findPreference(AppSettings.DEFAULT_CURRENCY);
        // The no-currency choice comes first, and the deleted currency is absent.
        assertEquals("[No currency, Euro, US dollar]", Arrays.toString(currency.getEntries()));
        choose(lists, AppSettings.DEFAULT_CURRENCY, 2);
        // What AppSettings stores is the entry's value, not its label.
        assertEquals(currency.getEntryValues()[2], AppSettings.getDefaultCurrency());
        choose(lists, AppSettings.ITEM_CLICK_MODE, 1);
        assertEquals(1, AppSettings.getItemClickMode());
    }
}
