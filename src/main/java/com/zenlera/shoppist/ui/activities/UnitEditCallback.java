package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.Unit;

/** The answer to a save in the unit dialog: the list loads again, or the error is shown. */
public class UnitEditCallback implements DataCallback<Unit> {

    private final BaseListActivity<?> activity;

    public UnitEditCallback(BaseListActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Unit result) {
        activity.onDataChanged();
    }

    @Override
    public void onError(Exception e) {
        activity.onDataError(e);
    }
}
