package com.zenlera.shoppist.adapters;

import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;

/** The currencies list; selection runs through the screen's AnimBoxes, so its menu helper is not needed here. */
public class CurrencyAdapter extends CatalogueAdapter<Currency> {

    public CurrencyAdapter(Context context, Cursor cursor, DrawerMenuHelper menuHelper) {
        super(context, cursor);
    }

    @Override
    protected Currency read(Cursor cursor) {
        return new Currency(cursor);
    }

    @Override
    protected void bind(TextView badge, TextView title, Currency item) {
        badge.setText(item.getSymbol());
        title.setText(item.getName());
    }
}
