/*
 * Shows notifications through an expandable adapter that uses only groups. Each notification is a
 * group with no children, and groups never expand or collapse by touch. Rows come from a
 * NotificationsCursorHolder, which holds the cursor, maps positions to Notification objects and
 * formats times. The adapter forwards cursor swaps to it and redraws. When a row is bound and the
 * holder's markStored returns true for that position, the notification and its position go to the
 * change listener, if one is set.
 */
package com.zenlera.shoppist.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.Notification;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.activities.NotificationsCursorHolder;
import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;

/**
 * The notifications as groups without children: unread ones in bold, those newer than the last
 * viewed moment marked. A read state changed on screen is handed to the change listener when its
 * row is bound again.
 */
public class NotificationAdapter extends AbstractExpandableItemAdapter<RecyclerItemHolder, RecyclerItemHolder> {

    private final Context context;
    private final NotificationsCursorHolder cursorHolder;
    private ItemClickListener itemClickListener;
    private NotificationChangeListener changeListener;

    public NotificationAdapter(Context context, Cursor cursor, NotificationsCursorHolder cursorHolder) {
        this.context = context;
        this.cursorHolder = cursorHolder;
        cursorHolder.swapCursor(cursor);
        // Stable ids work here because each group's id is the notification's own id, not its
        // position.
        setHasStableIds(true);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setNotificationChangeListener(NotificationChangeListener listener) {
        changeListener = listener;
    }

    public void swapCursor(Cursor cursor) {
        cursorHolder.swapCursor(cursor);
        notifyDataSetChanged();
    }

    public Notification getItem(int position) {
        return cursorHolder.get(position);
    }

    @Override
    public int getGroupCount() {
        return cursorHolder.getCount();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getItem(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public RecyclerItemHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_item, parent, false);
        // The click listener is passed in when the holder is created, so set it before rows are
        // first created.
        return new RecyclerItemClickListener(view, itemClickListener);
    }

    @Override
    public RecyclerItemHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Never called for a real row, since getChildCount always returns 0.
        return null;
    }

    @Override
    public void onBindGroupViewHolder(RecyclerItemHolder holder, int groupPosition, int viewType) {
        Notification notification = getItem(groupPosition);
        TextView text = holder.itemView.findViewById(R.id.notification_text);
        text.setText(notification.getText());
        text.setTypeface(notification.isRead() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        ((TextView) holder.itemView.findViewById(R.id.notification_time))
                .setText(cursorHolder.formatTime(notification));
        // Only a time strictly after the last viewed moment shows the marker. INVISIBLE rather
        // than GONE keeps the marker's space, so rows line up.
        holder.itemView.findViewById(R.id.notification_new).setVisibility(
                notification.getTime() > AppSettings.getLastViewedTime() ? View.VISIBLE : View.INVISIBLE);
        // markStored is called first, so it runs for every bound row even when no listener is set.
        if (cursorHolder.markStored(groupPosition) && changeListener != null) {
            changeListener.updateNotification(notification, groupPosition);
        }
    }

    @Override
    public void onBindChildViewHolder(RecyclerItemHolder holder, int groupPosition, int childPosition, int viewType) {
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerItemHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Touching a notification never expands or collapses it.
        return false;
    }
}
