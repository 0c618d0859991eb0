package com.zenlera.shoppist.loaders;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.zenlera.shoppist.database.UnitEntry;

/** The units that are not deleted, by name. */
public class UnitsLoader extends CursorLoader {

    public UnitsLoader(Context context) {
        super(context, UnitEntry.CONTENT_URI, null, "unit_is_deleted=?", new String[]{"0"}, "unit_full_name COLLATE NOCASE");
    }
}
