package com.zenlera.shoppist.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemStyle;

/** Drags list rows up and down while the adapter is in manual sort mode. */
public class ManualSortCallback extends ItemTouchHelper.Callback {

    private final BaseItemListActivity<?, ?, ?> activity;

    public ManualSortCallback(BaseItemListActivity<?, ?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        boolean draggable = activity.shoppingListAdapter.isManualSortMode() && holder instanceof RecyclerItemStyle;
        return makeMovementFlags(draggable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        if (!(to instanceof RecyclerItemStyle)) {
            return false;
        }
        int fromPosition = childPosition(from);
        int toPosition = childPosition(to);
        activity.shoppingListAdapter.moveItem(fromPosition, toPosition);
        activity.expandableManager.notifyChildItemMoved(0, fromPosition, toPosition);
        return true;
    }

    private int childPosition(RecyclerView.ViewHolder holder) {
        return RecyclerViewExpandableItemManager.getPackedPositionChild(
                activity.expandableManager.getExpandablePosition(holder.getAdapterPosition()));
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);
        // The rows take their new positions.
        activity.shoppingListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }
}
