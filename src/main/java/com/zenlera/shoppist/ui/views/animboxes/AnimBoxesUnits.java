package com.zenlera.shoppist.ui.views.animboxes;

import android.content.Context;
import android.view.View;

import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;

/**
 * The selection mode of the flat unit, currency and category lists.
 */
public class AnimBoxesUnits<T> extends AnimBoxesItems<T> {

    public AnimBoxesUnits(Context context, DrawerMenuHelper menuHelper, View listView, SelectableAdapter<T> adapter) {
        super(context, menuHelper, listView, adapter);
    }
}
