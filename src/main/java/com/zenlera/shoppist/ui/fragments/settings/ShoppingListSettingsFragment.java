/*
 * Shows the shopping list settings and fills the default currency list preference from the
 * currency content provider at creation. Each row's currency_name becomes a shown entry, and its
 * main_currency_id becomes the stored value at the same index.
 */
package com.zenlera.shoppist.ui.fragments.settings;

import android.database.Cursor;
import android.os.Bundle;
import android.preference.ListPreference;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.database.CurrencyEntry;
import com.zenlera.shoppist.preferences.settings.AppSettings;

/** The list settings; the default currency is chosen from the currencies that are not deleted. */
public class ShoppingListSettingsFragment extends BaseSettingsFragment {

    public static ShoppingListSettingsFragment newInstance() {
        return new ShoppingListSettingsFragment();
    }

    @Override
    protected int getPreferencesResId() {
        return R.xml.settings_shopping_lists;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListPreference currencyPreference = (ListPreference) findPreference(AppSettings.DEFAULT_CURRENCY);
        // try-with-resources closes the cursor even if reading a column throws. The filter
        // compares currency_is_deleted with the text "0".
        try (Cursor cursor = getActivity().getContentResolver().query(CurrencyEntry.CONTENT_URI,
                null, "currency_is_deleted=?", new String[]{"0"}, null)) {
            // Both arrays are sized by the row count and filled by cursor position, so entry i and
            // value i always come from the same row. With no rows, both arrays are empty.
            String[] names = new String[cursor.getCount()];
            String[] ids = new String[cursor.getCount()];
            while (cursor.moveToNext()) {
                names[cursor.getPosition()] = cursor.getString(cursor.getColumnIndex("currency_name"));
                ids[cursor.getPosition()] = cursor.getString(cursor.getColumnIndex("main_currency_id"));
            }
            currencyPreference.setEntries(names);
            currencyPreference.setEntryValues(ids);
        }
    }
}
