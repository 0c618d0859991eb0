/*
 * A coloured category built empty, from a cursor row whose id column the caller names, or from a
 * Parcel. Its own fields follow the base fields in the Parcel in the same order on both sides. The
 * deleted flag is kept apart from the stored removed flag, and isEnabled reads only removed.
 */
package com.zenlera.shoppist.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class Category extends BaseModel {

    private int color;
    private boolean createdByUser;
    /**
     * The cursor constructor never sets this; only setDeleted and the Parcel constructor change
     * it.
     */
    private boolean deleted;

    public static final Parcelable.Creator<Category> CREATOR =
            new Parcelable.Creator<Category>() {
                @Override
                public Category createFromParcel(Parcel source) {
                    return new Category(source);
                }

                @Override
                public Category[] newArray(int size) {
                    return new Category[size];
                }
            };

    public Category() {
    }

    /**
     * Reads the category columns of a (joined) row; the id comes from idColumn, e.g.
     * main_category_id or the referencing row's category id.
     */
    public Category(Cursor cursor, String idColumn) {
        setId(cursor.getString(cursor.getColumnIndex(idColumn)));
        setName(cursor.getString(cursor.getColumnIndex("category_name")));
        setColor(cursor.getInt(cursor.getColumnIndex("category_color")));
        setCreatedByUser(cursor.getInt(cursor.getColumnIndex("category_created_by_user")) != 0);
        // Sets removed from category_is_deleted, so isEnabled is false for a row marked deleted.
        readStored(cursor, "category");
    }

    /**
     * Base fields, then color, createdByUser and deleted, matching writeToParcel.
     */
    public Category(Parcel source) {
        readBase(source);
        color = source.readInt();
        createdByUser = source.readByte() != 0;
        deleted = source.readByte() != 0;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isCreatedByUser() {
        return createdByUser;
    }

    public void setCreatedByUser(boolean createdByUser) {
        this.createdByUser = createdByUser;
    }

    /** A category removed from the catalogue is disabled. */
    public boolean isEnabled() {
        return !removed;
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
        dest.writeByte((byte) (createdByUser ? 1 : 0));
        dest.writeByte((byte) (deleted ? 1 : 0));
    }
}
