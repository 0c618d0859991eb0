/*
 * Receives taps and long taps on list rows, with the row's holder, adapter position and item id.
 */
package com.zenlera.shoppist.ui.views.recyclerview;

import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;

public interface ItemClickListener {

    void onItemClick(RecyclerItemHolder holder, int position, long id);

    boolean onItemLongClick(RecyclerItemHolder holder, int position, long id);
}
