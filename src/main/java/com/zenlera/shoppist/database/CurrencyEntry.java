package com.zenlera.shoppist.database;

import android.net.Uri;

/** The currency table: main_currency_id, currency_name, currency_symbol, ... */
public final class CurrencyEntry {

    public static final Uri CONTENT_URI = Uri.parse("content://com.zenlera.shoppist.shopping_list_db/currency");

    public static Uri buildCurrencyUri(String id) {
        return Uri.withAppendedPath(CONTENT_URI, id);
    }
}
