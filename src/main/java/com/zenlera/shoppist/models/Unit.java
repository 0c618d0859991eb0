/*
 * Holds a measurement unit with a full name and a short name. It is built from a joined Cursor
 * row, a Parcel or a ParseObject, and written back to a Parcel. The Cursor and ParseObject
 * constructors start from the no-argument defaults, and equality rests on the id alone.
 */
package com.zenlera.shoppist.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.parse.ParseObject;

public class Unit  extends BaseModel {

    private String shortName;
    /**
     * Set only through setDeleted or a Parcel. The stored unit_is_deleted value goes to the
     * inherited removed flag instead.
     */
    private boolean deleted;

    public static final Parcelable.Creator<Unit> CREATOR =
            new Parcelable.Creator<Unit>() {
                @Override
                public Unit createFromParcel(Parcel source) {
                    return new Unit(source);
                }

                @Override
                public Unit[] newArray(int size) {
                    return new Unit[size];
                }
            };

    public Unit() {
        this.name = "";
        this.shortName = "";
        this.timestamp = 0;
    }

    /**
     * Takes the id from main_unit_id and the names from unit_full_name and unit_short_name.
     * ShoppingListItem passes its own row here, so item queries must include these columns too.
     */
    public Unit(Cursor cursor) {
        this();
        setId(cursor.getString(cursor.getColumnIndex("main_unit_id")));
        setName(cursor.getString(cursor.getColumnIndex("unit_full_name")));
        setShortName(cursor.getString(cursor.getColumnIndex("unit_short_name")));
        setParseId(cursor.getString(cursor.getColumnIndex("unit_parse_id")));
        // Deleted, dirty and timestamp columns may be absent from a query. getColumnIndexOrThrow
        // then throws IllegalArgumentException, and the defaults false, false and 0 are used.
        try {
            setRemoved(cursor.getInt(cursor.getColumnIndexOrThrow("unit_is_deleted")) != 0);
        } catch (IllegalArgumentException e) {
            setRemoved(false);
        }
        try {
            setDirty(cursor.getInt(cursor.getColumnIndexOrThrow("unit_is_dirty")) != 0);
        } catch (IllegalArgumentException e) {
            setDirty(false);
        }
        try {
            setTimestamp(cursor.getLong(cursor.
                    getColumnIndexOrThrow("unit_timestamp")));
        } catch (IllegalArgumentException e) {
            setTimestamp(0);
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them: id, the two names, parseId, dirty,
     * timestamp, deleted, then synced.
     */
    public Unit(Parcel source) {
        id = source.readString();
        name = source.readString();
        shortName = source.readString();
        parseId = source.readString();
        dirty = source.readByte() != 0;
        timestamp = source.readLong();
        deleted = source.readByte() != 0;
        synced = source.readByte() != 0;
    }

    /**
     * Keeps the Parse object id as parseId, while main_unit_id supplies the app's id and
     * unit_is_deleted feeds removed.
     */
    public Unit(ParseObject parseObject) {
        this();
        setId(parseObject.getString("main_unit_id"));
        setName(parseObject.getString("unit_full_name"));
        setShortName(parseObject.getString("unit_short_name"));
        setParseId(parseObject.getObjectId());
        setTimestamp(parseObject.getLong("timestamp"));
        setRemoved(parseObject.getBoolean("unit_is_deleted"));
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Units are equal when their ids are equal, whatever their names. The other unit's id must be
     * non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof Unit)) return false;
        Unit unit = (Unit) o;
        return unit.getId().equals(getId());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public String getShortName() {
        return shortName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(parseId);
        dest.writeByte((byte) (dirty ? 1 : 0));
        dest.writeLong(timestamp);
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeByte((byte) (synced ? 1 : 0));
    }
}
