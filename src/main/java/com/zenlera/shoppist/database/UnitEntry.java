package com.zenlera.shoppist.database;

import android.net.Uri;

/** The units table: main_unit_id, unit_full_name, unit_short_name, ... */
public final class UnitEntry {

    public static final Uri CONTENT_URI = Uri.parse("content://com.zenlera.shoppist.shopping_list_db/units");

    public static Uri buildUnitUri(String id) {
        return Uri.withAppendedPath(CONTENT_URI, id);
    }
}
