/*
 * Creates the one SQLite database and fills it with default catalogue data. onCreate builds each
 * synced table through createTable, which appends the shared sync columns and the primary key,
 * then adds notifications without them and calls seed. seed reads string arrays from resources and
 * inserts rows whose ids come from seedId, so they match across devices. storedValues builds the
 * sync-column values every Entry class starts from.
 */
package com.zenlera.shoppist.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.BaseModel;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The one database behind ShoppingListProvider. Every synced table has the columns
 * &lt;prefix&gt;_parse_id, _is_deleted, _is_dirty and _timestamp; ids are text.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;
    /**
     * Always the application context, which getInstance compares to decide whether the cached
     * helper still fits.
     */
    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, "shopping_list.db", null, 1);
        this.context = context;
    }

    /** One helper per application (a new application, as under test, gets its own). */
    public static synchronized DatabaseHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A caller whose application context differs from the cached one, as with a new
        // application under test, replaces the shared helper.
        if (instance == null || instance.context != app) {
            instance = new DatabaseHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, "categories", "category", "main_category_id TEXT NOT NULL, category_name TEXT, "
                + "category_color INTEGER, category_created_by_user INTEGER DEFAULT 0", "main_category_id");
        createTable(db, "units", "unit", "main_unit_id TEXT NOT NULL, unit_full_name TEXT, "
                + "unit_short_name TEXT", "main_unit_id");
        createTable(db, "currency", "currency", "main_currency_id TEXT NOT NULL, currency_name TEXT, "
                + "currency_symbol TEXT", "main_currency_id");
        createTable(db, "products", "product", "product_id TEXT NOT NULL, product_name TEXT, "
                + "product_category_id TEXT, product_unit_id TEXT, product_time_created INTEGER", "product_id");
        createTable(db, "shopping_lists", "shopping_list", "shopping_list_id TEXT NOT NULL, "
                + "shopping_list_name TEXT, shopping_list_color INTEGER, shopping_list_priority INTEGER DEFAULT 0, "
                + "shopping_list_time_created INTEGER, shopping_list_manual_sort_position INTEGER DEFAULT -1",
                "shopping_list_id");
        // The key spans item id and parent list id, so the same item id may appear once in each
        // list.
        createTable(db, "shopping_list_items", "shopping_list_item", "shopping_list_item_id TEXT NOT NULL, "
                + "shopping_list_item_parent_list_id TEXT NOT NULL, shopping_list_item_name TEXT, "
                + "shopping_list_item_short_description TEXT, shopping_list_item_price REAL, "
                + "shopping_list_item_quantity REAL, shopping_list_item_time_created INTEGER, "
                + "shopping_list_item_manual_sort_position INTEGER DEFAULT -1, "
                + "shopping_list_item_status INTEGER DEFAULT 0, shopping_list_item_priority INTEGER DEFAULT 0, "
                + "shopping_list_item_category_id TEXT, shopping_list_item_unit_id TEXT, "
                + "shopping_list_item_currency_id TEXT",
                "shopping_list_item_id, shopping_list_item_parent_list_id");
        // Notifications get an integer autoincrement key and none of the sync columns.
        db.execSQL("CREATE TABLE notifications (notification_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "notification_text TEXT, notifications_time INTEGER, notification_is_read INTEGER DEFAULT 0)");
        // Seeding runs inside onCreate, so it happens only when the database file is first
        // created.
        seed(db, context.getResources());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static void createTable(SQLiteDatabase db, String table, String prefix, String columns, String key) {
        // For example, createTable(db, "units", "unit", ..., "main_unit_id") yields the given
        // columns plus unit_parse_id, unit_is_deleted, unit_is_dirty and unit_timestamp, with
        // main_unit_id as the primary key.
        db.execSQL("CREATE TABLE " + table + " (" + columns + ", " + prefix + "_parse_id TEXT, "
                + prefix + "_is_deleted INTEGER DEFAULT 0, " + prefix + "_is_dirty INTEGER DEFAULT 0, "
                + prefix + "_timestamp INTEGER DEFAULT 0, PRIMARY KEY (" + key + "))");
    }

    /** The default units, currencies, categories and goods; no_unit and no_currency stand for none. */
    private static void seed(SQLiteDatabase db, Resources res) {
        // no_unit and no_currency are fixed ids, not derived from names, so seeded products can
        // refer to no_unit by that literal.
        insert(db, "units", "main_unit_id", "no_unit", "unit_full_name", res.getString(R.string.no_unit_name),
                "unit_short_name", "");
        for (String unit : res.getStringArray(R.array.units)) {
            // Each unit entry is full name|short name; an entry without a bar makes parts[1]
            // throw, and onCreate fails.
            String[] parts = unit.split("\\|");
            insert(db, "units", "main_unit_id", seedId(parts[0]), "unit_full_name", parts[0],
                    "unit_short_name", parts[1]);
        }
        insert(db, "currency", "main_currency_id", "no_currency", "currency_name",
                res.getString(R.string.no_currency_name), "currency_symbol", "");
        for (String currency : res.getStringArray(R.array.currency)) {
            String[] parts = currency.split("\\|");
            insert(db, "currency", "main_currency_id", seedId(parts[0]), "currency_name", parts[0],
                    "currency_symbol", parts[1]);
        }
        String[] categories = res.getStringArray(R.array.categories);
        // Colors are matched to categories by index, so both arrays must list categories in the
        // same order.
        TypedArray colors = res.obtainTypedArray(R.array.categories_colors);
        for (int i = 0; i < categories.length; i++) {
            insert(db, "categories", "main_category_id", seedId(categories[i]), "category_name", categories[i],
                    "category_color", colors.getColor(i, 0));
        }
        colors.recycle();
        // Read once, so all seeded products share one creation time.
        long now = System.currentTimeMillis();
        for (String product : res.getStringArray(R.array.products)) {
            String[] parts = product.split("\\|");
            // The category id is seedId of the category name at index parts[1], the same id that
            // category's row got above.
            insert(db, "products", "product_id", seedId(parts[0]), "product_name", parts[0],
                    "product_category_id", seedId(categories[Integer.parseInt(parts[1])]),
                    "product_unit_id", "no_unit", "product_time_created", now);
        }
    }

    /**
     * Takes alternating column names and values. A String is stored as text, and any other value
     * must be a Number, stored as a long, as with the color int and the time long above.
     */
    private static void insert(SQLiteDatabase db, String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value instanceof String) {
                values.put((String) columnsAndValues[i], (String) value);
            } else {
                values.put((String) columnsAndValues[i], ((Number) value).longValue());
            }
        }
        // insertOrThrow raises an SQLException on failure, for example when two seed entries share
        // a name and so collide on the primary key.
        db.insertOrThrow(table, null, values);
    }

    /** Seeded rows get ids from their names, so every device seeds the same ids. */
    static String seedId(String name) {
        // nameUUIDFromBytes gives a type 3, MD5-based UUID of the UTF-8 bytes, so the same name
        // always gives the same id.
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The parse id, deleted, dirty and timestamp columns of a model, named with the prefix. */
    static ContentValues storedValues(BaseModel model, String prefix) {
        // Booleans are stored as 1 or 0; the prefix picks the table's columns, as "unit" gives
        // unit_parse_id.
        ContentValues values = new ContentValues();
        values.put(prefix + "_parse_id", model.getParseId());
        values.put(prefix + "_is_deleted", model.isRemoved() ? 1 : 0);
        values.put(prefix + "_is_dirty", model.isDirty() ? 1 : 0);
        values.put(prefix + "_timestamp", model.getTimestamp());
        return values;
    }
}
