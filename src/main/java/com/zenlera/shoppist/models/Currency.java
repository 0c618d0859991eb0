/*
 * A currency with a symbol, read from a cursor row or a Parcel and written to a Parcel in the same
 * order: base fields, symbol, deleted.
 */
package com.zenlera.shoppist.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class Currency extends BaseModel {

    private String symbol;
    private boolean deleted;

    public static final Parcelable.Creator<Currency> CREATOR =
            new Parcelable.Creator<Currency>() {
                @Override
                public Currency createFromParcel(Parcel source) {
                    return new Currency(source);
                }

                @Override
                public Currency[] newArray(int size) {
                    return new Currency[size];
                }
            };

    public Currency() {
    }

    /** Reads the currency columns of a (joined) row. */
    public Currency(Cursor cursor) {
        // The id comes from main_currency_id, so any row passed in must carry that column.
        setId(cursor.getString(cursor.getColumnIndex("main_currency_id")));
        setName(cursor.getString(cursor.getColumnIndex("currency_name")));
        setSymbol(cursor.getString(cursor.getColumnIndex("currency_symbol")));
        // Sets removed from currency_is_deleted; the deleted field stays false here.
        readStored(cursor, "currency");
    }

    /**
     * Reads in writeToParcel's order; changing one side alone misreads the other.
     */
    public Currency(Parcel source) {
        readBase(source);
        symbol = source.readString();
        deleted = source.readByte() != 0;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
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
        dest.writeString(symbol);
        dest.writeByte((byte) (deleted ? 1 : 0));
    }
}
