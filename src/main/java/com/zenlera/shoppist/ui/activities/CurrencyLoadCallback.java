package com.zenlera.shoppist.ui.activities;

import android.app.Activity;
import android.widget.Toast;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/** The answer to loading the default currency; the lists show no prices, so only a failure is shown. */
public class CurrencyLoadCallback implements DataCallback<Currency> {

    private final Activity activity;

    public CurrencyLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Currency result) {
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(activity, ErrorMessageFormatter.format(activity, e.getMessage()), Toast.LENGTH_LONG).show();
    }
}
