package com.zenlera.shoppist.ui.views.animboxes;

import java.util.ArrayList;
import java.util.List;

/**
 * What AnimBoxes need of a list's adapter: its items, a checked flag per item and a redraw.
 */
public interface SelectableAdapter<T> {

    List<T> getItems();

    boolean isChecked(T item);

    void setChecked(T item, boolean checked);

    void notifyDataSetChanged();

    /** The checked items, in list order. */
    default List<T> getSelectedItems() {
        List<T> selected = new ArrayList<>();
        for (T item : getItems()) {
            if (isChecked(item)) {
                selected.add(item);
            }
        }
        return selected;
    }
}
