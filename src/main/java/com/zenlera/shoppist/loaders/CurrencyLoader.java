/*
 * A CursorLoader with one fixed query, run off the main thread; COLLATE NOCASE sorts "euro" and
 * "Euro" together.
 */
package com.zenlera.shoppist.loaders;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.zenlera.shoppist.database.CurrencyEntry;

/** The currencies that are not deleted, by name. */
public class CurrencyLoader extends CursorLoader {

    public CurrencyLoader(Context context) {
        super(context, CurrencyEntry.CONTENT_URI, null, "currency_is_deleted=?", new String[]{"0"}, "currency_name COLLATE NOCASE");
    }
}
