package com.zenlera.shoppist.adapters;

import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;

/** The units list; selection runs through the screen's AnimBoxes, so its menu helper is not needed here. */
public class UnitsAdapter extends CatalogueAdapter<Unit> {

    public UnitsAdapter(Context context, Cursor cursor, DrawerMenuHelper menuHelper) {
        super(context, cursor);
    }

    @Override
    protected Unit read(Cursor cursor) {
        return new Unit(cursor);
    }

    @Override
    protected void bind(TextView badge, TextView title, Unit item) {
        badge.setText(item.getShortName());
        title.setText(item.getName());
    }
}
