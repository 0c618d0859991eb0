/*
 * Holds one shopping-list entry and converts it between four forms: a joined database row read
 * through a Cursor, an Android Parcel, a copy of another item, and a ParseObject paired with
 * ready-made Category, Unit and Currency objects. Every constructor first runs the no-argument
 * one, so any field a source leaves out keeps that constructor's default. The Parcel constructor
 * and writeToParcel must handle the same fields in the same order. The nested Category, Unit and
 * Currency travel as their own Parcelables. Identity for equals and hashCode is the pair of item
 * id and parent list id.
 */
package com.zenlera.shoppist.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.parse.ParseObject;

public class ShoppingListItem extends BaseModel implements ListItemModel {

    private String shortDescription;
    private double price;
    private double quantity;
    private long timeCreated;
    private Category category;
    private Priority priority;
    private Unit unit;
    private Currency currency;
    /**
     * Id of the owning list. Together with id it decides equality, so two items that share an id
     * but sit in different lists are not equal.
     */
    private String parentListId;
    /**
     * Starts at -1 from the default constructor. The ParseObject constructor never sets it, so
     * items built that way keep -1.
     */
    private int manualSortPosition;
    /**
     * Separate from the inherited removed flag. The stored is_deleted value from a row or a
     * ParseObject goes to removed, while this field changes only through setDeleted, a copy or a
     * Parcel.
     */
    private boolean deleted;
    /**
     * Items start as not done, and an unknown stored status code leaves this default in place.
     */
    private ItemStatus status = ItemStatus.NOT_DONE;

    public static final Parcelable.Creator<ShoppingListItem> CREATOR =
            new Parcelable.Creator<ShoppingListItem>() {
                @Override
                public ShoppingListItem createFromParcel(Parcel source) {
                    return new ShoppingListItem(source);
                }

                @Override
                public ShoppingListItem[] newArray(int size) {
                    return new ShoppingListItem[size];
                }
            };

    /**
     * Sets the defaults that every other constructor starts from: empty name and description, no
     * priority, a quantity of 1, sort position -1, timestamp 0 and not synced.
     */
    public ShoppingListItem() {
        this.name = "";
        this.shortDescription = "";
        this.priority = Priority.NO_PRIORITY;
        this.quantity = 1;
        this.manualSortPosition = -1;
        this.timestamp = 0;
        this.synced = false;
    }

