package com.zenlera.shoppist.loaders;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.zenlera.shoppist.database.ShoppingListsEntry;

/** The shopping lists that are not deleted, read through ShoppingListProvider. */
public class ShoppingListCursorLoader extends CursorLoader {

    public ShoppingListCursorLoader(Context context) {
        super(context, ShoppingListsEntry.CONTENT_URI, null, "shopping_list_is_deleted=?", new String[]{"0"}, null);
    }
}
