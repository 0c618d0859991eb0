/*
 * Acts as both the confirm dialog's click listener and the reset callback. Only the positive
 * button calls resetGoods on the catalogue manager, and the result reaches the activity as
 * onDataChanged or onDataError.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.DialogInterface;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.database.DataCallback;

/** Confirmed, the goods go back to the seeded ones and load again. */
public class ResetGoodsListener implements DialogInterface.OnClickListener, DataCallback<Integer> {

    private final BaseListActivity<?> activity;

    public ResetGoodsListener(BaseListActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            App.getInstance().getCatalogueManager().resetGoods(this);
        }
    }

    @Override
    public void onSuccess(Integer result) {
        activity.onDataChanged();
    }

    @Override
    public void onError(Exception e) {
        activity.onDataError(e);
    }
}
