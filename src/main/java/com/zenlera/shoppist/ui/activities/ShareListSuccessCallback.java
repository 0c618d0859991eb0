/*
 * Once the sharer has loaded the items grouped by list id, builds an e-mail send intent. The
 * subject is the checked lists' names, and the body is ShoppingListSharer's text for those lists
 * and items. The user picks a mail app from a chooser.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.Intent;
import android.text.TextUtils;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.communication.ShoppingListSharer;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.models.ShoppingListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sends the checked lists with their items by e-mail. */
public class ShareListSuccessCallback implements ShoppingListSharer.SuccessCallback {

    private final BaseItemListActivity<?, ?, ?> activity;

    public ShareListSuccessCallback(BaseItemListActivity<?, ?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsLoaded(Map<String, List<ShoppingListItem>> itemsByListId) {
        // The checked lists are read again here, so the selection must be the one sharing began
        // with; lists named Food and Home give the subject "Food, Home".
        List<ShoppingList> lists = activity.shoppingListAdapter.getCheckedItems();
        List<String> names = new ArrayList<>();
        for (ShoppingList list : lists) {
            names.add(list.getName());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type offers the chooser only apps that handle e-mail.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, TextUtils.join(", ", names));
        intent.putExtra(Intent.EXTRA_TEXT, ShoppingListSharer.toText(lists, itemsByListId));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_mail_using)));
    }
}
