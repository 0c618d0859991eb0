/*
 * Loads every item not marked deleted on a background thread and groups the items by parent list
 * id. The map, or the exception, is delivered through a Handler on the main looper. toText then
 * turns chosen lists and that map into plain text.
 */
package com.zenlera.shoppist.communication;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.database.ShoppingListItemsEntry;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.models.ShoppingListItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shares lists by e-mail: share reads every list's items off the main thread and hands them,
 * grouped by list id, to the success callback on the main thread, which sends the e-mail.
 */
public final class ShoppingListSharer {

    public interface SuccessCallback {
        /**
         * Called on the main thread; each list's items are in creation order.
         */
        void onItemsLoaded(Map<String, List<ShoppingListItem>> itemsByListId);
    }

    public interface ErrorCallback {
        void onError(Exception e);
    }

    private ShoppingListSharer() {
    }

    /**
     * Each call starts its own thread; a null cursor fails inside the try, so it also ends in the
     * error callback.
     */
    public static void share(final SuccessCallback success, final ErrorCallback error) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, List<ShoppingListItem>> itemsByListId = new HashMap<>();
            try (Cursor cursor = App.getInstance().getContentResolver().query(ShoppingListItemsEntry.CONTENT_URI,
                    null, "shopping_list_item_is_deleted=?", new String[]{"0"}, "shopping_list_item_time_created")) {
                while (cursor.moveToNext()) {
                    ShoppingListItem item = new ShoppingListItem(cursor);
                    List<ShoppingListItem> items = itemsByListId.get(item.getParentListId());
                    if (items == null) {
                        items = new ArrayList<>();
                        itemsByListId.put(item.getParentListId(), items);
                    }
                    items.add(item);
                }
            } catch (Exception e) {
                mainHandler.post(() -> error.onError(e));
                return;
            }
            // Posted only after the cursor has been closed.
            mainHandler.post(() -> success.onItemsLoaded(itemsByListId));
        }).start();
    }

    /** The e-mail text: each list's name, then a line per item with its quantity and unit. */
    public static String toText(List<ShoppingList> lists, Map<String, List<ShoppingListItem>> itemsByListId) {
        // Up to three decimals with no trailing zeros: 2.0 prints "2", 1.25 prints "1.25", 0.3333
        // prints "0.333".
        DecimalFormat quantityFormat = new DecimalFormat("0.###");
        StringBuilder text = new StringBuilder();
        for (ShoppingList list : lists) {
            text.append(list.getName()).append('\n');
            List<ShoppingListItem> items = itemsByListId.get(list.getId());
            // A list with no entry in the map prints only its name.
            for (ShoppingListItem item : items == null ? new ArrayList<ShoppingListItem>() : items) {
                text.append("- ").append(item.getName());
                // A quantity of 0 or below prints neither quantity nor unit.
                if (item.getQuantity() > 0) {
                    text.append(' ').append(quantityFormat.format(item.getQuantity()));
                    if (item.getUnit() != null && !TextUtils.isEmpty(item.getUnit().getShortName())) {
                        text.append(' ').append(item.getUnit().getShortName());
                    }
                }
                text.append('\n');
            }
            text.append('\n');
        }
        // Trim drops the blank line after the last list, e.g. "Groceries\n- Milk 2 l".
        return text.toString().trim();
    }
}
