package com.zenlera.shoppist.ui.views.recyclerview.base;

import android.view.View;

import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;

/**
 * The clickable holder of a list's item rows (the shopping lists screen).
 */
public class RecyclerItemStyle extends RecyclerItemClickListener {

    public RecyclerItemStyle(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }
}
