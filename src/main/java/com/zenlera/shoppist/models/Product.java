/*
 * A catalogue product built from a products row joined with its category and unit columns, or from
 * a Parcel. The cursor constructor builds the nested Category and Unit from that same row. In the
 * Parcel the nested models travel as parcelables between the base fields and timeCreated.
 */
package com.zenlera.shoppist.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/** A product of the goods catalogue, with its category and unit. */
public class Product extends BaseModel {

    private Category category;
    private Unit unit;
    private long timeCreated;
    private boolean deleted;

    public static final Parcelable.Creator<Product> CREATOR =
            new Parcelable.Creator<Product>() {
                @Override
                public Product createFromParcel(Parcel source) {
                    return new Product(source);
                }

                @Override
                public Product[] newArray(int size) {
                    return new Product[size];
                }
            };

    public Product() {
    }

    /** Reads a products row joined with its category and unit. */
    public Product(Cursor cursor) {
        setId(cursor.getString(cursor.getColumnIndex("product_id")));
        setName(cursor.getString(cursor.getColumnIndex("product_name")));
        setTimeCreated(cursor.getLong(cursor.getColumnIndex("product_time_created")));
        // Takes the id from product_category_id, the product's own reference, while name, colour
        // and flags come from the joined category columns.
        setCategory(new Category(cursor, "product_category_id"));
        // Unit reads its own columns from this same joined row.
        setUnit(new Unit(cursor));
        // Sets removed from product_is_deleted; deleted stays false.
        readStored(cursor, "product");
    }

    public Product(Parcel source) {
        readBase(source);
        // This class's loader recreates Category and Unit; a null written by writeParcelable comes
        // back as null.
        category = source.readParcelable(Product.class.getClassLoader());
        unit = source.readParcelable(Product.class.getClassLoader());
        timeCreated = source.readLong();
        deleted = source.readByte() != 0;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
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
        dest.writeParcelable(category, flags);
        dest.writeParcelable(unit, flags);
        dest.writeLong(timeCreated);
        dest.writeByte((byte) (deleted ? 1 : 0));
    }
}
