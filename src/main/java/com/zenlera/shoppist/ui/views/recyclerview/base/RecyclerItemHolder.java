package com.zenlera.shoppist.ui.views.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.zenlera.shoppist.R;

/**
 * The row holder of every list: expandable and swipeable, and it knows its group and child
 * position (the adapter sets them when it binds the row).
 */
public class RecyclerItemHolder extends AbstractSwipeableItemViewHolder implements ExpandableItemViewHolder {

    public int groupPosition = RecyclerView.NO_POSITION;
    public int childPosition = RecyclerView.NO_POSITION;
    private int expandStateFlags;

    public RecyclerItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setExpandStateFlags(int flags) {
        expandStateFlags = flags;
    }

    @Override
    public int getExpandStateFlags() {
        return expandStateFlags;
    }

    /** The swipe manager slides the row's container, never the row itself. */
    @Override
    public View getSwipeableContainerView() {
        return itemView.findViewById(R.id.row_container);
    }
}
