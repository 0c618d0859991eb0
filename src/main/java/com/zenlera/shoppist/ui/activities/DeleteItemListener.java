/*
 * Answers the confirm dialog shown after a child row was swiped away. The group and child
 * positions are fixed when it is built, and the item is looked up from the adapter by them only
 * when a button is pressed.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.DialogInterface;

import com.zenlera.shoppist.models.ShoppingListItem;

import java.util.Collections;

/** The answer to deleting a swiped item: delete it, or bring its row back. */
public class DeleteItemListener implements DialogInterface.OnClickListener {

    private final BaseItemsActivity<?, ?, ?, ?> activity;
    private final int groupPos;
    private final int childPos;

    public DeleteItemListener(BaseItemsActivity<?, ?, ?, ?> activity, int groupPos, int childPos) {
        this.activity = activity;
        this.groupPos = groupPos;
        this.childPos = childPos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The rows must not have shifted while the dialog was open, or these positions would name
        // another item.
        ShoppingListItem item = activity.adapter.getChildItem(groupPos, childPos);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.deleteItems(Collections.singletonList(item));
        } else {
            // Any button but the positive one un-hides the item and redraws only that child row.
            item.setHidden(false);
            activity.expandableManager.notifyChildItemChanged(groupPos, childPos);
        }
    }
}
