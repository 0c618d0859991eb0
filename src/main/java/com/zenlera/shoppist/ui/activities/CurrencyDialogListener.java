package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.Currency;

/** The answer to a save in the currency dialog: the list loads again, or the error is shown. */
public class CurrencyDialogListener implements DataCallback<Currency> {

    private final BaseListActivity<?> activity;

    public CurrencyDialogListener(BaseListActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Currency result) {
        activity.onDataChanged();
    }

    @Override
    public void onError(Exception e) {
        activity.onDataError(e);
    }
}
