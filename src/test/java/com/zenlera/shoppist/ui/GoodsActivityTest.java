/*
 * Exercises the goods screen: adding and renaming a product through the picker dialog, changing
 * the unit and category of selected products, and deleting one. It also regroups the list by
 * category or by name, and opens a product whose unit was deleted. Changes are checked in the
 * provider through productColumn. A reload is detected when a row's tag becomes a new Product
 * object.
 */
package com.zenlera.shoppist.ui;

import android.content.ContentValues;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.database.CatalogueManager;
import com.zenlera.shoppist.database.CategoriesEntry;
import com.zenlera.shoppist.database.UnitEntry;
import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.activities.GoodsActivity;
import com.zenlera.shoppist.ui.fragments.dialogs.PickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.stream.Collectors;

import static com.zenlera.shoppist.ui.CatalogueScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    /**
     * Reads one products column from the row with the given product name.
     */
    private static String productColumn(String column, String name) {
        return column("products", column, "product_name=?", name);
    }

    /** A new object once the list has loaded again. */
    private static Product product(GoodsActivity activity, String name) {
        // Callers ask only after the row has appeared, since row returns null for a missing title.
        return (Product) row(activity, name).getTag();
    }

    /** The titles of the group rows (they have no check box). */
    private static String groups(GoodsActivity activity) {
        // Group headers are told from products by the missing check box. The titles become a list
        // string such as [Dairy, Drinks].
        return rows(activity).stream().filter(row -> row.findViewById(R.id.check) == null)
                .map(CatalogueScreens::title).collect(Collectors.toList()).toString();
    }

    private static void pick(GoodsActivity activity, String name) {
        // Clicks each entry whose text equals the name in the picker dialog's list.
        ListView list = dialog(activity, PickerDialog.class.getName()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void productIsAddedEditedRegroupedAndDeleted() throws Exception {
        ActivityController<GoodsActivity> controller = Robolectric.buildActivity(GoodsActivity.class).setup();
        GoodsActivity activity = controller.get();
        awaitRow(activity, "Apples");
        activity.findViewById(R.id.add_button).performClick();
        AlertDialog dialog = dialog(activity, PickerDialog.class.getName());
        // Saving an empty name leaves the dialog showing.
        save(dialog, "", null);
        assertTrue(dialog.isShowing());
        save(dialog, "Kiwi", null);
        // Clicking the new row opens the picker dialog on it again, after checking that it was
        // stored with the no_unit id.
        awaitRow(activity, "Kiwi").performClick();
        assertEquals("no_unit", productColumn("product_unit_id", "Kiwi"));
        dialog = dialog(activity, PickerDialog.class.getName());
        ((Spinner) dialog.findViewById(R.id.category)).setSelection(3);
        save(dialog, "Kiwis", null);
        awaitRow(activity, "Kiwis");
        assertEquals(column("categories", "main_category_id", "category_name=?", "Fruit and vegetables"), productColumn("product_category_id", "Kiwis"));

        // Items from the inflated action-mode menu are passed straight to the activity's handler.
        Menu menu = menu(activity, R.menu.action_mode_goods);
        row(activity, "Kiwis").performLongClick();
        // Long clicks on Kiwis and Apples select both, and the unit change then applies to each of
        // them.
        row(activity, "Apples").performLongClick();
        activity.onActionMenuItemClick(null, menu.findItem(R.id.menu_change_unit));
        Product apples = product(activity, "Apples");
        pick(activity, "Kilogram");
        // The list reloads after the change, and waiting for a new Apples tag shows that it has.
        await(() -> product(activity, "Apples") != apples);
        assertEquals(column("units", "main_unit_id", "unit_full_name=?", "Kilogram"), productColumn("product_unit_id", "Kiwis"));
        row(activity, "Kiwis").performLongClick();
        activity.onActionMenuItemClick(null, menu.findItem(R.id.menu_change_category));
        Product kiwis = product(activity, "Kiwis");
        pick(activity, "Dairy");
        await(() -> product(activity, "Kiwis") != kiwis);
        assertEquals(column("categories", "main_category_id", "category_name=?", "Dairy"), productColumn("product_category_id", "Kiwis"));

        row(activity, "Kiwis").performLongClick();
        activity.onActionMenuItemClick(null, menu.findItem(R.id.menu_delete));
        confirm();
        await(() -> row(activity, "Kiwis") == null);
        // Deleting marks the product rather than removing its row.
        assertEquals("1", productColumn("product_is_deleted", "Kiwis"));

        ContentValues deleted = new ContentValues();
        deleted.put("category_is_deleted", 1);
        // Bakery is marked deleted directly in the provider. After the reload its products appear
        // under No category.
        RuntimeEnvironment.getApplication().getContentResolver().update(CategoriesEntry.CONTENT_URI, deleted,
                "category_name=?", new String[]{"Bakery"});
        controller.pause().stop().restart().start().resume();
        await(() -> groups(activity).contains("No category"));
        menu = menu(activity, R.menu.goods_toolbar);
        activity.onMenuItemClick(menu.findItem(R.id.sort_by_category));
        // sort_by_category orders the groups alphabetically with No category last; sort_by_name
        // gives the fixed order checked next.
        assertEquals("[Dairy, Drinks, Fruit and vegetables, Household, Meat and fish, No category]", groups(activity));
        activity.onMenuItemClick(menu.findItem(R.id.sort_by_name));
        assertEquals("[Fruit and vegetables, No category, Dairy, Meat and fish, Drinks, Household]", groups(activity));
        // The last chosen sort is stored in the app settings as 1.
        assertEquals(1, AppSettings.getGoodsSortType());
    }

    @Test
    public void productWhoseUnitIsDeletedOpensWithNoUnit() throws Exception {
        ContentValues unit = new ContentValues();
        unit.put("product_unit_id", column("units", "main_unit_id", "unit_full_name=?", "Kilogram"));
        RuntimeEnvironment.getApplication().getContentResolver().update(CatalogueManager.PRODUCTS_URI, unit,
                "product_name=?", new String[]{"Apples"});
        ContentValues deleted = new ContentValues();
        deleted.put("unit_is_deleted", 1);
        RuntimeEnvironment.getApplication().getContentResolver().update(UnitEntry.CONTENT_URI, deleted,
                "unit_full_name=?", new String[]{"Kilogram"});
        GoodsActivity activity = Robolectric.setupActivity(GoodsActivity.class);
        awaitRow(activity, "Apples").performClick();
        Spinner units = dialog(activity, PickerDialog.class.getName()).findViewById(R.id.unit);
        assertEquals("No unit", units.getSelectedItem());
    }
}
