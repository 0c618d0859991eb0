/*
 * Backs the shopping-lists screen with an expandable adapter of at most one group. changeCursor
 * reads every row into a ShoppingList, keeps checks only for ids still present and calls
 * refreshItems, which picks the comparator from the settings. Each sort builds a new sorted list
 * and redraws. In manual sort mode moveItem moves one row and renumbers all manual positions, so
 * the numbers match the order on screen. Group-row clicks return here through ItemClickListener
 * and go on to the activity, while child rows get the activity as their listener.
 */
package com.zenlera.shoppist.adapters;

import android.database.Cursor;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.Priority;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.activities.BaseItemListActivity;
import com.zenlera.shoppist.ui.activities.ManualSortCallback;
import com.zenlera.shoppist.ui.views.animboxes.SelectableAdapter;
import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The shopping lists as one group (headed by their count) in the order AppSettings keeps: manual,
 * or sort type 1 name, 2 priority, else time created. In manual sort mode each row shows a drag
 * handle for itemTouchHelper; while any list is checked every row shows its check box.
 */
public class ShoppingListAdapter extends ManualSortAdapter<RecyclerItemClickListener, RecyclerItemStyle>
        implements SelectableAdapter<ShoppingList>, ItemClickListener {

    /**
     * Compares names ignoring case, so "apples" and "Apples" tie.
     */
    public static final Comparator<ShoppingList> BY_NAME = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
    /** Highest priority first, then by name. */
    public static final Comparator<ShoppingList> BY_PRIORITY = (a, b) -> a.getPriority() != b.getPriority()
            ? b.getPriority().compareTo(a.getPriority()) : BY_NAME.compare(a, b);
    /** Newest first. */
    public static final Comparator<ShoppingList> BY_TIME_CREATED = (a, b) -> Long.compare(b.getTimeCreated(), a.getTimeCreated());
    /**
     * Ascending manual position, as numberItems assigned it.
     */
    public static final Comparator<ShoppingList> BY_MANUAL_POSITION = (a, b) -> Integer.compare(a.getManualSortPosition(), b.getManualSortPosition());

    private final BaseItemListActivity<ShoppingList, RecyclerItemClickListener, RecyclerItemStyle> activity;
    private final ItemTouchHelper itemTouchHelper;
    private List<ShoppingList> items = new ArrayList<>();
    private final Set<String> checkedIds = new HashSet<>();

    public ShoppingListAdapter(BaseItemListActivity<ShoppingList, RecyclerItemClickListener, RecyclerItemStyle> activity,
                               Cursor cursor, ItemTouchHelper itemTouchHelper) {
        this.activity = activity;
        this.itemTouchHelper = itemTouchHelper;
        setHasStableIds(true);
        // The list is built and sorted immediately, so rows exist as soon as the adapter is
        // attached.
        changeCursor(cursor);
    }

    /** Takes the lists of the cursor (the loader keeps and closes it) and sorts them. */
    public void changeCursor(Cursor cursor) {
        List<ShoppingList> lists = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        if (cursor != null) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                ShoppingList list = new ShoppingList(cursor);
                lists.add(list);
                ids.add(list.getId());
            }
        }
        // Lists that are still present stay checked after a reload; checks for vanished ids are
        // dropped.
        checkedIds.retainAll(ids);
        items = lists;
        refreshItems();
    }

    /** Sorts in the order the settings keep and redraws. */
    public void refreshItems() {
        // When manual order is on, it wins over any stored sort type.
        if (AppSettings.isManualSortEnabled()) {
            sort(BY_MANUAL_POSITION);
            return;
        }
        switch (AppSettings.getListsSortType()) {
            case 1:
                sort(BY_NAME);
                break;
            case 2:
                sort(BY_PRIORITY);
                break;
            default:
                sort(BY_TIME_CREATED);
                break;
        }
    }

    public void sortByName() {
        sort(BY_NAME);
    }

    public void sortByPriority() {
        sort(BY_PRIORITY);
    }

    public void sortByTimeCreated() {
        sort(BY_TIME_CREATED);
    }

    // A new list each time: a save running off the main thread may still read the old one.
    private void sort(Comparator<ShoppingList> comparator) {
        List<ShoppingList> sorted = new ArrayList<>(items);
        Collections.sort(sorted, comparator);
        items = sorted;
        notifyDataSetChanged();
    }

    @Override
    public void moveItem(int groupPosition, int fromPosition, int toPosition) {
        // The group position is ignored because there is only one group. Moving from 0 to 2 in
        // [A,B,C,D] removes A to give [B,C,D], then inserts it to give [B,C,A,D]. The lists are
        // then renumbered 0 to 3.
        items.add(toPosition, items.remove(fromPosition));
        numberItems();
    }

    @Override
    protected void numberItems() {
        // Each list's manual position becomes its current index, so after a sort or a move the
        // numbers run 0, 1, 2 with no gaps.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setManualSortPosition(i);
        }
    }

    @Override
    public List<ShoppingList> getItems() {
        return items;
    }

    public ShoppingList getItem(int groupPosition, int childPosition) {
        // There is only one group, so the child position alone picks the list.
        return items.get(childPosition);
    }

    public List<ShoppingList> getCheckedItems() {
        return getSelectedItems();
    }

    @Override
    public boolean isChecked(ShoppingList item) {
        return checkedIds.contains(item.getId());
    }

    @Override
    public void setChecked(ShoppingList item, boolean checked) {
        if (checked) {
            checkedIds.add(item.getId());
        } else {
            checkedIds.remove(item.getId());
        }
    }

    @Override
    public int getGroupCount() {
        // With no lists there is no group, so the count header disappears too.
        return items.isEmpty() ? 0 : 1;
    }

    @Override
    public int getChildCount(int groupPosition) {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The single group always has id 0.
        return 0;
    }

    /**
     * The id comes from the list's own id, not its position, so a row keeps its id when a sort or
     * a drag moves it.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids must fit the expandable wrapper's 27 bits.
        return items.get(childPosition).getId().hashCode() & 0x7FFFFFF;
    }

    @Override
    public RecyclerItemClickListener onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_list_group, parent, false);
        // The adapter is the group row's listener, so header clicks arrive at onItemClick below.
        return new RecyclerItemClickListener(view, this);
    }

    @Override
    public RecyclerItemStyle onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_list_row, parent, false);
        RecyclerItemStyle holder = new RecyclerItemStyle(view, activity);
        // Drag wiring is set once per holder; whether the handle shows is decided at each bind.
        ManualSortCallback.dragByHandle(holder, itemTouchHelper);
        return holder;
    }

    @Override
    public void onBindGroupViewHolder(RecyclerItemClickListener holder, int groupPosition, int viewType) {
        // A header row stores only its group position.
        holder.groupPosition = groupPosition;
        ((TextView) holder.itemView).setText(holder.itemView.getResources()
                .getQuantityString(R.plurals.lists_count, items.size(), items.size()));
    }

    @Override
    public void onBindChildViewHolder(RecyclerItemStyle holder, int groupPosition, int childPosition, int viewType) {
        holder.groupPosition = groupPosition;
        holder.childPosition = childPosition;
        ShoppingList list = items.get(childPosition);
        // The priority text is the entry of R.array.priority at the priority's ordinal, or blank
        // for NO_PRIORITY, so the array must list labels in the enum's order.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.list_name)).setText(list.getName());
        ((TextView) view.findViewById(R.id.priority)).setText(list.getPriority() == Priority.NO_PRIORITY ? ""
                : view.getResources().getStringArray(R.array.priority)[list.getPriority().ordinal()]);
        view.findViewById(R.id.color).setBackgroundColor(list.getColor());
        CheckBox check = (CheckBox) view.findViewById(R.id.check);
        check.setVisibility(checkedIds.isEmpty() ? View.GONE : View.VISIBLE);
        check.setChecked(isChecked(list));
        // Skips the check-box animation, so a recycled row shows its new state at once.
        check.jumpDrawablesToCurrentState();
        view.findViewById(R.id.drag_handle).setVisibility(isManualSortMode() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerItemClickListener holder, int groupPosition, int x, int y, boolean expand) {
        return true;
    }

    @Override
    public boolean getInitialGroupExpandedState(int groupPosition) {
        // The single group starts expanded, so the lists show without a tap.
        return true;
    }

    /** The group row's clicks go to the activity's group handlers. */
    @Override
    public void onItemClick(RecyclerItemHolder holder, int position, long id) {
        // The activity gets the holder's stored group position rather than the adapter position
        // passed in.
        activity.onGroupClick((RecyclerItemClickListener) holder, holder.groupPosition, id);
    }

    @Override
    public boolean onItemLongClick(RecyclerItemHolder holder, int position, long id) {
        return activity.onGroupLongClick((RecyclerItemClickListener) holder, holder.groupPosition, id);
    }
}
