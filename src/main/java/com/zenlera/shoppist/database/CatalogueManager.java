/*
 * Each public method queues its work on DataManager's shared worker, and write upserts a catalogue
 * row: it picks the table, key column and values from the model's type, updates the row with the
 * item's id, and inserts one when nothing matched. delete only sets flags and saves. resetGoods
 * marks every product deleted, then rewrites the seeded goods under the ids they got at seeding.
 */
package com.zenlera.shoppist.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.BaseModel;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.models.Unit;

import java.util.List;

/** Writes the catalogue's products, units, currencies and categories; a row is found by its id. */
public class CatalogueManager extends DataManager {

    public static final Uri PRODUCTS_URI = Uri.parse("content://com.zenlera.shoppist.shopping_list_db/products");

    private final Resources resources;

    public CatalogueManager(Context context) {
        super(context);
        resources = context.getResources();
    }

    /** Updates the item's row, or adds one when there is none. */
    public <T extends BaseModel> void save(T item, DataCallback<T> callback) {
        run(() -> {
            write(item);
            return item;
        }, callback);
    }

    /**
     * Items are written one by one, not in a batch, so a failure part way leaves the earlier items
     * saved while the callback gets onError.
     */
    public <T extends BaseModel> void save(List<T> items, DataCallback<List<T>> callback) {
        run(() -> {
            for (T item : items) {
                write(item);
            }
            return items;
        }, callback);
    }

    /** Marks the items deleted (and dirty, for the sync); goods keep pointing at a deleted unit. */
    public <T extends BaseModel> void delete(List<T> items, DataCallback<List<T>> callback) {
        // The flags are set on the caller's objects before the save is queued, so they stay
        // changed even if the write later fails.
        for (T item : items) {
            item.setRemoved(true);
            item.setDirty(true);
        }
        save(items, callback);
    }

    /** Brings back the seeded goods as they were seeded and marks every other product deleted. */
    public void resetGoods(DataCallback<Integer> callback) {
        run(() -> {
            ContentValues deleted = new ContentValues();
            deleted.put("product_is_deleted", 1);
            deleted.put("product_is_dirty", 1);
            // No selection, so every product row, seeded or user-made, is marked deleted and dirty
            // before the loop rewrites the seeded ones.
            resolver.update(PRODUCTS_URI, deleted, null, null);
            String[] categories = resources.getStringArray(R.array.categories);
            String[] seeds = resources.getStringArray(R.array.products);
            for (String seed : seeds) {
                // Each seed reads name|category index, the same layout DatabaseHelper.seed parses;
                // the index points into the categories array.
                String[] parts = seed.split("\\|");
                Product product = new Product();
                // seedId of the name yields the id the row got at seeding, so write updates that
                // row in place rather than adding a duplicate.
                product.setId(DatabaseHelper.seedId(parts[0]));
                product.setName(parts[0]);
                product.setDirty(true);
                product.setTimeCreated(System.currentTimeMillis());
                product.setCategory(new Category());
                product.getCategory().setId(DatabaseHelper.seedId(categories[Integer.parseInt(parts[1])]));
                product.setUnit(new Unit());
                product.getUnit().setId("no_unit");
                write(product);
            }
            return seeds.length;
        }, callback);
    }

    /**
     * A product needs a category and a unit, or getCategory().getId() or getUnit().getId() throws.
     * Any model that is not a product, category or unit falls to the currency branch, where its
     * cast throws, and run hands that to onError.
     */
    private void write(BaseModel item) {
        Uri uri;
        String idColumn;
        ContentValues values;
        if (item instanceof Product) {
            Product product = (Product) item;
            uri = PRODUCTS_URI;
            idColumn = "product_id";
            values = DatabaseHelper.storedValues(product, "product");
            values.put("product_id", product.getId());
            values.put("product_name", product.getName());
            values.put("product_category_id", product.getCategory().getId());
            values.put("product_unit_id", product.getUnit().getId());
            values.put("product_time_created", product.getTimeCreated());
        } else if (item instanceof Category) {
            uri = CategoriesEntry.CONTENT_URI;
            idColumn = "main_category_id";
            values = CategoriesEntry.toValues((Category) item);
        } else if (item instanceof Unit) {
            uri = UnitEntry.CONTENT_URI;
            idColumn = "main_unit_id";
            values = UnitEntry.toValues((Unit) item);
        } else {
            uri = CurrencyEntry.CONTENT_URI;
            idColumn = "main_currency_id";
            values = CurrencyEntry.toValues((Currency) item);
        }
        // update returns how many rows matched the id. Zero, as for a unit with a new id, means no
        // row exists yet, so the same values are inserted.
        if (resolver.update(uri, values, idColumn + "=?", new String[]{item.getId()}) == 0) {
            resolver.insert(uri, values);
        }
    }
}
