/*
 * Runs the same add, edit and delete checks against the units screen and the currency screen
 * through one shared routine. Each test passes the screen, its edit dialog, the content path, two
 * column names and the label of the built-in none row. The routine drives the screen through the
 * static helpers of CatalogueScreens and checks results both in the visible rows and in the stored
 * columns.
 */
package com.zenlera.shoppist.ui;

import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.widget.EditText;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.ui.activities.BaseListActivity;
import com.zenlera.shoppist.ui.activities.CurrencyActivity;
import com.zenlera.shoppist.ui.activities.UnitsActivity;
import com.zenlera.shoppist.ui.fragments.dialogs.CurrencyEditDialog;
import com.zenlera.shoppist.ui.fragments.dialogs.PickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenlera.shoppist.ui.CatalogueScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnitsAndCurrencyActivityTest {

    @Test
    public void unitIsAddedEditedAndDeletedAndNoUnitCannotBe() throws Exception {
        check(UnitsActivity.class, PickerDialog.class, "units", "unit_full_name", "unit_short_name", "No unit");
    }

    @Test
    public void currencyIsAddedEditedAndDeletedAndNoCurrencyCannotBe() throws Exception {
        check(CurrencyActivity.class, CurrencyEditDialog.class, "currency", "currency_name", "currency_symbol",
                "No currency");
    }

    /** Adds "Box", edits it to "Crate" and deletes it; the none row hides delete while it is checked. */
    private static void check(Class<? extends BaseListActivity<?>> type, Class<?> dialogType, String path, String nameColumn, String secondColumn, String none) throws Exception {
        BaseListActivity<?> activity = Robolectric.setupActivity(type);
        awaitRow(activity, none);
        activity.findViewById(R.id.add_button).performClick();
        AlertDialog dialog = dialog(activity, dialogType.getName());
        // A name of a single space must be refused: the dialog stays open and the name field
        // carries an error, so nothing is stored yet.
        save(dialog, " ", "bx");
        assertTrue(dialog.isShowing());
        assertNotNull(((EditText) dialog.findViewById(R.id.name)).getError());
        save(dialog, "Box", "bx");
        awaitRow(activity, "Box").performClick();
        save(dialog(activity, dialogType.getName()), "Crate", "cr");
        awaitRow(activity, "Crate");
        // The edit must update the same stored row rather than add one, so the second column reads
        // "cr" for Crate and no row named Box remains.
        assertEquals("cr", column(path, secondColumn, nameColumn + "=?", "Crate"));
        assertNull(column(path, secondColumn, nameColumn + "=?", "Box"));

        Menu menu = menu(activity, R.menu.action_mode_delete);
        row(activity, "Crate").performLongClick();
        row(activity, none).performLongClick();
        // The action menu is prepared by hand with a null mode, so delete visibility is recomputed
        // from the current selection.
        activity.onPrepareActionMenu(null, menu);
        assertEquals(false, menu.findItem(R.id.menu_delete).isVisible());
        // A second long click takes the none row back out, which leaves only Crate selected and
        // makes delete visible again.
        row(activity, none).performLongClick();
        activity.onPrepareActionMenu(null, menu);
        assertEquals(true, menu.findItem(R.id.menu_delete).isVisible());
        activity.onActionMenuItemClick(null, menu.findItem(R.id.menu_delete));
        confirm();
        await(() -> row(activity, "Crate") == null);
        // The deleted flag column is built from the name column's prefix, for example
        // "unit_full_name" gives "unit_is_deleted" and "currency_name" gives
        // "currency_is_deleted". The row must still exist with the flag set to "1" after it leaves
        // the screen.
        assertEquals("1", column(path, nameColumn.split("_")[0] + "_is_deleted", nameColumn + "=?", "Crate"));
        assertNotNull(row(activity, none));
    }
}
