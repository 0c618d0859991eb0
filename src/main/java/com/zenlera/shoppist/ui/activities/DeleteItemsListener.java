/*
 * Deletion flow for a generic list screen. On click it shows the activity's loading dialog when
 * there is one and deletes the items selected in its animated check boxes. As a DataCallback it
 * then hands the result or the error back to the activity.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.DialogInterface;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.BaseModel;

import java.util.List;

/** The delete confirmation of a list screen: deletes its checked items and answers the deletion. */
public class DeleteItemsListener<T extends BaseModel> implements DialogInterface.OnClickListener, DataCallback<List<T>> {

    private final BaseListActivity<T> activity;

    public DeleteItemsListener(BaseListActivity<T> activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
        activity.deleteItems(activity.animBoxes.getSelectedItems());
    }

    @Override
    public void onSuccess(List<T> result) {
        activity.onDataChanged();
    }

    @Override
    public void onError(Exception e) {
        activity.onDataError(e);
    }
}
