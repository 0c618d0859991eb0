/*
 * ItemTouchHelper callback for an expandable RecyclerView. The expandable manager turns flat
 * adapter positions into packed group and child positions. Only child rows can be dragged, only up
 * or down, only while the ManualSortAdapter is in manual sort mode, and only within their own
 * group. Drags start from a touch on the handle, not a long press, and swiping does nothing.
 */
package com.zenlera.shoppist.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.adapters.ManualSortAdapter;

import static com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager.getPackedPositionChild;
import static com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager.getPackedPositionGroup;

/** Drags child rows up and down within their group while the adapter is in manual sort mode. */
public class ManualSortCallback extends ItemTouchHelper.Callback {

    private final RecyclerViewExpandableItemManager expandableManager;

    public ManualSortCallback(RecyclerViewExpandableItemManager expandableManager) {
        this.expandableManager = expandableManager;
    }

    /** A touch on the row's drag handle starts dragging the row. */
    public static void dragByHandle(RecyclerView.ViewHolder holder, ItemTouchHelper itemTouchHelper) {
        // The drag starts on finger-down on the handle, and returning false leaves the touch event
        // unconsumed.
        holder.itemView.findViewById(R.id.drag_handle).setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startDrag(holder);
            }
            return false;
        });
    }

    private static ManualSortAdapter<?, ?> adapter(RecyclerView recyclerView) {
        // The RecyclerView holds the expandable manager's wrapper adapter, so the
        // ManualSortAdapter is looked up inside it on each call.
        return WrapperAdapterUtils.findWrappedAdapter(recyclerView.getAdapter(), ManualSortAdapter.class);
    }

    private long position(RecyclerView.ViewHolder holder) {
        return expandableManager.getExpandablePosition(holder.getAdapterPosition());
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // A group header has NO_POSITION as its packed child, so headers get no drag flags; swipe
        // flags are always 0.
        boolean draggable = adapter(recyclerView).isManualSortMode()
                && getPackedPositionChild(position(holder)) != RecyclerView.NO_POSITION;
        return makeMovementFlags(draggable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        long to = position(target);
        // The target must be a child row in the dragged row's group, so items never move onto
        // headers or into other groups.
        return getPackedPositionChild(to) != RecyclerView.NO_POSITION
                && getPackedPositionGroup(to) == getPackedPositionGroup(position(current));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        long fromPacked = position(from);
        int group = getPackedPositionGroup(fromPacked);
        int fromPosition = getPackedPositionChild(fromPacked);
        int toPosition = getPackedPositionChild(position(to));
        // The group comes from the dragged row, which canDropOver makes equal to the target's
        // group; for example, dragging child 2 to child 0 of group 1 calls moveItem(1, 2, 0).
        adapter(recyclerView).moveItem(group, fromPosition, toPosition);
        expandableManager.notifyChildItemMoved(group, fromPosition, toPosition);
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);
        // The rows take their new positions.
        adapter(recyclerView).notifyDataSetChanged();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }
}
