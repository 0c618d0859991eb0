/*
 * Reads one currency by id on the shared worker, building it from the first row the provider
 * returns for that currency's URI.
 */
package com.zenlera.shoppist.database;

import android.content.Context;
import android.database.Cursor;

import com.zenlera.shoppist.models.Currency;

public class CurrencyRepository extends DataManager {

    public CurrencyRepository(Context context) {
        super(context);
    }

    /** Answers the currency with the id, or null when there is none. */
    public void load(String id, DataCallback<Currency> callback) {
        run(() -> {
            try (Cursor cursor = resolver.query(CurrencyEntry.buildCurrencyUri(id), null, null, null, null)) {
                // An empty cursor fails moveToFirst, so an unknown id answers null through
                // onSuccess, not onError.
                return cursor.moveToFirst() ? new Currency(cursor) : null;
            }
        }, callback);
    }
}
