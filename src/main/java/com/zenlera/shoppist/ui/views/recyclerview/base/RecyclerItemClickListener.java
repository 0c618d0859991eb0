/*
 * Registers itself for clicks and long clicks on its whole row, and forwards both to the
 * ItemClickListener with the row's adapter position and item id.
 */
package com.zenlera.shoppist.ui.views.recyclerview.base;

import android.view.View;

import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;

/**
 * A row holder that hands clicks and long clicks on its row to an ItemClickListener.
 */
public class RecyclerItemClickListener extends RecyclerItemHolder implements View.OnClickListener,
        View.OnLongClickListener {

    private final ItemClickListener listener;

    public RecyclerItemClickListener(View itemView, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition gives NO_POSITION when the row's position is not known, for example
        // while it is being removed. Listeners should check for it.
        listener.onItemClick(this, getAdapterPosition(), getItemId());
    }

    @Override
    public boolean onLongClick(View v) {
        // The listener's result decides whether the long click is consumed.
        return listener.onItemLongClick(this, getAdapterPosition(), getItemId());
    }
}
