/*
 * Maps a Currency to its currency-table row, sync columns included, and builds the URI of one
 * currency by id.
 */
package com.zenlera.shoppist.database;

import android.content.ContentValues;
import android.net.Uri;

import com.zenlera.shoppist.models.Currency;

/** The currency table: main_currency_id, currency_name, currency_symbol, ... */
public final class CurrencyEntry {

    public static final Uri CONTENT_URI = Uri.parse("content://com.zenlera.shoppist.shopping_list_db/currency");

    public static Uri buildCurrencyUri(String id) {
        return Uri.withAppendedPath(CONTENT_URI, id);
    }

    public static ContentValues toValues(Currency currency) {
        // storedValues supplies the currency_ prefixed parse id, deleted, dirty and timestamp
        // columns before the table's own ones are added.
        ContentValues values = DatabaseHelper.storedValues(currency, "currency");
        values.put("main_currency_id", currency.getId());
        values.put("currency_name", currency.getName());
        values.put("currency_symbol", currency.getSymbol());
        return values;
    }
}
