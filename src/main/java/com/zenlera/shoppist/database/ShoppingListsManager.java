/*
 * Writes shopping list rows on DataManager's shared worker and reads them directly. Updates
 * address a list through its id URI with no selection, and batches go through one applyBatch call.
 * delete marks each list, and that list's items through a special items path, as deleted and dirty
 * in the same batch.
 */
package com.zenlera.shoppist.database;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;

import com.zenlera.shoppist.models.ShoppingList;

import java.util.ArrayList;
import java.util.List;

public class ShoppingListsManager extends DataManager {

    public ShoppingListsManager(Context context) {
        super(context);
    }

    public void add(ShoppingList list, DataCallback<ShoppingList> callback) {
        run(() -> {
            resolver.insert(ShoppingListsEntry.CONTENT_URI, ShoppingListsEntry.toValues(list));
            return list;
        }, callback);
    }

    public void update(ShoppingList list, DataCallback<ShoppingList> callback) {
        run(() -> {
            // The id travels in the URI and the selection is null, so the provider's handling of
            // that path picks the row.
            resolver.update(ShoppingListsEntry.buildShoppingListUri(list.getId()),
                    ShoppingListsEntry.toValues(list), null, null);
            return list;
        }, callback);
    }

    /** Saves all lists in one transaction. */
    public void update(List<ShoppingList> lists, DataCallback<List<ShoppingList>> callback) {
        run(() -> {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (ShoppingList list : lists) {
                operations.add(ContentProviderOperation
                        .newUpdate(ShoppingListsEntry.buildShoppingListUri(list.getId()))
                        .withValues(ShoppingListsEntry.toValues(list)).build());
            }
            resolver.applyBatch("com.zenlera.shoppist.shopping_list_db", operations);
            return lists;
        }, callback);
    }

    /** The stored lists that are not deleted, read now. */
    public List<ShoppingList> getShoppingLists() {
        // Runs on the calling thread, not through run, and blocks it until the query is read; the
        // selection filters out deleted lists.
        List<ShoppingList> lists = new ArrayList<>();
        try (Cursor cursor = resolver.query(ShoppingListsEntry.CONTENT_URI, null,
                "shopping_list_is_deleted=?", new String[]{"0"}, null)) {
            while (cursor.moveToNext()) {
                lists.add(new ShoppingList(cursor));
            }
        }
        return lists;
    }

    /**
     * Marks the lists and their items deleted (and dirty, for sync) in one transaction; the
     * screens and loaders skip deleted rows.
     */
    public void delete(List<ShoppingList> lists, DataCallback<List<ShoppingList>> callback) {
        run(() -> {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (ShoppingList list : lists) {
                // Unlike ItemsManager.delete, the flags are set on the worker thread, inside the
                // queued task.
                list.setRemoved(true);
                list.setDirty(true);
                operations.add(ContentProviderOperation
                        .newUpdate(ShoppingListsEntry.buildShoppingListUri(list.getId()))
                        .withValues(ShoppingListsEntry.toValues(list)).build());
                // No selection is given. The list id rides in the path after
                // mark_shopping_list_items_as_deleted, so the provider's handling of that path
                // chooses which item rows get both flags set to 1.
                operations.add(ContentProviderOperation.newUpdate(ShoppingListItemsEntry
                        .buildShoppingListItemUri("mark_shopping_list_items_as_deleted/" + list.getId()))
                        .withValue("shopping_list_item_is_deleted", 1)
                        .withValue("shopping_list_item_is_dirty", 1).build());
            }
            resolver.applyBatch("com.zenlera.shoppist.shopping_list_db", operations);
            return lists;
        }, callback);
    }
}
