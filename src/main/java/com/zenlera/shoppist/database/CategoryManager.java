/*
 * Inserts and updates category rows on DataManager's shared worker, taking the column values from
 * CategoriesEntry.
 */
package com.zenlera.shoppist.database;

import android.content.Context;

import com.zenlera.shoppist.models.Category;

import java.util.UUID;

public class CategoryManager extends DataManager {

    public CategoryManager(Context context) {
        super(context);
    }

    /** A new category without an id gets a random one. */
    public void add(Category category, DataCallback<Category> callback) {
        // The id is set on the caller's thread before queuing, so the object the caller holds
        // already carries it.
        if (category.getId() == null) {
            category.setId(UUID.randomUUID().toString());
        }
        run(() -> {
            resolver.insert(CategoriesEntry.CONTENT_URI, CategoriesEntry.toValues(category));
            return category;
        }, callback);
    }

    public void update(Category category, DataCallback<Category> callback) {
        run(() -> {
            // Matches by id only; when no row has that id, nothing changes and the callback still
            // gets onSuccess.
            resolver.update(CategoriesEntry.CONTENT_URI, CategoriesEntry.toValues(category),
                    "main_category_id=?", new String[]{category.getId()});
            return category;
        }, callback);
    }
}
