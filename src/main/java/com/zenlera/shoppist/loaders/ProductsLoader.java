/*
 * Runs one products query on a background thread and turns each row into a Product. The map keeps
 * insertion order, so iterating it follows the case-insensitive name order of the query.
 */
package com.zenlera.shoppist.loaders;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import com.zenlera.shoppist.database.CatalogueManager;
import com.zenlera.shoppist.models.Product;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** The goods not deleted, by name, keyed by the lower-case name. */
public class ProductsLoader extends AsyncTaskLoader<Map<String, Product>> {

    public ProductsLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // AsyncTaskLoader does nothing on start by default, so without forceLoad no load would
        // ever run.
        forceLoad();
    }

    @Override
    public Map<String, Product> loadInBackground() {
        Map<String, Product> products = new LinkedHashMap<>();
        try (Cursor cursor = getContext().getContentResolver().query(
                CatalogueManager.PRODUCTS_URI, null,
                "product_is_deleted=?", new String[]{"0"}, "product_name COLLATE NOCASE")) {
            while (cursor.moveToNext()) {
                Product product = new Product(cursor);
                // Names differing only in case share a key: the later row replaces the earlier
                // Product but keeps its position in the map.
                products.put(product.getName().toLowerCase(Locale.getDefault()), product);
            }
        }
        return products;
    }
}
