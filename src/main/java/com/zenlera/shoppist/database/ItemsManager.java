/*
 * Writes shopping list item rows through the content resolver on DataManager's shared worker,
 * matching rows by the pair of item id and parent list id. The list methods build a batch of
 * ContentProviderOperations and apply it in one applyBatch call. delete only sets the removed and
 * dirty flags and hands the items to updateItems.
 */
package com.zenlera.shoppist.database;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.zenlera.shoppist.models.ShoppingListItem;

import java.util.ArrayList;
import java.util.List;

/** Writes shopping list items; a row is found by item id and parent list id. */
public class ItemsManager extends DataManager {

    /**
     * Both key columns are needed, since the table's primary key is the item id together with its
     * parent list id.
     */
    private static final String WHERE = "shopping_list_item_id=? AND shopping_list_item_parent_list_id=?";

    public ItemsManager(Context context) {
        super(context);
    }

    public void add(ShoppingListItem item, DataCallback<ShoppingListItem> callback) {
        run(() -> {
            resolver.insert(ShoppingListItemsEntry.CONTENT_URI, ShoppingListItemsEntry.toValues(item));
            return item;
        }, callback);
    }

    public void updateItem(ShoppingListItem item, DataCallback<ShoppingListItem> callback) {
        run(() -> {
            // The selection uses the item's current ids, so a changed parent list id matches no
            // row; moving an item goes through updateItems.
            resolver.update(ShoppingListItemsEntry.CONTENT_URI, ShoppingListItemsEntry.toValues(item), WHERE,
                    new String[]{item.getId(), item.getParentListId()});
            return item;
        }, callback);
    }

    /**
     * In one transaction, the row of each oldItems[i] gets the values of newItems[i] (the same
     * item, or e.g. its copy moved to another list); answers newItems.
     */
    public void updateItems(List<ShoppingListItem> oldItems, List<ShoppingListItem> newItems,
                            DataCallback<List<ShoppingListItem>> callback) {
        run(() -> {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            // The two lists are paired by index, so newItems needs at least as many entries as
            // oldItems, and extra new items are ignored. Each row is selected by the old ids,
            // which lets the new values change its keys.
            for (int i = 0; i < oldItems.size(); i++) {
                ShoppingListItem old = oldItems.get(i);
                operations.add(ContentProviderOperation.newUpdate(ShoppingListItemsEntry.CONTENT_URI)
                        .withValues(ShoppingListItemsEntry.toValues(newItems.get(i)))
                        .withSelection(WHERE, new String[]{old.getId(), old.getParentListId()}).build());
            }
            resolver.applyBatch("com.zenlera.shoppist.shopping_list_db", operations);
            return newItems;
        }, callback);
    }

    public void add(List<ShoppingListItem> items, DataCallback<List<ShoppingListItem>> callback) {
        run(() -> {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (ShoppingListItem item : items) {
                operations.add(ContentProviderOperation.newInsert(ShoppingListItemsEntry.CONTENT_URI)
                        .withValues(ShoppingListItemsEntry.toValues(item)).build());
            }
            resolver.applyBatch("com.zenlera.shoppist.shopping_list_db", operations);
            return items;
        }, callback);
    }

    /** Marks the items deleted and changed, for sync to remove them remotely. */
    public void delete(List<ShoppingListItem> items, DataCallback<List<ShoppingListItem>> callback) {
        // The flags are set on the caller's objects before the batch is queued, and each item
        // serves as its own old and new entry.
        for (ShoppingListItem item : items) {
            item.setRemoved(true);
            item.setDirty(true);
        }
        updateItems(items, items, callback);
    }
}
