/*
 * Lists the units that are not deleted, sorted by full name ignoring case, for ListPickerDialog to
 * offer, reading each cursor row into a Unit.
 */
package com.zenlera.shoppist.ui.fragments.dialogs;

import android.database.Cursor;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.loaders.UnitsLoader;
import com.zenlera.shoppist.models.Unit;

/** Offers the units that are not deleted. */
public class UnitPickerDialog extends ListPickerDialog<Unit> {

    public static UnitPickerDialog newInstance() {
        return new UnitPickerDialog();
    }

    @Override
    protected int getTitleResId() {
        return R.string.choose_unit;
    }

    @Override
    protected Cursor query() {
        // Calling loadInBackground directly skips the loader's lifecycle, so the query runs
        // synchronously on whichever thread calls query().
        return new UnitsLoader(getActivity()).loadInBackground();
    }

    @Override
    protected Unit read(Cursor cursor) {
        return new Unit(cursor);
    }
}
