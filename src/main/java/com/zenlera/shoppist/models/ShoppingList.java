/*
 * A shopping list read from a cursor row or a Parcel and written to a Parcel. Priority is stored
 * in the database as its ordinal but travels through the Parcel as a Serializable. Colour,
 * creation time and manual sort position travel as plain numbers after the base fields, in the
 * same order on both sides.
 */
package com.zenlera.shoppist.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingList extends BaseModel {

    private int color;
    /**
     * A list built empty has NO_PRIORITY rather than null until a priority is set.
     */
    private Priority priority = Priority.NO_PRIORITY;
    private long timeCreated;
    /**
     * Starts at -1 for a list built empty; the cursor and Parcel constructors overwrite it.
     */
    private int manualSortPosition = -1;
    private boolean deleted;

    public static final Parcelable.Creator<ShoppingList> CREATOR =
            new Parcelable.Creator<ShoppingList>() {
                @Override
                public ShoppingList createFromParcel(Parcel source) {
                    return new ShoppingList(source);
                }

                @Override
                public ShoppingList[] newArray(int size) {
                    return new ShoppingList[size];
                }
            };

    public ShoppingList() {
    }

    public ShoppingList(Cursor cursor) {
        setId(cursor.getString(cursor.getColumnIndex("shopping_list_id")));
        setName(cursor.getString(cursor.getColumnIndex("shopping_list_name")));
        setColor(cursor.getInt(cursor.getColumnIndex("shopping_list_color")));
        // The stored int indexes Priority.values(): 0 gives NO_PRIORITY and 3 gives HIGH; a value
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        setPriority(Priority.values()[cursor.getInt(cursor.getColumnIndex("shopping_list_priority"))]);
        setTimeCreated(cursor.getLong(cursor.getColumnIndex("shopping_list_time_created")));
        setManualSortPosition(cursor.getInt(cursor.getColumnIndex("shopping_list_manual_sort_position")));
        // Sets removed from shopping_list_is_deleted; deleted itself stays false.
        readStored(cursor, "shopping_list");
    }

    public ShoppingList(Parcel source) {
        readBase(source);
        color = source.readInt();
        // Reads the enum back by Java serialization, matching writeSerializable in writeToParcel.
        priority = (Priority) source.readSerializable();
        timeCreated = source.readLong();
        manualSortPosition = source.readInt();
        deleted = source.readByte() != 0;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
    }

    public int getManualSortPosition() {
        return manualSortPosition;
    }

    public void setManualSortPosition(int manualSortPosition) {
        this.manualSortPosition = manualSortPosition;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeBase(dest);
        dest.writeInt(color);
        dest.writeSerializable(priority);
        dest.writeLong(timeCreated);
        dest.writeInt(manualSortPosition);
        dest.writeByte((byte) (deleted ? 1 : 0));
    }
}
