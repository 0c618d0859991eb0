/*
 * Loads the categories not marked deleted from the provider, sorted by name.
 */
package com.zenlera.shoppist.loaders;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.zenlera.shoppist.database.CategoriesEntry;

/** The categories that are not deleted, by name. */
public class CategoriesLoader extends CursorLoader {

    public CategoriesLoader(Context context) {
        // COLLATE NOCASE makes the sort ignore ASCII letter case.
        super(context, CategoriesEntry.CONTENT_URI, null, "category_is_deleted=?", new String[]{"0"}, "category_name COLLATE NOCASE");
    }
}
