package com.zenlera.shoppist.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.BaseModel;
import com.zenlera.shoppist.ui.views.animboxes.SelectableAdapter;
import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A flat list of catalogue rows read from a cursor (R.layout.catalogue_item: a badge and a title).
 * Rows are checked by id, so a reload keeps the selection; while any row is checked each row shows
 * its check box. A row's view carries its item as tag.
 */
public abstract class CatalogueAdapter<T extends BaseModel> extends RecyclerView.Adapter<RecyclerItemClickListener>
        implements SelectableAdapter<T> {

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private final Set<String> checkedIds = new HashSet<>();
    private Cursor cursor;
    private ItemClickListener itemClickListener;

    protected CatalogueAdapter(Context context, Cursor cursor) {
        this.context = context;
        swapCursor(cursor);
    }

    protected abstract T read(Cursor cursor);

    protected abstract void bind(TextView badge, TextView title, T item);

    /** Shows the cursor's rows and answers the previous cursor, which stays open. */
    public Cursor swapCursor(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        items.clear();
        Set<String> ids = new HashSet<>();
        if (newCursor != null) {
            for (newCursor.moveToPosition(-1); newCursor.moveToNext(); ) {
                T item = read(newCursor);
                items.add(item);
                ids.add(item.getId());
            }
        }
        checkedIds.retainAll(ids);
        notifyDataSetChanged();
        return old;
    }

    /** Shows the cursor's rows and closes the previous cursor. */
    public void changeCursor(Cursor newCursor) {
        Cursor old = swapCursor(newCursor);
        if (old != null && old != newCursor) {
            old.close();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public boolean isChecked(T item) {
        return checkedIds.contains(item.getId());
    }

    @Override
    public void setChecked(T item, boolean checked) {
        if (checked) {
            checkedIds.add(item.getId());
        } else {
            checkedIds.remove(item.getId());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerItemClickListener onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.catalogue_item, parent, false);
        return new RecyclerItemClickListener(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerItemClickListener holder, int position) {
        T item = items.get(position);
        bindRow(context, holder.itemView, item, isChecked(item), !checkedIds.isEmpty());
        bind((TextView) holder.itemView.findViewById(R.id.badge), (TextView) holder.itemView.findViewById(R.id.title), item);
    }

    /** Tags the row with its item and shows its checked state; the check box shows in selection mode. */
    static void bindRow(Context context, View row, Object item, boolean checked, boolean selectionMode) {
        row.setTag(item);
        row.setBackgroundColor(ContextCompat.getColor(context, checked ? R.color.selected_btn_color : R.color.white));
        CheckBox check = (CheckBox) row.findViewById(R.id.check);
        check.setChecked(checked);
        check.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    }
}
