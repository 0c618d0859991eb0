/*
 * Maps a ShoppingList to its table row and builds the list URIs and a raw select over
 * shopping_lists.
 */
package com.zenlera.shoppist.database;

import android.content.ContentValues;
import android.net.Uri;

import com.zenlera.shoppist.models.ShoppingList;

/** The shopping_lists table: shopping_list_id, shopping_list_name, ... */
public final class ShoppingListsEntry {

    public static final Uri CONTENT_URI = Uri.parse("content://com.zenlera.shoppist.shopping_list_db/shopping_lists");

    public static Uri buildShoppingListUri(String id) {
        return Uri.withAppendedPath(CONTENT_URI, id);
    }

    /** The lists query; selection may be null, its arguments are bound by the caller. */
    public static String buildSelectQuery(String selection) {
        // For example, "shopping_list_is_deleted=?" gives SELECT * FROM shopping_lists WHERE
        // shopping_list_is_deleted=?, and null gives the query with no WHERE.
        return "SELECT * FROM shopping_lists" + (selection == null ? "" : " WHERE " + selection);
    }

    public static ContentValues toValues(ShoppingList list) {
        ContentValues values = DatabaseHelper.storedValues(list, "shopping_list");
        values.put("shopping_list_id", list.getId());
        values.put("shopping_list_name", list.getName());
        values.put("shopping_list_color", list.getColor());
        // Priority is stored by ordinal, so reordering the enum's constants changes what stored
        // rows mean.
        values.put("shopping_list_priority", list.getPriority().ordinal());
        values.put("shopping_list_time_created", list.getTimeCreated());
        values.put("shopping_list_manual_sort_position", list.getManualSortPosition());
        return values;
    }
}
