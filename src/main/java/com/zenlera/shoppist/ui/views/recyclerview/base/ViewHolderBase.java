package com.zenlera.shoppist.ui.views.recyclerview.base;

import android.view.View;

import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;

/**
 * The clickable holder of a list's item rows (the list items screen).
 */
public class ViewHolderBase extends RecyclerItemClickListener {

    public ViewHolderBase(View itemView, ItemClickListener listener) {
        super(itemView, listener);
    }
}
