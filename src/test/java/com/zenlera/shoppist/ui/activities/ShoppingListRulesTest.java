/*
 * Checks list rules below the screens: the adapter's ordering and checked state, and the sharer's
 * text output. Lists and items are written straight into the content provider, the adapter is fed
 * a fresh query cursor whenever the data changes, and sort settings are changed through
 * AppSettings before each refresh. The sharer test waits for its asynchronous callback before
 * formatting the result.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.ContentResolver;
import android.database.Cursor;

import com.zenlera.shoppist.adapters.ShoppingListAdapter;
import com.zenlera.shoppist.communication.ShoppingListSharer;
import com.zenlera.shoppist.database.ShoppingListItemsEntry;
import com.zenlera.shoppist.database.ShoppingListsEntry;
import com.zenlera.shoppist.models.Priority;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.preferences.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.zenlera.shoppist.ui.activities.AddListActivityTest.await;
import static com.zenlera.shoppist.ui.activities.AddListActivityTest.insert;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListRulesTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Reduces lists to their names so ordering can be compared with a single equals.
     */
    static List<String> names(List<ShoppingList> lists) {
        List<String> names = new ArrayList<>();
        for (ShoppingList list : lists) {
            names.add(list.getName());
        }
        return names;
    }

    /**
     * The item's id is its name, and its unit carries only an id, which is the value the item
     * entry stores for it.
     */
    private static ShoppingListItem item(String list, String name, double quantity, String unit) {
        ShoppingListItem item = new ShoppingListItem();
        item.setId(name);
        item.setParentListId(list);
        item.setName(name);
        item.setQuantity(quantity);
        Unit u = new Unit();
        u.setId(unit);
        item.setUnit(u);
        return item;
    }

    @Test
    public void adapterOrdersBreakTiesAndKeepChecksOfListsThatStay() {
        insert("a", "bread", Priority.HIGH, 1, 1);
        insert("b", "Apples", Priority.HIGH, 1, 0);
        insert("c", "Cheese", Priority.NO_PRIORITY, 2, -1);
        ShoppingListAdapter adapter = new ShoppingListAdapter(null, null, null);
        try (Cursor cursor = resolver.query(ShoppingListsEntry.CONTENT_URI, null, null, null, null)) {
            adapter.changeCursor(cursor);
        }
        // Lists a and b share priority HIGH and time 1, so with sort type 2 the expected result
        // Apples, bread, Cheese shows the tie broken by name regardless of case.
        AppSettings.setListsSortType(2);
        adapter.refreshItems();
        assertEquals(Arrays.asList("Apples", "bread", "Cheese"), names(adapter.getItems()));
        // Manual sort follows stored positions, and Cheese at -1 comes before Apples at 0 and
        // bread at 1.
        AppSettings.setManualSortEnabled(true);
        adapter.refreshItems();
        assertEquals(Arrays.asList("Cheese", "Apples", "bread"), names(adapter.getItems()));

        adapter.setChecked(adapter.getItems().get(0), true);
        adapter.setChecked(adapter.getItems().get(1), true);
        // Cheese and Apples are checked and then Cheese is deleted. After the new cursor arrives,
        // only Apples may stay checked, so checks on lists that are gone are dropped.
        resolver.delete(ShoppingListsEntry.buildShoppingListUri("c"), null, null);
        try (Cursor cursor = resolver.query(ShoppingListsEntry.CONTENT_URI, null, null, null, null)) {
            adapter.changeCursor(cursor);
        }
        assertEquals(Collections.singletonList("Apples"), names(adapter.getCheckedItems()));
    }

    @Test
    public void sharerReadsTheItemsOfEachListAndWritesThemAsText() throws Exception {
        ShoppingList week = insert("w", "Week", Priority.LOW, 1, 0);
        ShoppingList party = insert("p", "Party", Priority.LOW, 2, 1);
        resolver.insert(ShoppingListItemsEntry.CONTENT_URI, ShoppingListItemsEntry.toValues(item("w", "Milk", 1.5, "no_unit")));
        // The litre unit id is the name-based UUID of "Litre", and the expected text shows it
        // rendered as "l".
        String litre = UUID.nameUUIDFromBytes("Litre".getBytes(StandardCharsets.UTF_8)).toString();
        resolver.insert(ShoppingListItemsEntry.CONTENT_URI, ShoppingListItemsEntry.toValues(item("p", "Juice", 2, litre)));
        resolver.insert(ShoppingListItemsEntry.CONTENT_URI, ShoppingListItemsEntry.toValues(item("p", "Cake", 0, "no_unit")));
        List<Map<String, List<ShoppingListItem>>> answer = new ArrayList<>();
        // Results arrive through the first callback on another thread, so the test collects them
        // in a list and waits. The error callback is ignored.
        ShoppingListSharer.share(answer::add, e -> { });
        await(() -> !answer.isEmpty());
        // Each list gives its name and then one "- name quantity unit" line per item, with lists
        // separated by a blank line. Quantity 2 prints as "2", quantity 0 is left out, and the
        // no_unit unit prints nothing.
        assertEquals("Week\n- Milk 1.5\n\nParty\n- Juice 2 l\n- Cake",
                ShoppingListSharer.toText(Arrays.asList(week, party), answer.get(0)));
    }
}
