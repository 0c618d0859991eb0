/*
 * Maps a Category to its categories-table row and builds the URI of one category under the
 * provider's categories path.
 */
package com.zenlera.shoppist.database;

import android.content.ContentValues;
import android.net.Uri;

import com.zenlera.shoppist.models.Category;

/** The categories table: main_category_id, category_name, category_color, ... */
public final class CategoriesEntry {

    public static final Uri CONTENT_URI = Uri.parse("content://com.zenlera.shoppist.shopping_list_db/categories");

    /**
     * The id is appended as an already encoded path segment after categories.
     */
    public static Uri buildCategoryUri(String id) {
        return Uri.withAppendedPath(CONTENT_URI, id);
    }

    public static ContentValues toValues(Category category) {
        ContentValues values = DatabaseHelper.storedValues(category, "category");
        values.put("main_category_id", category.getId());
        values.put("category_name", category.getName());
        values.put("category_color", category.getColor());
        // The boolean is stored as 1 or 0, matching the column's default of 0.
        values.put("category_created_by_user", category.isCreatedByUser() ? 1 : 0);
        return values;
    }
}
