/*
 * Holds the fields shared by the stored models and two halves of their persistence. readStored
 * fills the sync fields from a cursor row given a column prefix, and writeBase and readBase move
 * the shared fields into a Parcel and back. Subclasses write and read the base first and their own
 * fields after, so both sides must keep one order. hidden is neither read from a cursor nor
 * parcelled, so after either it is false.
 */
package com.zenlera.shoppist.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What every stored model shares. removed mirrors the stored *_is_deleted column; deleted is each
 * model's own flag.
 */
public abstract class BaseModel implements Parcelable {

    protected String id;
    protected String name;
    protected String parseId;
    protected boolean dirty;
    protected boolean synced;
    protected boolean removed;
    protected boolean hidden;
    protected long timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParseId() {
        return parseId;
    }

    public void setParseId(String parseId) {
        this.parseId = parseId;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** Reads the parse id, deleted, dirty and timestamp columns named with the given prefix. */
    protected void readStored(Cursor cursor, String prefix) {
        // Every prefixed column must be in the row, e.g. prefix "category" needs
        // category_parse_id, category_is_deleted, category_is_dirty and category_timestamp.
        parseId = cursor.getString(cursor.getColumnIndex(prefix + "_parse_id"));
        // Any nonzero stored int counts as true.
        removed = cursor.getInt(cursor.getColumnIndex(prefix + "_is_deleted")) != 0;
        dirty = cursor.getInt(cursor.getColumnIndex(prefix + "_is_dirty")) != 0;
        timestamp = cursor.getLong(cursor.getColumnIndex(prefix + "_timestamp"));
    }

    protected void writeBase(Parcel dest) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(parseId);
        // Each boolean travels as one byte, 1 or 0.
        dest.writeByte((byte) (dirty ? 1 : 0));
        dest.writeByte((byte) (synced ? 1 : 0));
        dest.writeByte((byte) (removed ? 1 : 0));
        dest.writeLong(timestamp);
    }

    protected void readBase(Parcel source) {
        id = source.readString();
        name = source.readString();
        parseId = source.readString();
        // Must read in exactly writeBase's order, or every later field is read from the wrong
        // bytes.
        dirty = source.readByte() != 0;
        synced = source.readByte() != 0;
        removed = source.readByte() != 0;
        timestamp = source.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract boolean isDeleted();

    public abstract void setDeleted(boolean deleted);
}
