/*
 * Gathers in one background pass what the list-items screen needs and puts each entry under its
 * class name. The parent list, the default currency and the no_unit unit come from single-row
 * queries whose cursors close at once, and each is left out when its row is not found. The items
 * cursor stays open and goes to the caller inside the map.
 */
package com.zenlera.shoppist.loaders;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import com.zenlera.shoppist.database.CurrencyEntry;
import com.zenlera.shoppist.database.ShoppingListItemsEntry;
import com.zenlera.shoppist.database.ShoppingListsEntry;
import com.zenlera.shoppist.database.UnitEntry;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.preferences.settings.AppSettings;

import java.util.HashMap;
import java.util.Map;

/** By class name: the list, "No category", default currency and no_unit (filters), the items' cursor. */
public class ShoppingListItemsLoader extends AsyncTaskLoader<Map<String, Object>> {

    private final String parentListId;

    public ShoppingListItemsLoader(Context context, String parentListId) {
        super(context);
        this.parentListId = parentListId;
    }

    @Override
    protected void onStartLoading() {
        // Reloads on every start; an AsyncTaskLoader never loads unless forced.
        forceLoad();
    }

    @Override
    public Map<String, Object> loadInBackground() {
        ContentResolver resolver = getContext().getContentResolver();
        Map<String, Object> data = new HashMap<>();
        try (Cursor cursor = resolver.query(ShoppingListsEntry.buildShoppingListUri(parentListId), null,
                "shopping_list_id=?", null, null)) {
            if (cursor.moveToFirst()) data.put(ShoppingList.class.getName(), new ShoppingList(cursor));
        }
        data.put(Category.class.getName(), GoodsLoader.noCategory(getContext()));
        try (Cursor cursor = resolver.query(CurrencyEntry.buildCurrencyUri(AppSettings.getDefaultCurrency()),
                null, null, null, null)) {
            if (cursor.moveToFirst()) data.put(Currency.class.getName(), new Currency(cursor));
        }
        try (Cursor cursor = resolver.query(UnitEntry.buildUnitUri("no_unit"), null, null, null, null)) {
            if (cursor.moveToFirst()) data.put(Unit.class.getName(), new Unit(cursor));
        }
        // Left open: whoever receives the map reads and closes this cursor.
        Cursor items = resolver.query(ShoppingListItemsEntry.buildShoppingListItemUri(parentListId),
                null, null, null, null);
        // getCount makes the cursor fill its window here on the background thread, rather than
        // later on the main thread at its first read.
        items.getCount();
        data.put(Cursor.class.getName(), items);
        return data;
    }
}
