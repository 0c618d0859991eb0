/*
 * Deletes the shopping lists checked in the adapter through the shopping-lists manager, with
 * itself as the callback. On success it ends selection mode, toasts a count-based message and
 * refreshes the list. On failure it shows a long toast with the formatted error.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import java.util.List;

/** The delete dialog's confirmation: deletes the checked lists, then ends the selection. */
public class DeleteListsCallback implements DialogInterface.OnClickListener, DataCallback<List<ShoppingList>> {

    private final BaseItemListActivity<?, ?, ?> activity;

    public DeleteListsCallback(BaseItemListActivity<?, ?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getInstance().getShoppingListsManager().delete(activity.shoppingListAdapter.getCheckedItems(), this);
    }

    @Override
    public void onSuccess(List<ShoppingList> result) {
        activity.animBoxesItems.finishSelectionMode();
        // result.size() is passed twice, once to choose the plural form and once as the format
        // argument, so deleting 3 lists picks the many-form string and fills in 3.
        Toast.makeText(activity, activity.getResources().getQuantityString(R.plurals.delete_shopping_lists,
                result.size(), result.size()), Toast.LENGTH_SHORT).show();
        activity.refreshList();
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(activity, ErrorMessageFormatter.format(activity, e.getMessage()), Toast.LENGTH_LONG).show();
    }
}
