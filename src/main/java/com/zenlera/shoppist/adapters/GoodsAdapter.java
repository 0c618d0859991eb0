/*
 * Feeds an expandable list of goods. changeCursor reads every cursor row into a Product, drops
 * checks whose ids are gone and sorts again. sort orders the flat list, then splits it into
 * category groups in that order and redraws. Child rows reuse CatalogueAdapter.bindRow for the
 * tag, background and check box. The fallback category and unit must be set before a product
 * lacking its own is sorted or bound, because categoryOf and unitOf return those fields as they
 * are.
 */
package com.zenlera.shoppist.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.views.animboxes.SelectableAdapter;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;
import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The goods grouped by category. A product whose category or unit is missing or deleted shows the
 * category and unit set here. The goods are sorted by the stored goods sort type (1 name, 3
 * category, 4 newest first) and each group comes where its first product comes. Rows are checked
 * by product id, as in CatalogueAdapter; selection runs through the screen's AnimBoxes.
 */
public class GoodsAdapter extends AbstractExpandableItemAdapter<RecyclerItemHolder, RecyclerItemClickListener>
        implements SelectableAdapter<Product> {

    private final Context context;
    private final List<Product> items = new ArrayList<>();
    private final List<Category> groups = new ArrayList<>();
    private final List<List<Product>> children = new ArrayList<>();
    private final Set<String> checkedIds = new HashSet<>();
    private Cursor cursor;
    private Category category;
    private Unit unit;
    private ItemClickListener itemClickListener;
    private RecyclerViewExpandableItemManager expandableItemManager;

    public GoodsAdapter(Context context, Cursor cursor, DrawerMenuHelper menuHelper) {
        this.context = context;
        setHasStableIds(true);
        // The first sort runs here, while expandableItemManager is still null, so this sort
        // expands no groups.
        changeCursor(cursor);
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** After a new sort the groups are expanded again through this manager. */
    public void setExpandableItemManager(RecyclerViewExpandableItemManager expandableItemManager) {
        this.expandableItemManager = expandableItemManager;
    }

    /** Shows the cursor's goods and closes the previous cursor. */
    public void changeCursor(Cursor newCursor) {
        // The old cursor is closed only when it is a different object, so passing the same cursor
        // again just reads it anew.
        if (cursor != null && cursor != newCursor) {
            cursor.close();
        }
        cursor = newCursor;
        items.clear();
        Set<String> ids = new HashSet<>();
        if (newCursor != null) {
            // Rewinding to -1 makes the loop start at the first row even if the cursor was read
            // before.
            for (newCursor.moveToPosition(-1); newCursor.moveToNext(); ) {
                Product product = new Product(newCursor);
                items.add(product);
                ids.add(product.getId());
            }
        }
        // Products still in the cursor stay checked across a reload; checks for ids that vanished
        // are dropped.
        checkedIds.retainAll(ids);
        // The stored sort type sets the order; any value other than 3 or 4 sorts by name alone.
        sort(AppSettings.getGoodsSortType());
    }

    public void sortByName() {
        sort(1);
    }

    public void sortByCategory() {
        sort(3);
    }

    public void sortByTimeCreated() {
        sort(4);
    }

    private void sort(final int sortType) {
        Collections.sort(items, new Comparator<Product>() {
            @Override
            public int compare(Product a, Product b) {
                // For type 4 the later time comes first: a=5, b=9 gives Long.compare(9, 5) > 0, so
                // b sorts ahead. Equal times fall through to the name comparison.
                if (sortType == 4 && a.getTimeCreated() != b.getTimeCreated()) {
                    return Long.compare(b.getTimeCreated(), a.getTimeCreated());
                }
                // Type 3 compares the category names, using the fallback category where a
                // product's own is missing, ignoring case. Ties, and every other type, are settled
                // by the product name ignoring case.
                int result = sortType == 3 ? categoryOf(a).getName().compareToIgnoreCase(categoryOf(b).getName()) : 0;
                return result != 0 ? result : a.getName().compareToIgnoreCase(b.getName());
            }
        });
        groups.clear();
        children.clear();
        // A group is created when its category id is first met, so groups follow their first
        // product. With a name sort, Apple(Fruit), Bread(Bakery), Cherry(Fruit) give Fruit[Apple,
        // Cherry] then Bakery[Bread].
        Map<String, List<Product>> groupsById = new HashMap<>();
        for (Product product : items) {
            Category productCategory = categoryOf(product);
            List<Product> group = groupsById.get(productCategory.getId());
            if (group == null) {
                group = new ArrayList<>();
                groupsById.put(productCategory.getId(), group);
                groups.add(productCategory);
                children.add(group);
            }
            group.add(product);
        }
        notifyDataSetChanged();
        // Groups are only re-expanded once a manager has been set; otherwise they keep the
        // manager's default state.
        if (expandableItemManager != null) {
            expandableItemManager.expandAll();
        }
    }

    private Category categoryOf(Product product) {
        Category productCategory = product.getCategory();
        // A category with no name, or marked removed, is replaced by the fallback category.
        return productCategory.getName() == null || productCategory.isRemoved() ? category : productCategory;
    }

    private Unit unitOf(Product product) {
        Unit productUnit = product.getUnit();
        // Unlike categories, a unit is replaced when its id, not its name, is null, or when it is
        // marked removed.
        return productUnit.getId() == null || productUnit.isRemoved() ? unit : productUnit;
    }

    public Product getChildItem(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public List<Product> getItems() {
        return items;
    }

    @Override
    public boolean isChecked(Product item) {
        return checkedIds.contains(item.getId());
    }

    @Override
    public void setChecked(Product item, boolean checked) {
        if (checked) {
            checkedIds.add(item.getId());
        } else {
            checkedIds.remove(item.getId());
        }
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
        // Ids are positions: a group's id is its index, and a child's id is its index within its
        // group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public RecyclerItemHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerItemHolder(LayoutInflater.from(context).inflate(R.layout.goods_group, parent, false));
    }

    @Override
    public RecyclerItemClickListener onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.catalogue_item, parent, false);
        return new RecyclerItemClickListener(view, itemClickListener);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerItemHolder holder, int groupPosition, int viewType) {
        // A group row has no child, so its holder gets NO_POSITION as its child position.
        holder.groupPosition = groupPosition;
        holder.childPosition = RecyclerView.NO_POSITION;
        Category group = groups.get(groupPosition);
        holder.itemView.findViewById(R.id.badge).setBackgroundColor(group.getColor());
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(group.getName());
    }

    @Override
    public void onBindChildViewHolder(RecyclerItemClickListener holder, int groupPosition, int childPosition, int viewType) {
        holder.groupPosition = groupPosition;
        holder.childPosition = childPosition;
        Product product = getChildItem(groupPosition, childPosition);
        // The check boxes show on every row as soon as any product is checked.
        CatalogueAdapter.bindRow(context, holder.itemView, product, isChecked(product), !checkedIds.isEmpty());
        ((TextView) holder.itemView.findViewById(R.id.badge)).setText(unitOf(product).getShortName());
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(product.getName());
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerItemHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Any group may be expanded or collapsed by touch.
        return true;
    }
}
