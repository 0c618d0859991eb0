/*
 * Drives each manager and repository of the App through a callback and then checks the rows in the
 * content provider. Answer records the outcome of one call and whether it was delivered on the
 * main looper. await polls for that outcome while idling the main looper, and fails unless the
 * answer arrived and arrived on the main thread. column reads one column of the first matching row
 * as a string, and list builds a minimal list model.
 */
package com.zenlera.shoppist.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.models.ItemStatus;
import com.zenlera.shoppist.models.Notification;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.models.ShoppingListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.zenlera.shoppist.database.ShoppingListProviderTest.uri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final App app = App.getInstance();

    /** Records the answer and whether it came on the main thread. */
    static class Answer<T> implements DataCallback<T> {
        /**
         * On error result stays null, and on success error stays null, so each test reads the
         * field its case expects. A null result after a success is still a valid answer, as the
         * currency test shows.
         */
        T result;
        Exception error;
        boolean done;
        boolean onMain;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            answered();
        }

        @Override
        public void onError(Exception e) {
            error = e;
            answered();
        }

        private void answered() {
            // The thread is recorded when the answer arrives, because await requires callbacks to
            // be delivered on the main thread rather than on a worker.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    static <T> Answer<T> await(Answer<T> answer) throws InterruptedException {
        // Waits up to 500 rounds of 10 ms, about five seconds, and idles the main looper each
        // round so callbacks posted there can run. A timeout fails the assertion, and so does an
        // answer that arrived off the main thread.
        for (int i = 0; i < 500 && !answer.done; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(answer.done && answer.onMain);
        return answer;
    }

    private String column(String path, String column, String selection, String... args) {
        try (Cursor cursor = resolver.query(uri(path), null, selection, args, null)) {
            // Gives null when no row matches and otherwise the value as text, so numeric columns
            // are compared as strings such as "1".
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(column)) : null;
        }
    }

    private static ShoppingList list(String id, String name) {
        ShoppingList list = new ShoppingList();
        list.setId(id);
        list.setName(name);
        return list;
    }

    @Test
    public void listsManagerAddsUpdatesAndReadsLists() throws Exception {
        ShoppingListsManager manager = app.getShoppingListsManager();
        ShoppingList week = list("w", "Week");
        // Each Answer subclass starts its call in an instance initializer and passes itself as the
        // callback. add must answer with the very object it was given.
        assertSame(week, await(new Answer<ShoppingList>() {{ manager.add(week, this); }}).result);
        ShoppingList party = list("p", "Party");
        // The removed list is stored, but getShoppingLists must leave it out and return only the
        // week list.
        party.setRemoved(true);
        await(new Answer<ShoppingList>() {{ manager.add(party, this); }});
        assertEquals("Week", column("shopping_lists", "shopping_list_name", "shopping_list_id=?", "w"));

        week.setName("Weekend");
        await(new Answer<ShoppingList>() {{ manager.update(week, this); }});
        assertEquals("Weekend", column("shopping_lists", "shopping_list_name", "shopping_list_id=?", "w"));

        week.setManualSortPosition(1);
        party.setManualSortPosition(0);
        // The batch update writes each list's sort position and swaps their order, giving week 1
        // and party 0.
        await(new Answer<List<ShoppingList>>() {{ manager.update(Arrays.asList(week, party), this); }});
        assertEquals("1", column("shopping_lists", "shopping_list_manual_sort_position", "shopping_list_id=?", "w"));
        assertEquals("0", column("shopping_lists", "shopping_list_manual_sort_position", "shopping_list_id=?", "p"));

        List<ShoppingList> lists = manager.getShoppingLists();
        assertEquals(1, lists.size());
        assertEquals("Weekend", lists.get(0).getName());
    }

    @Test
    public void aFailedWriteAnswersTheErrorOnTheMainThread() throws Exception {
        ShoppingListsManager manager = app.getShoppingListsManager();
        await(new Answer<ShoppingList>() {{ manager.add(list("w", "Week"), this); }});
        // A second add with an existing id must fail and reach onError, still on the main thread.
        assertNotNull(await(new Answer<ShoppingList>() {{ manager.add(list("w", "Again"), this); }}).error);
    }

    @Test
    public void itemsManagerAddsUpdatesAndMovesItems() throws Exception {
        ItemsManager manager = app.getItemsManager();
        ShoppingListItem item = new ShoppingListItem();
        item.setId("i");
        item.setParentListId("L");
        item.setName("Milk");
        // Only the currency id is set, and the stored row must carry that id in its currency
        // column.
        Currency currency = new Currency();
        currency.setId("no_currency");
        item.setCurrency(currency);
        await(new Answer<ShoppingListItem>() {{ manager.add(item, this); }});
        assertEquals("no_currency", column("shopping_list_items", "shopping_list_item_currency_id", null));

        item.setStatus(ItemStatus.DONE);
        await(new Answer<ShoppingListItem>() {{ manager.updateItem(item, this); }});
        // The DONE status must be stored as the value 1.
        assertEquals("1", column("shopping_list_items", "shopping_list_item_status", null));

        ShoppingListItem moved = new ShoppingListItem(item);
        moved.setParentListId("M");
        // updateItems takes the old and the new versions in matching order. Changing the parent
        // list moves the row, so the only row must then have parent M.
        await(new Answer<List<ShoppingListItem>>() {{
            manager.updateItems(Collections.singletonList(item), Collections.singletonList(moved), this);
        }});
        assertEquals("M", column("shopping_list_items", "shopping_list_item_parent_list_id", null));
    }

    @Test
    public void categoryManagerAddsWithANewIdAndUpdates() throws Exception {
        CategoryManager manager = app.getCategoryManager();
        Category category = new Category();
        category.setName("Pets");
        // The category has no id before the call, so add must assign one, and the row is then
        // looked up by that id.
        await(new Answer<Category>() {{ manager.add(category, this); }});
        assertEquals("Pets", column("categories", "category_name", "main_category_id=?", category.getId()));

        category.setColor(42);
        await(new Answer<Category>() {{ manager.update(category, this); }});
        assertEquals("42", column("categories", "category_color", "main_category_id=?", category.getId()));
    }

    @Test
    public void currencyRepositoryLoadsByIdOrNull() throws Exception {
        CurrencyRepository repository = app.getCurrencyRepository();
        // A known id loads the stored currency. An unknown id answers success with a null result
        // rather than an error.
        assertEquals("No currency", await(new Answer<Currency>() {{ repository.load("no_currency", this); }}).result.getName());
        assertNull(await(new Answer<Currency>() {{ repository.load("none", this); }}).result);
    }

    @Test
    public void notificationManagerMarksReadAndClearsAll() throws Exception {
        NotificationManager manager = app.getNotificationManager();
        ContentValues values = new ContentValues();
        values.put("notification_text", "Shared");
        // Two identical rows are inserted, so clearAll must report a count of 2. The first row
        // read back becomes the notification that is marked read.
        resolver.insert(uri("notifications"), values);
        resolver.insert(uri("notifications"), values);
        Notification notification;
        try (Cursor cursor = resolver.query(uri("notifications"), null, null, null, null)) {
            cursor.moveToFirst();
            notification = new Notification(cursor);
        }
        notification.setRead(true);
        await(new Answer<Notification>() {{ manager.update(notification, this); }});
        assertEquals("1", column("notifications", "notification_is_read", "notification_id=?",
                String.valueOf(notification.getId())));

        // After clearing, no notification row remains, so the column lookup gives null.
        assertEquals(2, (int) await(new Answer<Integer>() {{ manager.clearAll(this); }}).result);
        assertNull(column("notifications", "notification_text", null));
    }
}
