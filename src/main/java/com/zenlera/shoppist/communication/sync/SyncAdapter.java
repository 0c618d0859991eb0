/*
 * Syncs local tables with Parse for the account whose name matches the current Parse user. The
 * tables go in the order of TABLES, each pulled and then pushed before the next. pull pages
 * through remote objects newer than the table's last timestamp, and store writes each one unless
 * the local row is dirty. push sends dirty rows in one saveAll and then marks them clean with the
 * new object ids and timestamp. The first failure stops the run and is counted in the SyncResult.
 */
package com.zenlera.shoppist.communication.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.zenlera.shoppist.database.CatalogueManager;
import com.zenlera.shoppist.database.CategoriesEntry;
import com.zenlera.shoppist.database.CurrencyEntry;
import com.zenlera.shoppist.database.ShoppingListItemsEntry;
import com.zenlera.shoppist.database.ShoppingListsEntry;
import com.zenlera.shoppist.database.UnitEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Syncs each table with the signed-in user's Parse objects of one class: objects newer than the
 * table's *_last_timestamp are pulled (a dirty local row keeps its change), then dirty rows are
 * pushed with a new timestamp. Remote fields carry the local column names ("timestamp" for the
 * row's *_timestamp); deletions travel as *_is_deleted; objects are readable by their user only.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * A page shorter than this ends the pull loop.
     */
    private static final int PAGE = 1000;
    /**
     * Item rows are matched on both the item id and the parent list id, giving the selection
     * "shopping_list_item_id=? AND shopping_list_item_parent_list_id=?".
     */
    private static final Table[] TABLES = {
            new Table(CategoriesEntry.CONTENT_URI, "categories_last_timestamp", "Category", "category",
                    "main_category_id"),
            new Table(UnitEntry.CONTENT_URI, "units_last_timestamp", "Unit", "unit", "main_unit_id"),
            new Table(CurrencyEntry.CONTENT_URI, "currencies_last_timestamp", "Currency", "currency",
                    "main_currency_id"),
            new Table(CatalogueManager.PRODUCTS_URI,
                    "products_last_timestamp", "Product", "product", "product_id"),
            new Table(ShoppingListsEntry.CONTENT_URI, "shopping_lists_last_timestamp", "ShoppingList",
                    "shopping_list", "shopping_list_id"),
            new Table(ShoppingListItemsEntry.CONTENT_URI, "shopping_list_items_last_timestamp",
                    "ShoppingListItem", "shopping_list_item", "shopping_list_item_id",
                    "shopping_list_item_parent_list_id")};

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        ParseUser user = ParseUser.getCurrentUser();
        // When the account does not match the Parse user, the run counts as an auth failure and
        // nothing is synced.
        if (user == null || !account.name.equals(user.getUsername())) {
            syncResult.stats.numAuthExceptions++;
            return;
        }
        try {
            sync(provider);
        } catch (ParseException e) {
            // Parse errors count as I/O exceptions and provider errors set databaseError; either
            // one stops the remaining tables.
            syncResult.stats.numIoExceptions++;
        } catch (RemoteException e) {
            syncResult.databaseError = true;
        }
    }

    /** One full sync of every table for the signed-in user. */
    void sync(ContentProviderClient provider) throws ParseException, RemoteException {
        for (Table table : TABLES) {
            // Pulling first stores remote changes to clean rows, while dirty rows are skipped by
            // store and then pushed over the remote copy.
            pull(provider, table);
            push(provider, table);
        }
    }

    private void pull(ContentProviderClient provider, Table table) throws ParseException, RemoteException {
        long last;
        try (Cursor cursor = provider.query(Uri.withAppendedPath(table.uri, table.lastTimestampPath), null, null,
                null, null)) {
            // An empty result gives 0, so the first sync pulls every object.
            last = cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
        ParseQuery<ParseObject> query = ParseQuery.getQuery(table.parseClass)
                .whereGreaterThan("timestamp", last).orderByAscending("timestamp").setLimit(PAGE);
        List<ParseObject> objects;
        int skip = 0;
        do {
            objects = query.setSkip(skip).find();
            skip += objects.size();
            for (ParseObject object : objects) {
                store(provider, table, object);
            }
        } while (objects.size() == PAGE);
    }

    private void store(ContentProviderClient provider, Table table, ParseObject object) throws RemoteException {
        ContentValues values = new ContentValues();
        for (String key : object.keySet()) {
            Object value = object.get(key);
            // Only keys with the table's prefix, or the first key column, are copied; "timestamp"
            // and other fields are left out.
            if (!key.startsWith(table.prefix + "_") && !key.equals(table.keys[0])) {
                continue;
            }
            // Booleans become 1 or 0, floats and doubles stay decimal, other numbers become longs;
            // values of any other type are dropped.
            if (value instanceof Boolean) {
                values.put(key, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(key, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(key, ((Number) value).longValue());
            } else if (value instanceof String) {
                values.put(key, (String) value);
            }
        }
        // Bookkeeping columns: the remote id, the remote timestamp and a clean flag.
        values.put(table.prefix + "_parse_id", object.getObjectId());
        values.put(table.prefix + "_timestamp", object.getLong("timestamp"));
        values.put(table.prefix + "_is_dirty", 0);
        String[] args = new String[table.keys.length];
        for (int k = 0; k < args.length; k++) {
            // Key values come from the object's own fields and are null when the object lacks
            // them.
            args[k] = values.getAsString(table.keys[k]);
        }
        try (Cursor cursor = provider.query(table.uri, new String[]{table.prefix + "_is_dirty"}, table.selection,
                args, null)) {
            if (!cursor.moveToFirst()) {
                // No local row: the object is inserted as it is.
                provider.insert(table.uri, values);
                return;
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow(table.prefix + "_is_dirty")) != 0) {
                // A dirty local row keeps its change; push sends it afterwards.
                return;
            }
        }
        provider.update(table.rowUri(args[0]), values, table.selection, args);
        // A list deleted remotely also marks its items deleted locally through the dedicated items
        // URI.
        if (table.uri.equals(ShoppingListsEntry.CONTENT_URI) && object.getBoolean("shopping_list_is_deleted")) {
            ContentValues deleted = new ContentValues();
            deleted.put("shopping_list_item_is_deleted", 1);
            provider.update(ShoppingListItemsEntry.CONTENT_URI.buildUpon()
                    .appendPath("mark_shopping_list_items_as_deleted").appendPath(args[0]).build(), deleted, null, null);
        }
    }

    private void push(ContentProviderClient provider, Table table) throws ParseException, RemoteException {
        List<ParseObject> objects = new ArrayList<>();
        List<String[]> rows = new ArrayList<>();
        // One timestamp for every row pushed in this table, sent as "timestamp" and written back
        // locally.
        long now = System.currentTimeMillis();
        // The projection "<last path segment>.*" selects all columns of the table the URI names.
        try (Cursor cursor = provider.query(table.uri, new String[]{table.uri.getLastPathSegment() + ".*"},
                table.prefix + "_is_dirty=?", new String[]{"1"}, null)) {
            while (cursor.moveToNext()) {
                String parseId = cursor.getString(cursor.getColumnIndexOrThrow(table.prefix + "_parse_id"));
                // An empty parse id means a new object, readable only by the current user;
                // otherwise a reference by id updates the existing object.
                boolean isNew = TextUtils.isEmpty(parseId);
                ParseObject object = isNew ? new ParseObject(table.parseClass)
                        : ParseObject.createWithoutData(table.parseClass, parseId);
                if (isNew) {
                    object.setACL(new ParseACL(ParseUser.getCurrentUser()));
                }
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String column = cursor.getColumnName(i);
                    // Empty columns are not sent: on PostgreSQL parse-server cannot store a null in a new field.
                    if (cursor.isNull(i) || column.endsWith("_parse_id") || column.endsWith("_is_dirty")
                            || column.endsWith("_timestamp")) {
                        continue;
                    }
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            // The *_is_deleted flags go as booleans, which store and the
                            // list-deletion check read back; other integers go as longs.
                            object.put(column, column.endsWith("_is_deleted") ? (Object) (cursor.getInt(i) != 0)
                                    : (Object) cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            object.put(column, cursor.getDouble(i));
                            break;
                        default:
                            object.put(column, cursor.getString(i));
                    }
                }
                object.put("timestamp", now);
                objects.add(object);
                String[] args = new String[table.keys.length];
                for (int k = 0; k < args.length; k++) {
                    args[k] = cursor.getString(cursor.getColumnIndexOrThrow(table.keys[k]));
                }
                // Rows are kept in the same order as objects, so index i pairs each saved object
                // with its key values.
                rows.add(args);
            }
        }
        // If saveAll throws, no row has been marked clean yet, so all of them stay dirty for the
        // next sync.
        ParseObject.saveAll(objects);
        for (int i = 0; i < objects.size(); i++) {
            ContentValues values = new ContentValues();
            // New objects have their ids only after saveAll, so ids are read here.
            values.put(table.prefix + "_parse_id", objects.get(i).getObjectId());
            values.put(table.prefix + "_timestamp", now);
            values.put(table.prefix + "_is_dirty", 0);
            provider.update(table.rowUri(rows.get(i)[0]), values, table.selection, rows.get(i));
        }
    }

    /** A synced table: its content URI, the name of its last-timestamp URI, Parse class, column prefix and key. */
    private static class Table {

        final Uri uri;
        final String lastTimestampPath;
        final String parseClass;
        final String prefix;
        final String[] keys;
        final String selection;

        Table(Uri uri, String lastTimestampPath, String parseClass, String prefix, String... keys) {
            this.uri = uri;
            this.lastTimestampPath = lastTimestampPath;
            this.parseClass = parseClass;
            this.prefix = prefix;
            this.keys = keys;
            // Joins the keys into one selection: ("product_id") gives "product_id=?", two keys
            // give "a=? AND b=?".
            this.selection = TextUtils.join("=? AND ", keys) + "=?";
        }

        /** Lists are updated through their own URI, the other tables by selection. */
        Uri rowUri(String id) {
            return uri.equals(ShoppingListsEntry.CONTENT_URI) ? ShoppingListsEntry.buildShoppingListUri(id) : uri;
        }
    }
}