    /**
     * Reads one row whose columns carry the shopping_list_item_ prefix. The same row must also
     * hold the columns that Unit(Cursor) reads, such as main_unit_id and unit_full_name, plus
     * those read by the Currency and Category constructors. Status and priority are stored as
     * integers and mapped back to enums below.
     */
    public ShoppingListItem(Cursor cursor) {
        this();
        setParentListId(cursor.getString(cursor.getColumnIndex("shopping_list_item_parent_list_id")));
        setId(cursor.getString(cursor.getColumnIndex("shopping_list_item_id")));
        setName(cursor.getString(cursor.getColumnIndex("shopping_list_item_name")));
        setShortDescription(cursor.getString(cursor.getColumnIndex("shopping_list_item_short_description")));
        setUnit(new Unit(cursor));
        setCurrency(new Currency(cursor));
        setPrice(cursor.getDouble(cursor.getColumnIndex("shopping_list_item_price")));
        setTimeCreated(cursor.getLong(cursor.getColumnIndex("shopping_list_item_time_created")));
        setQuantity(cursor.getDouble(cursor.getColumnIndex("shopping_list_item_quantity")));
        setParseId(cursor.getString(cursor.getColumnIndex("shopping_list_item_parse_id")));
        setManualSortPosition(cursor.getInt(cursor.getColumnIndex("shopping_list_item_manual_sort_position")));
        // The deleted, dirty and timestamp columns are optional. getColumnIndexOrThrow throws
        // IllegalArgumentException when a query left one out, and each catch falls back to false,
        // false or 0, so such rows still load.
        try {
            setRemoved(cursor.getInt(cursor.getColumnIndexOrThrow("shopping_list_item_is_deleted")) != 0);
        } catch (IllegalArgumentException e) {
            setRemoved(false);
        }
        try {
            setDirty(cursor.getInt(cursor.getColumnIndexOrThrow("shopping_list_item_is_dirty")) != 0);
        } catch (IllegalArgumentException e) {
            setDirty(false);
        }
        try {
            setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("shopping_list_item_timestamp")));
        } catch (IllegalArgumentException e) {
            setTimestamp(0L);
        }
        // Code 0 means NOT_DONE and 1 means DONE. Any other value leaves the NOT_DONE set by the
        // field initializer.
        switch (cursor.getInt(
                cursor.getColumnIndex("shopping_list_item_status"))) {
            case 0:
                setStatus(ItemStatus.NOT_DONE);
                break;
            case 1:
                setStatus(ItemStatus.DONE);
                break;
        }
        // Codes 0 to 3 map to NO_PRIORITY, LOW, MEDIUM and HIGH. For example, a stored 2 gives
        // MEDIUM, while a 7 keeps NO_PRIORITY from the default constructor.
        switch (cursor.getInt(
                cursor.getColumnIndex("shopping_list_item_priority"))) {
            case 0:
                setPriority(Priority.NO_PRIORITY);
                break;
            case 1:
                setPriority(Priority.LOW);
                break;
            case 2:
                setPriority(Priority.MEDIUM);
                break;
            case 3:
                setPriority(Priority.HIGH);
                break;
        }
        // Category is given the name of the column that holds this item's category id.
        setCategory(new Category(cursor, "shopping_list_item_category_id"));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later read. Nested models are unpacked with this class's class loader.
     */
    public ShoppingListItem(Parcel source) {
        this();
        parentListId = source.readString();
        id = source.readString();
        name = source.readString();
        shortDescription = source.readString();
        status = (ItemStatus) source.readSerializable();
        category = source.readParcelable(ShoppingListItem.class.getClassLoader());
        priority = (Priority) source.readSerializable();
        deleted = source.readByte() != 0;
        price = source.readDouble();
        quantity = source.readDouble();
        unit = source.readParcelable(ShoppingListItem.class.getClassLoader());
        timeCreated = source.readLong();
        currency = source.readParcelable(ShoppingListItem.class.getClassLoader());
        parseId = source.readString();
        manualSortPosition = source.readInt();
        removed = source.readByte() != 0;
        synced = source.readByte() != 0;
        dirty = source.readByte() != 0;
        timestamp = source.readLong();
    }

    /**
     * Copies every field from another item. The setters shown here assign Unit, Currency and
     * Category by reference, so the copy and the source share those objects.
     */
    public ShoppingListItem(ShoppingListItem shoppingListItem) {
        this();
        setParentListId(shoppingListItem.getParentListId());
        setId(shoppingListItem.getId());
        setName(shoppingListItem.getName());
        setShortDescription(shoppingListItem.getShortDescription());
        setUnit(shoppingListItem.getUnit());
        setCurrency(shoppingListItem.getCurrency());
        setPrice(shoppingListItem.getPrice());
        setTimeCreated(shoppingListItem.getTimeCreated());
        setQuantity(shoppingListItem.getQuantity());
        setStatus(shoppingListItem.getStatus());
        setPriority(shoppingListItem.getPriority());
        setCategory(shoppingListItem.getCategory());
        setParseId(shoppingListItem.getParseId());
        setManualSortPosition(shoppingListItem.getManualSortPosition());
        setSynced(shoppingListItem.isSynced());
        setRemoved(shoppingListItem.isRemoved());
        setDeleted(shoppingListItem.isDeleted());
        setDirty(shoppingListItem.isDirty());
        setTimestamp(shoppingListItem.getTimestamp());
    }

    /**
     * Builds an item from a Parse record, with category, unit and currency passed in rather than
     * read from parseObject. Synced stays false and the manual sort position stays -1 from the
     * default constructor.
     */
    public ShoppingListItem(ParseObject parseObject, Category category, Unit unit, Currency currency) {
        this();
        setName(parseObject.getString("shopping_list_item_name"));
        setId(parseObject.getString("shopping_list_item_id"));
        setParentListId(parseObject.getString("shopping_list_item_parent_list_id"));
        setShortDescription(parseObject.getString("shopping_list_item_short_description"));
        setUnit(unit);
        setCategory(category);
        setCurrency(currency);
        setPrice(parseObject.getDouble("shopping_list_item_price"));
        setTimeCreated(parseObject.getLong("shopping_list_item_time_created"));
        setQuantity(parseObject.getDouble("shopping_list_item_quantity"));
        // The Parse object id becomes parseId, which is kept apart from the app's own id read from
        // shopping_list_item_id above.
        setParseId(parseObject.getObjectId());
        // Unlike the other keys, the timestamp key has no shopping_list_item_ prefix.
        setTimestamp(parseObject.getLong("timestamp"));
        // The remote is_deleted flag feeds removed, the same as in the Cursor constructor.
        setRemoved(parseObject.getBoolean("shopping_list_item_is_deleted"));
        // Uses the same status codes as the Cursor constructor: 0 is NOT_DONE and 1 is DONE, and
        // any other value keeps NOT_DONE.
        switch (parseObject.getInt("shopping_list_item_status")) {
            case 0:
                setStatus(ItemStatus.NOT_DONE);
                break;
            case 1:
                setStatus(ItemStatus.DONE);
                break;
        }
        // Priority codes 0 to 3 follow the Cursor constructor, and unknown codes keep NO_PRIORITY.
        switch (parseObject.getInt("shopping_list_item_priority")) {
            case 0:
                setPriority(Priority.NO_PRIORITY);
                break;
            case 1:
                setPriority(Priority.LOW);
                break;
            case 2:
                setPriority(Priority.MEDIUM);
                break;
            case 3:
                setPriority(Priority.HIGH);
                break;
        }
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public void setManualSortPosition(int manualSortPosition) {
        this.manualSortPosition = manualSortPosition;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setStatus(ItemStatus status) {
        this.status = status;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setParentListId(String parentListId) {
        this.parentListId = parentListId;
    }

    @Override
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * 0 signals that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * Two items match when both the id and the parent list id are equal, and every other field is
     * ignored. The other item's id and parent list id are the receivers of equals, so they must be
     * non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof ShoppingListItem)) return false;
        ShoppingListItem shoppingListItem = (ShoppingListItem) o;
        return shoppingListItem.getId().equals(getId()) &&
                shoppingListItem.getParentListId().equals(getParentListId());
    }

    /**
     * Adds the hash codes of id and parentListId, so items that are equal under equals always hash
     * alike. Both fields must be non-null here.
     */
    @Override
    public int hashCode() {
        int result = id.hashCode();
        result += parentListId.hashCode();
        return result;
    }

    @Override
    public long getTimeCreated() {
        return timeCreated;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public ItemStatus getStatus() {
        return status;
    }

    @Override
    public int getManualSortPosition() {
        return manualSortPosition;
    }

    public String getParentListId() {
        return parentListId;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * The category counts as invalid when there is none, when it lacks an id or a name, or when it
     * is not enabled.
     */
    public boolean isCategoryInvalid() {
        return category == null
                || category.getId() == null
                || category.getName() == null
                || !category.isEnabled();
    }

    /**
     * Unlike the category check, the currency and unit checks do not test an enabled state. Only a
     * missing object, id or name makes them invalid.
     */
    public boolean isCurrencyInvalid() {
        return currency == null
                || currency.getId() == null
                || currency.getName() == null;
    }

    public boolean isUnitInvalid() {
        return unit == null
                || unit.getId() == null
                || unit.getName() == null;
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public Unit getUnit() {
        return unit;
    }

    /**
     * Writes in the order the Parcel constructor reads: the four strings, status, category,
     * priority, deleted, price, quantity, unit, creation time, currency, parseId and sort
     * position, then removed, synced, dirty and timestamp. Each boolean goes out as one byte, 1
     * for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentListId);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(shortDescription);
        dest.writeSerializable(status);
        dest.writeParcelable(category, flags);
        dest.writeSerializable(priority);
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeDouble(price);
        dest.writeDouble(quantity);
        dest.writeParcelable(unit, flags);
        dest.writeLong(timeCreated);
        dest.writeParcelable(currency, flags);
        dest.writeString(parseId);
        dest.writeInt(manualSortPosition);
        dest.writeByte((byte) (removed ? 1 : 0));
        dest.writeByte((byte) (synced ? 1 : 0));
        dest.writeByte((byte) (dirty ? 1 : 0));
        dest.writeLong(timestamp);
    }

    public Currency getCurrency() {
        return currency;
    }
}
