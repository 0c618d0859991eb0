/*
 * Reads a shopping list's rows from a cursor and shows them as an expandable, swipeable list with
 * one group per category. swapCursor builds the items, drops selections that are gone and calls
 * refresh. refresh picks the manual order or the saved sort mode, and sort regroups by category id
 * and flattens the groups back into items. After a drag, moveItem and numberItems store the
 * on-screen order as manual positions, so the next manual sort shows the same order. Clicks, long
 * clicks and swipes are passed to the owning activity together with the holder's stored group
 * position.
 */
package com.zenlera.shoppist.adapters;

import android.database.Cursor;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableSwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.models.ItemStatus;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.activities.BaseItemsActivity;
import com.zenlera.shoppist.ui.activities.ManualSortCallback;
import com.zenlera.shoppist.ui.views.animboxes.SelectableAdapter;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;
import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;
import com.zenlera.shoppist.ui.views.recyclerview.base.ViewHolderBase;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A list's items grouped by category, each group where its first item sorts; swipe right edits, left deletes.
 * In manual sort mode each row shows a drag handle that moves it within its group.
 */
public class ShoppingListItemsAdapter extends ManualSortAdapter<RecyclerItemClickListener, ViewHolderBase>
        implements ExpandableSwipeableItemAdapter<RecyclerItemClickListener, ViewHolderBase>,
        SelectableAdapter<ShoppingListItem>, ItemClickListener {

    /** Row ids are hashes of the model ids, cut to the 27 bits the expandable list allows. */
    private static final int ID_MASK = 0x7FFFFFF;

    /**
     * Receives clicks, swipes and delete requests, and supplies the item touch helper that the
     * drag handles use.
     */
    private final BaseItemsActivity<ShoppingListItem, ShoppingList, RecyclerItemClickListener, ViewHolderBase> activity;
    /**
     * Owned by the adapter: it is closed when a different cursor is swapped in.
     */
    private Cursor cursor;
    /**
     * The filters are read only while rows are parsed in swapCursor, so a new filter takes effect
     * on the next swap, not on items already read.
     */
    private Category categoryFilter;
    private Currency currencyFilter;
    private Unit unitFilter;
    /**
     * The flat list in display order; joinGroups replaces it after every sort or move rather than
     * changing it in place.
     */
    private List<ShoppingListItem> items = new ArrayList<>();
    /**
     * Parallel to children: groups.get(i) is the category of children.get(i), and it is null for
     * the group of items without a category.
     */
    private final List<Category> groups = new ArrayList<>();
    private final List<List<ShoppingListItem>> children = new ArrayList<>();
    /**
     * The selection, matched through ShoppingListItem's equals and hashCode; while it is non-empty
     * every row shows a checkbox.
     */
    private final Set<ShoppingListItem> checked = new HashSet<>();

    public ShoppingListItemsAdapter(BaseItemsActivity<ShoppingListItem, ShoppingList, RecyclerItemClickListener, ViewHolderBase> activity,
                                    Cursor cursor, DrawerMenuHelper menuHelper) {
        this.activity = activity;
        // Stable ids let the RecyclerView match rows across notifyDataSetChanged; they come from
        // getGroupId and getChildId.
        setHasStableIds(true);
        // Reading the cursor here builds the groups before the first layout asks for counts.
        swapCursor(cursor);
    }

    public void setCategoryFilter(Category categoryFilter) {
        this.categoryFilter = categoryFilter;
    }

    public void setCurrencyFilter(Currency currencyFilter) {
        this.currencyFilter = currencyFilter;
    }

    public void setUnitFilter(Unit unitFilter) {
        this.unitFilter = unitFilter;
    }

    /** Reads the rows, the filters standing in for a missing or deleted category, currency or unit. */
    public void swapCursor(Cursor newCursor) {
        // Passing the cursor already held re-reads it without closing it.
        if (cursor != null && cursor != newCursor) {
            cursor.close();
        }
        cursor = newCursor;
        items = new ArrayList<>();
        if (cursor != null) {
            // Rewinding to -1 makes the loop start at the first row even if the cursor was read
            // before.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                ShoppingListItem item = new ShoppingListItem(cursor);
                if (item.isCategoryInvalid()) item.setCategory(categoryFilter);
                if (item.isCurrencyInvalid()) item.setCurrency(currencyFilter);
                if (item.isUnitInvalid()) item.setUnit(unitFilter);
                items.add(item);
            }
        }
        // Drops selected items that are no longer among the new rows, by equality.
        checked.retainAll(items);
        refresh();
    }

    /**
     * A null cursor closes the old one and leaves items, groups and selection empty.
     */
    public void clear() {
        swapCursor(null);
    }

    /**
     * Returns the current list object; the next sort replaces it, so a caller holding it keeps the
     * old order.
     */
    public List<ShoppingListItem> getItems() {
        return items;
    }

    /**
     * Indexes the group first, then the child within it; positions outside the lists throw
     * IndexOutOfBoundsException.
     */
    public ShoppingListItem getChildItem(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public boolean isChecked(ShoppingListItem item) {
        return checked.contains(item);
    }

    @Override
    public void setChecked(ShoppingListItem item, boolean isChecked) {
        if (isChecked) checked.add(item);
        else checked.remove(item);
    }

    @Override
    public void moveItem(int groupPosition, int fromPosition, int toPosition) {
        // Removing then inserting moves the item within its group only: for [A,B,C], moving 0 to 2
        // gives [B,C] and then [B,C,A].
        List<ShoppingListItem> group = children.get(groupPosition);
        group.add(toPosition, group.remove(fromPosition));
        joinGroups();
        numberItems();
    }

    @Override
    protected void numberItems() {
        // Positions run across all groups in flat order, so groups [[A,B],[C]] give A=0, B=1, C=2.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setManualSortPosition(i);
        }
    }

    public void sortByName() {
        sort(1);
    }

    public void sortByPriority() {
        sort(2);
    }

    public void sortByCategory() {
        sort(3);
    }

    public void sortByTimeCreated() {
        sort(4);
    }

    public void refresh() {
        // Manual sort overrides the saved mode; mode 1 or any value not handled in sort falls to
        // sorting by name.
        sort(AppSettings.isManualSortEnabled() ? 0 : AppSettings.getSortMode());
    }

    private void sort(int mode) {
        Comparator<ShoppingListItem> byName = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
        Comparator<ShoppingListItem> comparator;
        switch (mode) {
            case 0:
                comparator = Comparator.comparingInt(ShoppingListItem::getManualSortPosition);
                break;
            case 2:
                // Highest priority first.
                comparator = Comparator.comparing(ShoppingListItem::getPriority, Collections.reverseOrder());
                break;
            case 3:
                // Items without a category get the name "", so in this mode they come before named
                // categories.
                comparator = Comparator.comparing(item -> name(item.getCategory()).toLowerCase());
                break;
            case 4:
                comparator = Comparator.comparingLong(ShoppingListItem::getTimeCreated);
                break;
            default:
                comparator = byName;
        }
        List<ShoppingListItem> sorted = new ArrayList<>(items);
        // Sorts a copy with a case-insensitive name tie-break in every mode; for example, two
        // items of equal priority are ordered by name.
        Collections.sort(sorted, comparator.thenComparing(byName));

        // Insertion order decides the group order, and LinkedHashMap accepts the null key that
        // collects all items without a category.
        Map<String, List<ShoppingListItem>> byCategory = new LinkedHashMap<>();
        Map<String, Category> categories = new LinkedHashMap<>();
        for (ShoppingListItem item : sorted) {
            // Keyed by id, so different Category objects with equal ids share one group, and the
            // header shows the first item's category.
            String key = item.getCategory() == null ? null : item.getCategory().getId();
            if (!byCategory.containsKey(key)) {
                byCategory.put(key, new ArrayList<>());
                categories.put(key, item.getCategory());
            }
            // Example: a name sort [Apple (Fruit), Bread (Bakery), Cherry (Fruit)] gives Fruit
            // [Apple, Cherry], then Bakery [Bread].
            byCategory.get(key).add(item);
        }
        groups.clear();
        groups.addAll(categories.values());
        children.clear();
        children.addAll(byCategory.values());
        // Rebuilds items in grouped order, which differs from the sorted order when categories
        // interleave.
        joinGroups();
        notifyDataSetChanged();
    }

    // A new list each time: a save running off the main thread may still read the old one.
    private void joinGroups() {
        items = new ArrayList<>();
        for (List<ShoppingListItem> group : children) {
            items.addAll(group);
        }
    }

    private static String name(Category category) {
        return category == null || category.getName() == null ? "" : category.getName();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        Category category = groups.get(groupPosition);
        // A null category or id gets 0; the mask also clears the sign bit, so a hash of -1 becomes
        // 0x7FFFFFF.
        return category == null || category.getId() == null ? 0 : category.getId().hashCode() & ID_MASK;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition).getId().hashCode() & ID_MASK;
    }

    @Override
    public RecyclerItemClickListener onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_group_row, parent, false);
        // Group rows use RecyclerItemClickListener holders; onItemClick tells them from child rows
        // by holder type.
        return new RecyclerItemClickListener(view, this);
    }

    @Override
    public ViewHolderBase onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_child_row, parent, false);
        ViewHolderBase holder = new ViewHolderBase(view, this);
        // Ties the row's drag handle to the activity's touch helper; binding shows the handle only
        // in manual sort mode.
        ManualSortCallback.dragByHandle(holder, activity.itemTouchHelper);
        return holder;
    }

    @Override
    public void onBindGroupViewHolder(RecyclerItemClickListener holder, int groupPosition, int viewType) {
        // Stored on the holder so click callbacks can report the group.
        holder.groupPosition = groupPosition;
        Category category = groups.get(groupPosition);
        TextView name = (TextView) holder.itemView.findViewById(R.id.group_name);
        name.setText(name(category));
        // A color of 0 is fully transparent, so items without a category show no color bar.
        holder.itemView.findViewById(R.id.group_color).setBackgroundColor(category == null ? 0 : category.getColor());
    }

    @Override
    public void onBindChildViewHolder(ViewHolderBase holder, int groupPosition, int childPosition, int viewType) {
        holder.groupPosition = groupPosition;
        holder.childPosition = childPosition;
        ShoppingListItem item = getChildItem(groupPosition, childPosition);

        TextView name = (TextView) holder.itemView.findViewById(R.id.item_name);
        // The row text comes from the formatter applied to a one-item list, trimmed.
        name.setText(ErrorMessageFormatter.formatItems(Collections.singletonList(item)).trim());
        boolean done = item.getStatus() == ItemStatus.DONE;
        // The strike-through flag is set or cleared explicitly because a recycled view may still
        // carry it from another item.
        name.setPaintFlags(done ? name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                : name.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        name.setEnabled(!done);

        CheckBox check = (CheckBox) holder.itemView.findViewById(R.id.item_check);
        // Checkboxes show in every row as soon as anything is selected, and in none when nothing
        // is.
        check.setVisibility(checked.isEmpty() ? View.GONE : View.VISIBLE);
        check.setChecked(checked.contains(item));
        holder.itemView.setActivated(checked.contains(item));
        holder.itemView.findViewById(R.id.drag_handle).setVisibility(isManualSortMode() ? View.VISIBLE : View.GONE);
        // Swiped (hidden) items are drawn slid off to the right so a rebound row stays out of
        // view; other rows are reset to 0 because views are recycled.
        holder.setSwipeItemHorizontalSlideAmount(item.isHidden() ? SwipeableItemConstants.OUTSIDE_OF_THE_WINDOW_RIGHT : 0);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerItemClickListener holder, int groupPosition, int x, int y, boolean expand) {
        return true;
    }

    @Override
    public void onItemClick(RecyclerItemHolder holder, int position, long id) {
        // ViewHolderBase holders go to the item callbacks, and any other holder is cast to a group
        // holder; both report groupPosition, not the adapter position.
        if (holder instanceof ViewHolderBase) {
            activity.onItemClick(holder, holder.groupPosition, id);
        } else {
            activity.onGroupClick((RecyclerItemClickListener) holder, holder.groupPosition, id);
        }
    }

    @Override
    public boolean onItemLongClick(RecyclerItemHolder holder, int position, long id) {
        if (holder instanceof ViewHolderBase) {
            return activity.onItemLongClick(holder, holder.groupPosition, id);
        }
        return activity.onGroupLongClick((RecyclerItemClickListener) holder, holder.groupPosition, id);
    }

    @Override
    public int onGetGroupItemSwipeReactionType(RecyclerItemClickListener holder, int groupPosition, int x, int y) {
        // Group headers never swipe; child rows may swipe either way horizontally.
        return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
    }

    @Override
    public int onGetChildItemSwipeReactionType(ViewHolderBase holder, int groupPosition, int childPosition, int x, int y) {
        return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
    }

    @Override
    public void onSwipeGroupItemStarted(RecyclerItemClickListener holder, int groupPosition) {
    }

    @Override
    public void onSwipeChildItemStarted(ViewHolderBase holder, int groupPosition, int childPosition) {
    }

    @Override
    public void onSetGroupItemSwipeBackground(RecyclerItemClickListener holder, int groupPosition, int type) {
    }

    @Override
    public void onSetChildItemSwipeBackground(ViewHolderBase holder, int groupPosition, int childPosition, int type) {
    }

    @Override
    public SwipeResultAction onSwipeGroupItem(RecyclerItemClickListener holder, int groupPosition, int result) {
        return null;
    }

    @Override
    public SwipeResultAction onSwipeChildItem(ViewHolderBase holder, int groupPosition, int childPosition, int result) {
        // Any other result returns no action and leaves the item untouched.
        if (result != SwipeableItemConstants.RESULT_SWIPED_RIGHT && result != SwipeableItemConstants.RESULT_SWIPED_LEFT) {
            return null;
        }
        ShoppingListItem item = getChildItem(groupPosition, childPosition);
        // Marked hidden before the activity is told, so a rebind while the swipe is handled keeps
        // the row off screen.
        item.setHidden(true);
        if (result == SwipeableItemConstants.RESULT_SWIPED_RIGHT) {
            // Right swipe goes to onItemSwipe; left swipe asks the activity to confirm the delete.
            activity.onItemSwipe(item, groupPosition, childPosition);
        } else {
            activity.confirmItemDelete(item, groupPosition, childPosition);
        }
        // Keeps the row moved out in the direction of the swipe instead of sliding it back.
        return new SwipeResultActionMoveToSwipedDirection() {
        };
    }
}
