/*
 * A common view of list rows; only the manual sort position can be changed through it.
 */
package com.zenlera.shoppist.models;

public interface ListItemModel {

    int getItemType();

    Category getCategory();

    Priority getPriority();

    ItemStatus getStatus();

    long getTimeCreated();

    int getManualSortPosition();

    void setManualSortPosition(int manualSortPosition);
}
