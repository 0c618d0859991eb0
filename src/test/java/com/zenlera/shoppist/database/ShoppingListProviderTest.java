/*
 * Drives the app's content provider through a Robolectric ContentResolver. It checks the seed rows
 * of a fresh database and a round trip of insert, read, update and delete on every table. It also
 * checks the joins behind item queries, the per-list item URIs, the last-timestamp and
 * notification-count URIs, and that paths with no match throw UnsupportedOperationException. Every
 * read goes through query(), which moves to the first row and records the cursor so closeCursors
 * can close them all after the test. roundTrip lets each table say whether its update and delete
 * name the row in the URI path or select it by id.
 */
package com.zenlera.shoppist.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.models.ItemStatus;
import com.zenlera.shoppist.models.Priority;
import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.models.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * Cursors handed out by query() and text(). Callers never close them; closeCursors does after
     * each test.
     */
    private final List<Cursor> cursors = new ArrayList<>();

    /**
     * Runs after every test, so assertions can read straight from query() without
     * try-with-resources.
     */
    @After
    public void closeCursors() {
        for (Cursor cursor : cursors) {
            cursor.close();
        }
    }

    static Uri uri(String path) {
        return Uri.parse("content://com.zenlera.shoppist.shopping_list_db/" + path);
    }

    private Cursor query(String path, String selection, String... args) {
        // Null projection asks for all columns. An empty varargs array becomes null selection
        // args, so query("units", null) sends neither selection nor arguments.
        Cursor cursor = resolver.query(uri(path), null, selection, args.length == 0 ? null : args, null);
        // Callers read columns without moving first. On an empty result moveToFirst returns false,
        // and getCount still gives 0.
        cursor.moveToFirst();
        cursors.add(cursor);
        return cursor;
    }

    /**
     * Takes alternating column/value strings, e.g. values("a", "1", "b", "2") puts a=1 and b=2,
     * all stored as strings. The count must be even, because an odd count reads one past the end
     * at the last key.
     */
    private static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    @Test
    public void freshDatabaseHoldsTheSeedData() {
        // These counts pin the seed data: seven units, four currencies, six categories and sixteen
        // products, so any seed change must be mirrored here.
        assertEquals(7, query("units", null).getCount());
        assertEquals(4, query("currency", null).getCount());
        assertEquals(6, query("categories", null).getCount());
        assertEquals(16, query("products", null).getCount());
        // Unit and Currency are built from the row at the cursor's current position, which query()
        // has already set to the first row.
        Unit noUnit = new Unit(query("units", "main_unit_id=?", "no_unit"));
        assertEquals("No unit", noUnit.getName());
        assertEquals("", noUnit.getShortName());
        assertEquals("No currency", new Currency(query("currency", "main_currency_id=?", "no_currency")).getName());
        assertEquals("€", new Currency(query("currency", "currency_name=?", "Euro")).getSymbol());
        // The products query supplies category and unit fields with the product, which Product
        // exposes through getCategory and getUnit. This checks that the seeded Milk row links to
        // Dairy and to the no-unit row.
        Product milk = new Product(query("products", "product_name=?", "Milk"));
        assertEquals("Dairy", milk.getCategory().getName());
        assertEquals(0xFF03A9F4, milk.getCategory().getColor());
        assertEquals("No unit", milk.getUnit().getName());
    }

    @Test
    public void eachTableTakesARowGivesItBackUpdatesAndDeletesIt() {
        // The last two path arguments choose how update and delete address the row. The bare table
        // name means an id=? selection; any other path, such as categories/7, names the row
        // itself. So products works by selection, shopping_lists by row URI, and items mix the
        // two.
        roundTrip("categories", "main_category_id", "category_name", "categories", "categories/7");
        roundTrip("units", "main_unit_id", "unit_full_name", "units", "units/7");
        roundTrip("currency", "main_currency_id", "currency_name", "currency", "currency/7");
        roundTrip("products", "product_id", "product_name", "products", "products");
        roundTrip("shopping_lists", "shopping_list_id", "shopping_list_name", "shopping_lists/7", "shopping_lists/7");
        // Items also need a parent list id, passed as an extra pair, and are deleted through their
        // list-and-id path shopping_list_items/L/7.
        roundTrip("shopping_list_items", "shopping_list_item_id", "shopping_list_item_name", "shopping_list_items",
                "shopping_list_items/L/7", "shopping_list_item_parent_list_id", "L");
        roundTrip("notifications", "notification_id", "notification_text", "notifications", "notifications/7");
    }

    /**
     * Inserts a row with id 7 named Before and reads it back, renames it After, then deletes it.
     * The table name is the message of every assertion, so a failure names the table.
     */
    private void roundTrip(String table, String idColumn, String nameColumn, String updatePath, String deletePath,
                           String... more) {
        // The extra pairs go in first; the id and name put after them win on any clash.
        ContentValues values = values(more);
        values.put(idColumn, "7");
        values.put(nameColumn, "Before");
        resolver.insert(uri(table), values);
        String where = idColumn + "=?";
        assertEquals(table, "Before", text(table, where, nameColumn));
        values.put(nameColumn, "After");
        // byRow is true when the update path is not the table path, e.g. updatePath categories/7
        // against table categories. The selection and its argument are then sent as null because
        // the URI already names the row.
        boolean byRow = !updatePath.equals(table);
        resolver.update(uri(updatePath), values, byRow ? null : where, byRow ? null : new String[]{"7"});
        assertEquals(table, "After", text(table, where, nameColumn));
        byRow = !deletePath.equals(table);
        // Delete must report exactly one row, which also shows that the row URI or the id
        // selection matched only the inserted row.
        assertEquals(table, 1, resolver.delete(uri(deletePath), byRow ? null : where, byRow ? null : new String[]{"7"}));
        assertEquals(table, 0, query(table, where, "7").getCount());
    }

    /**
     * Reads one column of the row whose id is 7. That id is fixed because roundTrip always inserts
     * 7.
     */
    private String text(String table, String where, String column) {
        Cursor cursor = query(table, where, "7");
        return cursor.getString(cursor.getColumnIndex(column));
    }

    @Test
    public void itemQueriesJoinCategoryUnitAndCurrency() {
        // A non-seed category c1 lets the test see the join pick up a new name. Unit and currency
        // point at the seeded no_unit and no_currency ids.
        resolver.insert(uri("categories"), values("main_category_id", "c1", "category_name", "Fresh"));
        ContentValues item = values("shopping_list_item_id", "i1", "shopping_list_item_parent_list_id", "L",
                "shopping_list_item_name", "Pears", "shopping_list_item_category_id", "c1",
                "shopping_list_item_unit_id", "no_unit", "shopping_list_item_currency_id", "no_currency");
        // Status and priority are stored as ints. The asserts below show that 1 reads back as
        // ItemStatus.DONE and 3 as Priority.HIGH.
        item.put("shopping_list_item_status", 1);
        item.put("shopping_list_item_priority", 3);
        resolver.insert(uri("shopping_list_items"), item);

        // The list path returns the item together with its joined category, unit and currency
        // names, which ShoppingListItem reads from the same cursor row.
        ShoppingListItem read = new ShoppingListItem(query("shopping_list_items/L", null));
        assertEquals("Pears", read.getName());
        assertEquals("Fresh", read.getCategory().getName());
        assertEquals("No unit", read.getUnit().getName());
        assertEquals("No currency", read.getCurrency().getName());
        assertEquals(ItemStatus.DONE, read.getStatus());
        assertEquals(Priority.HIGH, read.getPriority());
        // one item by its list and id, and the caller's selection besides
        assertEquals("Pears", new ShoppingListItem(query("shopping_list_items/L/i1", null)).getName());
        // The same item id under list M matches nothing, so the list segment of the path takes
        // part in the match.
        assertEquals(0, query("shopping_list_items/M/i1", null).getCount());
        // Pears fails the name condition, so no row comes back even though the path matches.
        assertEquals(0, query("shopping_list_items/L/i1", "shopping_list_item_name=?", "Apples").getCount());
    }

    @Test
    public void listItemUrisActOnOneList() {
        // Two items belong to list L and one to M; of the three, only i2 carries a parse id.
        resolver.insert(uri("shopping_list_items"), values("shopping_list_item_id", "i1", "shopping_list_item_parent_list_id", "L"));
        resolver.insert(uri("shopping_list_items"), values("shopping_list_item_id", "i2", "shopping_list_item_parent_list_id", "L",
                "shopping_list_item_parse_id", "p2"));
        resolver.insert(uri("shopping_list_items"), values("shopping_list_item_id", "i3", "shopping_list_item_parent_list_id", "M"));
        assertEquals(2, query("shopping_list_items/L", null).getCount());

        ContentValues deleted = new ContentValues();
        deleted.put("shopping_list_item_is_deleted", 1);
        // The mark path applies the given values to every item of list L and reports two rows
        // changed.
        assertEquals(2, resolver.update(uri("shopping_list_items/mark_shopping_list_items_as_deleted/L"), deleted, null, null));
        // Marked items drop out of the list query, while list M's item is untouched.
        assertEquals(0, query("shopping_list_items/L", null).getCount());
        assertEquals(1, query("shopping_list_items/M", null).getCount());
        // only the item never synced (no parse id) goes
        assertEquals(1, resolver.delete(uri("shopping_list_items/L"), null, null));
        // i2 survives the delete through its parse id and i3 through its list. The unfiltered
        // table query, which still returns marked rows, counts those two.
        assertEquals(2, query("shopping_list_items", null).getCount());
    }

    @Test
    public void lastTimestampUrisGiveTheNewest() {
        // Each entry holds the table path, its last-timestamp path, its id column and its column
        // prefix; for example, category becomes category_timestamp.
        String[][] tables = {
                {"categories", "categories/categories_last_timestamp", "main_category_id", "category"},
                {"units", "units/units_last_timestamp", "main_unit_id", "unit"},
                {"currency", "currency/currencies_last_timestamp", "main_currency_id", "currency"},
                {"products", "products/products_last_timestamp", "product_id", "product"},
                {"shopping_lists", "shopping_lists/shopping_lists_last_timestamp", "shopping_list_id", "shopping_list"},
                {"shopping_list_items", "shopping_list_items/shopping_list_items_last_timestamp", "shopping_list_item_id",
                        "shopping_list_item"}};
        for (String[] table : tables) {
            // The newer timestamp, 9, goes in before the older, 5, so a correct answer must be the
            // maximum and not simply the last row inserted.
            for (long timestamp : new long[]{9, 5}) {
                // Ids are t9 and t5. The parent list id is only needed by items, so it is removed
                // for every other table.
                ContentValues values = values(table[2], "t" + timestamp, "shopping_list_item_parent_list_id", "L");
                if (!table[0].equals("shopping_list_items")) {
                    values.remove("shopping_list_item_parent_list_id");
                }
                values.put(table[3] + "_timestamp", timestamp);
                resolver.insert(uri(table[0]), values);
            }
            // The timestamp path returns its value in column 0 of the first row.
            assertEquals(table[0], 9, query(table[1], null).getLong(0));
        }
    }

    @Test
    public void newNotificationsCountCountsTheNewerOnes() {
        // Three notifications at times 3, 6 and 8.
        for (long time : new long[]{3, 6, 8}) {
            ContentValues values = new ContentValues();
            values.put("notifications_time", time);
            resolver.insert(uri("notifications"), values);
        }
        // The count path applies the caller's selection: with notifications_time>5, only 6 and 8
        // match, giving 2.
        assertEquals(2, query("notifications/new_notifications_count", "notifications_time>?", "5").getInt(0));
    }

    @Test
    public void unknownUrisAreRefused() {
        Uri unknown = uri("nothing");
        // Each of query, update, delete and getType throws for a path with no match.
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(unknown, null, null, null, null));
        // Insert also throws for a row path such as units/7; inserts go to table paths such as
        // units.
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(uri("units/7"), new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(unknown, new ContentValues(), null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(unknown, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.getType(unknown));
        // A known table path gets a MIME type ending in its table name.
        assertTrue(resolver.getType(uri("units")).endsWith(".units"));
    }
}
