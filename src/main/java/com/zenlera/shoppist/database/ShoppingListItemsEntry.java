/*
 * Turns a ShoppingListItem into its table row, sync columns first, and builds the URI of one item
 * under the items path; ItemsManager and ShoppingListsManager use both.
 */
package com.zenlera.shoppist.database;

import android.content.ContentValues;
import android.net.Uri;

import com.zenlera.shoppist.models.BaseModel;
import com.zenlera.shoppist.models.ShoppingListItem;

/** The shopping_list_items table, keyed by item id and parent list id. */
public final class ShoppingListItemsEntry {

    public static final Uri CONTENT_URI = Uri.parse("content://com.zenlera.shoppist.shopping_list_db/shopping_list_items");

    /**
     * The id is appended unencoded, so a value with slashes, such as
     * mark_shopping_list_items_as_deleted/<list id>, adds several path segments.
     */
    public static Uri buildShoppingListItemUri(String id) {
        return Uri.withAppendedPath(CONTENT_URI, id);
    }

    public static ContentValues toValues(ShoppingListItem item) {
        ContentValues values = DatabaseHelper.storedValues(item, "shopping_list_item");
        values.put("shopping_list_item_id", item.getId());
        values.put("shopping_list_item_parent_list_id", item.getParentListId());
        values.put("shopping_list_item_name", item.getName());
        values.put("shopping_list_item_short_description", item.getShortDescription());
        values.put("shopping_list_item_price", item.getPrice());
        values.put("shopping_list_item_quantity", item.getQuantity());
        values.put("shopping_list_item_time_created", item.getTimeCreated());
        values.put("shopping_list_item_manual_sort_position", item.getManualSortPosition());
        // Status and priority are stored by ordinal, so reordering either enum's constants changes
        // what stored rows mean.
        values.put("shopping_list_item_status", item.getStatus().ordinal());
        values.put("shopping_list_item_priority", item.getPriority().ordinal());
        // A missing category, unit or currency is stored as null through idOf instead of throwing.
        values.put("shopping_list_item_category_id", idOf(item.getCategory()));
        values.put("shopping_list_item_unit_id", idOf(item.getUnit()));
        values.put("shopping_list_item_currency_id", idOf(item.getCurrency()));
        return values;
    }

    private static String idOf(BaseModel model) {
        return model == null ? null : model.getId();
    }
}
