/*
 * Serves the app's SQLite tables (categories, products, units, currency, shopping lists, shopping
 * list items and notifications) to content resolvers. onCreate must run first: it gets the
 * database helper and maps each URI path to an integer code. Every other method switches on that
 * code to choose a table and a WHERE clause. Collection URIs pass the caller's selection through,
 * single-row URIs bind a path segment, and the *_last_timestamp URIs return one MAX(timestamp)
 * row. applyBatch wraps a list of operations in one transaction that commits only if all of them
 * succeed.
 */
package com.zenlera.shoppist.database;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.zenlera.shoppist.util.ErrorMessageFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Main shopping list content provider.
 *
 * @see android.content.ContentProvider
 */
public class ShoppingListProvider extends ContentProvider {

    protected static final String logTag = ShoppingListProvider.class.getSimpleName();

    /**
     * Uri matcher.
     */
    protected UriMatcher uriMatcher;

    /**
     * Shopping list database helper.
     *
     * @see com.zenlera.shoppist.database.DatabaseHelper
     */
    protected DatabaseHelper databaseHelper;

    /**
     * onCreate registers every URI pattern under this authority, so a URI with any other authority
     * matches nothing and is rejected. Being protected and non-final, it can be overridden to
     * serve the same tables under another authority.
     */
    protected String getAuthority() {
        return "com.zenlera.shoppist.shopping_list_db";
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // The operations call back into this provider's insert, update and delete, which open the
        // writable database from the same databaseHelper, so their writes fall inside this
        // transaction.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            final int size = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[size];

            for (int i = 0; i < size; i++) {
                // Each operation receives the results gathered so far and its own index, so it can
                // back-reference an earlier result, such as the id of a row inserted just before
                // it.
                results[i] = operations.get(i).apply(this, results, i);
            }

            // Reached only if no operation threw. If one throws, the finally block ends the
            // transaction without this mark and every earlier write in the batch is rolled back.
            // An empty list returns an empty array.
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int deletedItemCount;
        // Only collection codes and id codes are handled here. Timestamp, count and
        // mark-as-deleted URIs fall through to the exception.
        switch (uriMatcher.match(uri)) {
            case 100:
                deletedItemCount = db.delete("categories", selection,
                        selectionArgs);
                break;
            case 101:
                // A single bound value inside IN(?) acts as equality. For example, "categories/7"
                // deletes the row whose main_category_id is 7, and the caller's selection is
                // ignored.
                deletedItemCount = db.delete("categories",
                        "main_category_id IN(?)",
                        new String[]{uri.getLastPathSegment()});
                break;
            case 400:
                deletedItemCount = db.delete("shopping_lists", selection,
                        selectionArgs);
                break;
            case 401:
                deletedItemCount = db.delete("shopping_lists",
                        "shopping_list_id IN(?)",
                        new String[]{uri.getLastPathSegment()});
                break;
            case 300:
                deletedItemCount = db.delete("shopping_list_items", selection,
                        selectionArgs);
                break;
            case 301:
                // Segments of "shopping_list_items/5/12" are [shopping_list_items, 5, 12], so
                // index 1 is the parent list id and index 2 is the item id.
                List<String> pathSegments = uri.getPathSegments();
                deletedItemCount = db.delete("shopping_list_items",
                        "shopping_list_item_parent_list_id=? and shopping_list_item_id IN(?)",
                        new String[]{pathSegments.get(1), pathSegments.get(2)});
                break;
            case 302:
                // Removes only the items of the list named in the last segment whose
                // shopping_list_item_parse_id is null or empty. Items of that list with a
                // non-empty parse id stay.
                deletedItemCount = db.delete("shopping_list_items",
                        "shopping_list_item_parent_list_id=? AND (shopping_list_item_parse_id is null or shopping_list_item_parse_id=?)",
                        new String[]{uri.getLastPathSegment(), ""});
                break;
            case 900:
                deletedItemCount = db.delete("products", selection, selectionArgs);
                break;
            case 1000:
                deletedItemCount = db.delete("notifications", selection,
                        selectionArgs);
                break;
            case 1001:
                deletedItemCount = db.delete("notifications",
                        "notification_id=?",
                        new String[]{uri.getLastPathSegment()});
                break;
            case 600:
                deletedItemCount = db.delete("units", selection,
                        selectionArgs);
                break;
            case 601:
                deletedItemCount = db.delete("units",
                        "main_unit_id IN(?)",
                        new String[]{uri.getLastPathSegment()});
                break;
            case 700:
                deletedItemCount = db.delete("currency", selection,
                        selectionArgs);
                break;
            case 701:
                deletedItemCount = db.delete("currency",
                        "main_currency_id IN(?)",
                        new String[]{uri.getLastPathSegment()});
                break;
            default:
                // Unregistered paths match UriMatcher.NO_MATCH and end here, as do registered
                // codes that this operation does not support.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return deletedItemCount;
    }

    @Override
    public String getType(Uri uri) {
        String type;
        // "dir" types mark URIs that can yield many rows and "item" types mark URIs that yield at
        // most one. The timestamp and count codes return a single aggregate row, so they report
        // item types.
        switch (uriMatcher.match(uri)) {
            case 100:
                type = "vnd.android.cursor.dir/com.zenlera.shoppist.shopping_list_db.categories";
                break;
            case 101:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.categories";
                break;
            case 102:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.categories";
                break;
            case 400:
                type = "vnd.android.cursor.dir/com.zenlera.shoppist.shopping_list_db.shopping_lists";
                break;
            case 401:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.shopping_lists";
                break;
            case 402:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.shopping_lists";
                break;
            case 300:
                type = "vnd.android.cursor.dir/com.zenlera.shoppist.shopping_list_db.shopping_list_items";
                break;
            case 301:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.shopping_list_items";
                break;
            case 302:
                // 302 lists every item of one shopping list, so it reports a dir type even though
                // its path carries an id.
                type = "vnd.android.cursor.dir/com.zenlera.shoppist.shopping_list_db.shopping_list_items";
                break;
            case 303:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.shopping_list_items";
                break;
            case 304:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.shopping_lists";
                break;
            case 900:
                type = "vnd.android.cursor.dir/com.zenlera.shoppist.shopping_list_db.products";
                break;
            case 901:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.products";
                break;
            case 902:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.products";
                break;
            case 1000:
                type = "vnd.android.cursor.dir/com.zenlera.shoppist.shopping_list_db.notifications";
                break;
            case 1001:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.notifications";
                break;
            case 1002:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.notifications";
                break;
            case 600:
                type = "vnd.android.cursor.dir/com.zenlera.shoppist.shopping_list_db.units";
                break;
            case 601:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.units";
                break;
            case 602:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.units";
                break;
            case 700:
                type = "vnd.android.cursor.dir/com.zenlera.shoppist.shopping_list_db.currency";
                break;
            case 701:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.currency";
                break;
            case 702:
                type = "vnd.android.cursor.item/com.zenlera.shoppist.shopping_list_db.currency";
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Uri insertedItemUri;
        // Only collection URIs accept inserts. Posting to an id or timestamp URI throws.
        switch (uriMatcher.match(uri)) {
            case 100:
                long recordCategoryID = db
                        .insertOrThrow("categories", null, values);
                insertedItemUri = CategoriesEntry.buildCategoryUri("" + recordCategoryID);
                break;
            case 900:
                long recordProductID = db.insertOrThrow("products", null, values);
                // The new row's URI is built by appending the id to the incoming URI. For example,
                // an insert into ".../products" that gets id 42 returns ".../products/42", which
                // matches code 901.
                insertedItemUri = Uri.withAppendedPath(uri, "" + recordProductID);
                break;
            case 400:
                long recordShoppingListID = db
                        .insertOrThrow("shopping_lists", null, values);
                insertedItemUri = ShoppingListsEntry.buildShoppingListUri("" + recordShoppingListID);
                break;
            case 300:
                long recordShoppingListItemID = db
                        .insertOrThrow("shopping_list_items", null, values);
                insertedItemUri = ShoppingListItemsEntry.buildShoppingListItemUri("" + recordShoppingListItemID);
                break;
            case 1000:
                long recordNotificationID = db
                        .insertOrThrow("notifications", null, values);
                insertedItemUri = Uri.withAppendedPath(uri, "" + recordNotificationID);
                break;
            case 600:
                long recordUnitID = db
                        .insertOrThrow("units", null, values);
                insertedItemUri = UnitEntry.buildUnitUri("" + recordUnitID);
                break;
            case 700:
                long recordCurrencyID = db
                        .insertOrThrow("currency", null, values);
                insertedItemUri = CurrencyEntry.buildCurrencyUri("" + recordCurrencyID);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return insertedItemUri;
    }

    @Override
    public boolean onCreate() {
        // databaseHelper is obtained through getInstance rather than constructed here. Each query,
        // insert, update and delete asks it for a database on every call.
        databaseHelper = DatabaseHelper.getInstance(getContext());
        // With NO_MATCH at the root, match returns -1 for any path not added below, and each
        // switch then reaches its default branch.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // "#" accepts only digits, so "notifications/new_notifications_count" cannot match 1001
        // and resolves to 1002.
        uriMatcher.addURI(getAuthority(), "notifications", 1000);
        uriMatcher.addURI(getAuthority(), "notifications/#", 1001);
        uriMatcher.addURI(getAuthority(), "notifications/new_notifications_count", 1002);
        uriMatcher.addURI(getAuthority(), "products", 900);
        // UriMatcher tries a node's children in the order they were added and takes the first that
        // fits. Each literal timestamp path must therefore be added before its "*" sibling.
        // Otherwise "products/products_last_timestamp" would match 901 and be looked up as a
        // product id.
        uriMatcher.addURI(getAuthority(), "products/products_last_timestamp", 902);
        uriMatcher.addURI(getAuthority(), "products/*", 901);
        uriMatcher.addURI(getAuthority(), "categories", 100);
        uriMatcher.addURI(getAuthority(), "categories/categories_last_timestamp", 102);
        uriMatcher.addURI(getAuthority(), "categories/*", 101);
        uriMatcher.addURI(getAuthority(), "currency", 700);
        uriMatcher.addURI(getAuthority(), "currency/currencies_last_timestamp", 702);
        uriMatcher.addURI(getAuthority(), "currency/*", 701);
        uriMatcher.addURI(getAuthority(), "units", 600);
        uriMatcher.addURI(getAuthority(), "units/units_last_timestamp", 602);
        uriMatcher.addURI(getAuthority(), "units/*", 601);
        uriMatcher.addURI(getAuthority(), "shopping_lists", 400);
        uriMatcher.addURI(getAuthority(), "shopping_lists/shopping_lists_last_timestamp", 402);
        uriMatcher.addURI(getAuthority(), "shopping_lists/*", 401);
        uriMatcher.addURI(getAuthority(), "shopping_list_items", 300);
        uriMatcher.addURI(getAuthority(), "shopping_list_items/shopping_list_items_last_timestamp", 303);
        uriMatcher.addURI(getAuthority(), "shopping_list_items/mark_shopping_list_items_as_deleted/*", 304);
        uriMatcher.addURI(getAuthority(), "shopping_list_items/*/*", 301);
        // Listed last. A single segment after shopping_list_items, such as
        // "shopping_list_items/5", is treated as a parent list id.
        uriMatcher.addURI(getAuthority(), "shopping_list_items/*", 302);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Reads use the readable database. A single row can still be fetched by its id code, but
        // only products have an id case here. Ids of other tables go through their own patterns,
        // such as 101 or 601.
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor resultCursor;
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case 900:
                // LEFT OUTER JOIN keeps products that have no category or unit, with those joined
                // columns returned as null.
                sqLiteQueryBuilder.setTables("products LEFT OUTER JOIN categories ON product_category_id = categories.main_category_id LEFT OUTER JOIN units ON product_unit_id = units.main_unit_id");
                resultCursor = sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 901:
                resultCursor = db.query("products", projection,
                        "product_id=?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
                break;
            case 902:
                // MAX over an empty table still returns one row, holding NULL. Callers reading
                // this cursor therefore get a single row whether or not products exist.
                String query = "SELECT MAX(product_timestamp) FROM products";
                resultCursor = db.rawQuery(query, null);
                break;
            case 100:
                resultCursor = db.query("categories", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case 101:
                resultCursor = db.query("categories", projection,
                        "main_category_id IN(?)",
                        new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case 102:
                query = "SELECT MAX(category_timestamp) FROM categories";
                resultCursor = db.rawQuery(query, null);
                break;
            case 600:
                resultCursor = db.query("units", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case 601:
                resultCursor = db.query("units", projection,
                        "main_unit_id IN(?)",
                        new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case 602:
                query = "SELECT MAX(unit_timestamp) FROM units";
                resultCursor = db.rawQuery(query, null);
                break;
            case 700:
                resultCursor = db.query("currency", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case 701:
                resultCursor = db.query("currency", projection,
                        "main_currency_id IN(?)",
                        new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case 702:
                query = "SELECT MAX(currency_timestamp) FROM currency";
                resultCursor = db.rawQuery(query, null);
                break;
            case 400:
                // ShoppingListsEntry.buildSelectQuery receives the caller's selection, and the
                // query is run as raw SQL with the caller's selectionArgs.
                query = ShoppingListsEntry.buildSelectQuery(selection);
                resultCursor = db.rawQuery(query, selectionArgs);
                break;
            case 401:
                query = ShoppingListsEntry.buildSelectQuery(selection);
                // Only the last path segment is bound here. The caller's selectionArgs are not
                // passed for this code.
                resultCursor = db.rawQuery(query, new String[]{uri.getLastPathSegment()});
                break;
            case 402:
                query = "SELECT MAX(shopping_list_timestamp) FROM shopping_lists";
                resultCursor = db.rawQuery(query, null);
                break;
            case 300:
                // Each item is joined to its category, unit and currency. The outer joins keep
                // items that lack any of them.
                sqLiteQueryBuilder.setTables("shopping_list_items LEFT OUTER JOIN categories ON shopping_list_item_category_id = categories.main_category_id LEFT OUTER JOIN units ON shopping_list_item_unit_id = units.main_unit_id LEFT OUTER JOIN currency ON shopping_list_item_currency_id = currency.main_currency_id");
                resultCursor = sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 301:
                sqLiteQueryBuilder.setTables("shopping_list_items LEFT OUTER JOIN categories ON shopping_list_item_category_id = categories.main_category_id LEFT OUTER JOIN units ON shopping_list_item_unit_id = units.main_unit_id LEFT OUTER JOIN currency ON shopping_list_item_currency_id = currency.main_currency_id");
                List<String> pathSegments = uri.getPathSegments();
                // DatabaseUtils.concatenateWhere combines the caller's clause and this one with
                // AND. The two path values are passed as the second array so they follow the
                // caller's arguments, lining up with the placeholders in the order they appear.
                // For example, ".../shopping_list_items/5/12" adds the arguments 5 and 12.
                selection = DatabaseUtils.concatenateWhere(selection, "shopping_list_item_parent_list_id=? AND shopping_list_item_id=?");
                selectionArgs = ErrorMessageFormatter.concat(selectionArgs, new String[]{pathSegments.get(1), pathSegments.get(2)});
                resultCursor = sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 302:
                // The table string itself ends in a WHERE clause. It limits the rows to the list
                // in the last path segment whose shopping_list_item_is_deleted is below 1, and
                // that id is bound as the only argument in place of the caller's selectionArgs.
                sqLiteQueryBuilder.setTables("shopping_list_items LEFT OUTER JOIN categories ON shopping_list_item_category_id = categories.main_category_id LEFT OUTER JOIN units ON shopping_list_item_unit_id = units.main_unit_id LEFT OUTER JOIN currency ON shopping_list_item_currency_id = currency.main_currency_id WHERE shopping_list_item_parent_list_id=? AND shopping_list_item_is_deleted<1");
                resultCursor = sqLiteQueryBuilder.query(db, projection, selection, new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case 303:
                query = "SELECT MAX(shopping_list_item_timestamp) FROM shopping_list_items";
                resultCursor = db.rawQuery(query, null);
                break;
            case 1000:
                resultCursor = db.query("notifications", projection, selection,
                        selectionArgs, null, null, sortOrder);
                break;
            case 1002:
                // The caller's selection becomes the text of the WHERE clause, and selectionArgs
                // bind its placeholders. COUNT(notifications_time) counts only matching rows where
                // that column is not null.
                query = "SELECT COUNT(notifications_time) FROM notifications WHERE " + selection;
                resultCursor = db.rawQuery(query, selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // The cursor is registered for change notifications on the exact URI that was queried. It
        // is refreshed only when a notifyChange is sent for that URI or a URI it covers.
        resultCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return resultCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int updateItemCount;
        switch (uriMatcher.match(uri)) {
            case 100:
                updateItemCount = db.update("categories", values, selection,
                        selectionArgs);
                break;
            case 900:
                // With CONFLICT_REPLACE, an update that breaks a uniqueness constraint deletes the
                // conflicting existing row and then applies the change, instead of failing.
                updateItemCount = db.updateWithOnConflict("products", values, selection,
                        selectionArgs, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case 401:
                // Updates the shopping list whose shopping_list_id equals the last path segment.
                // The caller's selection and selectionArgs are ignored.
                updateItemCount = db.updateWithOnConflict("shopping_lists", values,
                        "shopping_list_id IN(?)", new String[]{uri.getLastPathSegment()},
                        SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case 300:
                updateItemCount = db.updateWithOnConflict("shopping_list_items", values,
                        selection,
                        selectionArgs, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case 304:
                // Applies the caller's values to every item whose parent list id is the last path
                // segment. For ".../mark_shopping_list_items_as_deleted/5", all items of list 5
                // receive the same values.
                updateItemCount = db.updateWithOnConflict("shopping_list_items", values,
                        "shopping_list_item_parent_list_id=?",
                        new String[]{uri.getLastPathSegment()},
                        SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case 1000:
                // Notifications, units, currency and categories use plain update, so a constraint
                // violation raises an exception and the row is left unchanged.
                updateItemCount = db.update("notifications", values, selection,
                        selectionArgs);
                break;
            case 600:
                updateItemCount = db.update("units", values, selection,
                        selectionArgs);
                break;
            case 700:
                updateItemCount = db.update("currency", values, selection,
                        selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return updateItemCount;
    }
}
