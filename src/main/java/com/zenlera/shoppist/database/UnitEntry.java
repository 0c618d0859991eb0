/*
 * Maps a Unit to its units-table row, sync columns included, and builds the URI of one unit by id.
 */
package com.zenlera.shoppist.database;

import android.content.ContentValues;
import android.net.Uri;

import com.zenlera.shoppist.models.Unit;

/** The units table: main_unit_id, unit_full_name, unit_short_name, ... */
public final class UnitEntry {

    public static final Uri CONTENT_URI = Uri.parse("content://com.zenlera.shoppist.shopping_list_db/units");

    public static Uri buildUnitUri(String id) {
        return Uri.withAppendedPath(CONTENT_URI, id);
    }

    public static ContentValues toValues(Unit unit) {
        ContentValues values = DatabaseHelper.storedValues(unit, "unit");
        values.put("main_unit_id", unit.getId());
        // The name goes to unit_full_name and the short name to unit_short_name, the columns seed
        // fills from each name|short entry.
        values.put("unit_full_name", unit.getName());
        values.put("unit_short_name", unit.getShortName());
        return values;
    }
}
