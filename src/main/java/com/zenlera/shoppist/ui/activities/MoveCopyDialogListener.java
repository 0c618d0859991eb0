/*
 * On the positive button with a row checked, the target list is read from the "object" entry of
 * the SimpleAdapter's row map. Every selected item is copied with the target's id as its parent
 * and marked dirty. A move passes both the originals and the copies to updateItems. A copy gives
 * each item a new id from its name, clears its Parse id and stamps the current time before adding.
 * Both paths report through ListCheckedCallback.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Choose moves the selected items to the checked list, or adds copies there (new ids, not synced). */
public class MoveCopyDialogListener implements DialogInterface.OnClickListener {

    private final ShoppingListItemActivity activity;
    private final SimpleAdapter listAdapter;
    private final ListView listView;
    private final boolean isCopy;

    public MoveCopyDialogListener(ShoppingListItemActivity activity, SimpleAdapter listAdapter,
                                  ListView listView, boolean isCopy) {
        this.activity = activity;
        this.listAdapter = listAdapter;
        this.listView = listView;
        this.isCopy = isCopy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int position = listView.getCheckedItemPosition();
        // Any other button, or no checked row (INVALID_POSITION), returns without changing
        // anything.
        if (which != DialogInterface.BUTTON_POSITIVE || position == ListView.INVALID_POSITION) {
            return;
        }
        ShoppingList target = (ShoppingList) ((Map<?, ?>) listAdapter.getItem(position)).get("object");
        List<ShoppingListItem> items = activity.adapter.getSelectedItems();
        List<ShoppingListItem> copies = new ArrayList<>();
        for (ShoppingListItem item : items) {
            // Even for a move, the selected originals are left unchanged and are passed alongside
            // the copies.
            ShoppingListItem copy = new ShoppingListItem(item);
            copy.setParentListId(target.getId());
            copy.setDirty(true);
            if (isCopy) {
                copy.setId(ErrorMessageFormatter.generateId(item.getName()));
                copy.setParseId(null);
                copy.setTimeCreated(System.currentTimeMillis());
            }
            copies.add(copy);
        }
        if (isCopy) {
            App.getInstance().getItemsManager().add(copies, new ListCheckedCallback(activity));
        } else {
            App.getInstance().getItemsManager().updateItems(items, copies, new ListCheckedCallback(activity));
        }
    }
}
