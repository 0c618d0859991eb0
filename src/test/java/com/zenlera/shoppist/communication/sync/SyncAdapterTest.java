/*
 * Runs the sync adapter directly against the app's content provider and a Parse backend, using
 * newly signed-up users. The helpers sign up a unique user and run one sync that fails on any
 * counted error. They also insert dirty items under list id "party", count that list's local items
 * and fetch the first remote object whose key matches. Each test changes state on one side, syncs,
 * and reads the other side.
 */
package com.zenlera.shoppist.communication.sync;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.zenlera.shoppist.App;
import com.zenlera.shoppist.database.ShoppingListItemsEntry;
import com.zenlera.shoppist.database.ShoppingListsEntry;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.models.ShoppingListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    private Account signUp() throws Exception {
        // A random address on each call keeps sign-ups from clashing, and the account reuses that
        // name with the app's account type.
        String email = "u" + UUID.randomUUID() + "@example.com";
        ParseUser user = new ParseUser();
        user.setUsername(email);
        user.setPassword("secret1");
        user.signUp();
        return new Account(email, "com.zenlera.shoppist.account");
    }

    private SyncResult sync(Account account) {
        SyncResult result = new SyncResult();
        // The client is taken for the lists URI and closed by try-with-resources after the sync.
        // The result text serves as the message when hasError fails the test.
        try (ContentProviderClient provider = resolver.acquireContentProviderClient(ShoppingListsEntry.CONTENT_URI)) {
            new SyncAdapter(context, false).onPerformSync(account, null, null, provider, result);
        }
        assertFalse(result.toString(), result.hasError());
        return result;
    }

    private void addItem(String name) {
        ShoppingListItem item = new ShoppingListItem();
        item.setId(name);
        item.setParentListId("party");
        item.setName(name);
        item.setPrice(1.5);
        // Each item gets the price 1.5 and the dirty flag, and the first test later checks that
        // price on the remote copy.
        item.setDirty(true);
        resolver.insert(ShoppingListItemsEntry.CONTENT_URI, ShoppingListItemsEntry.toValues(item));
    }

    private int localItems() {
        try (Cursor cursor = resolver.query(ShoppingListItemsEntry.buildShoppingListItemUri("party"), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private static ParseObject remote(String className, String key, String id) throws Exception {
        return ParseQuery.getQuery(className).whereEqualTo(key, id).getFirst();
    }

    @Test
    public void listsAndItemsTravelBothWaysWithTheirDeletions() throws Exception {
        Account account = signUp();
        ShoppingList list = new ShoppingList();
        list.setId("party");
        list.setName("Party");
        list.setDirty(true);
        resolver.insert(ShoppingListsEntry.CONTENT_URI, ShoppingListsEntry.toValues(list));
        addItem("Milk");
        addItem("Bread");
        sync(account);
        assertEquals("Party", remote("ShoppingList", "shopping_list_id", "party").getString("shopping_list_name"));
        // The remote item is parsed through the model's ParseObject constructor, so the parent id
        // and price are checked as the app itself reads them.
        ShoppingListItem milk = new ShoppingListItem(remote("ShoppingListItem", "shopping_list_item_id", "Milk"),
                null, null, null);
        assertEquals("party", milk.getParentListId());
        assertEquals(1.5, milk.getPrice(), 0);
        assertFalse(App.getInstance().getShoppingListsManager().getShoppingLists().get(0).isDirty());

        // Deleting all local rows and logging in again stands for a fresh device. The next sync
        // must rebuild the list and both items from the backend alone.
        resolver.delete(ShoppingListsEntry.CONTENT_URI, null, null);
        resolver.delete(ShoppingListItemsEntry.CONTENT_URI, null, null);
        ParseUser.logOut();
        ParseUser.logIn(account.name, "secret1");
        sync(account);
        List<ShoppingList> lists = App.getInstance().getShoppingListsManager().getShoppingLists();
        assertEquals(1, lists.size());
        assertEquals("Party", lists.get(0).getName());
        assertEquals(2, localItems());

        // This is a soft delete: the row is flagged deleted and dirty but not removed. After the
        // sync the remote flag must be set and the local count must drop from 2 to 1.
        ContentValues deleted = new ContentValues();
        deleted.put("shopping_list_item_is_deleted", 1);
        deleted.put("shopping_list_item_is_dirty", 1);
        resolver.update(ShoppingListItemsEntry.CONTENT_URI, deleted, "shopping_list_item_id=?", new String[]{"Bread"});
        sync(account);
        assertTrue(remote("ShoppingListItem", "shopping_list_item_id", "Bread").getBoolean("shopping_list_item_is_deleted"));
        assertEquals(1, localItems());

        // A deletion made on the backend with a current timestamp must remove the local list and
        // also its remaining item.
        ParseObject remoteList = remote("ShoppingList", "shopping_list_id", "party");
        remoteList.put("shopping_list_is_deleted", true);
        remoteList.put("timestamp", System.currentTimeMillis());
        remoteList.save();
        sync(account);
        assertEquals(0, App.getInstance().getShoppingListsManager().getShoppingLists().size());
        assertEquals(0, localItems());
    }

    @Test
    public void aDirtyLocalRowWinsAndSyncNeedsItsUser() throws Exception {
        Account account = signUp();
        ShoppingList list = new ShoppingList();
        list.setId("party");
        list.setName("Party");
        list.setDirty(true);
        resolver.insert(ShoppingListsEntry.CONTENT_URI, ShoppingListsEntry.toValues(list));
        sync(account);
        // The remote name changes first with a current timestamp, and then the local name changes
        // and is marked dirty. After the sync, the local name must be the one on both sides.
        ParseObject remoteList = remote("ShoppingList", "shopping_list_id", "party");
        remoteList.put("shopping_list_name", "Remote");
        remoteList.put("timestamp", System.currentTimeMillis());
        remoteList.save();
        list = App.getInstance().getShoppingListsManager().getShoppingLists().get(0);
        list.setName("Local");
        list.setDirty(true);
        resolver.update(ShoppingListsEntry.buildShoppingListUri("party"), ShoppingListsEntry.toValues(list), null, null);
        sync(account);
        assertEquals("Local", remote("ShoppingList", "shopping_list_id", "party").getString("shopping_list_name"));
        assertEquals("Local", App.getInstance().getShoppingListsManager().getShoppingLists().get(0).getName());

        // A second user who syncs after the local rows are wiped must receive none of the first
        // user's lists.
        Account other = signUp();
        resolver.delete(ShoppingListsEntry.CONTENT_URI, null, null);
        sync(other);
        assertEquals(0, App.getInstance().getShoppingListsManager().getShoppingLists().size());
        SyncResult result = new SyncResult();
        // With the second user signed in, syncing the first account with no provider client must
        // count exactly one auth exception.
        new SyncAdapter(context, false).onPerformSync(account, null, null, null, result);
        assertEquals(1, result.stats.numAuthExceptions);
    }
}
