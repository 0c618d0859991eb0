/*
 * Shows the general settings and opens a colour picker when the primary colour preference is
 * tapped, instead of that preference's default handling. Each tap builds a new dialog that marks
 * the current primary colour. The chosen colour is written straight to the fragment's shared
 * preferences under the same key, and then the dialog is closed.
 */
package com.zenlera.shoppist.ui.fragments.settings;

import android.os.Bundle;
import android.preference.Preference;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.views.ColorPickerDialog;

public class GeneralSettingsFragment extends BaseSettingsFragment
        implements Preference.OnPreferenceClickListener, ColorPickerDialog.OnColorSelectedListener {

    /**
     * The dialog opened by the latest tap, kept so onColorSelected can dismiss it; each tap
     * replaces it.
     */
    private ColorPickerDialog colorPickerDialog;

    public static GeneralSettingsFragment newInstance() {
        return new GeneralSettingsFragment();
    }

    @Override
    protected int getPreferencesResId() {
        return R.xml.settings_general;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findPreference(AppSettings.PRIMARY_COLOR).setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        colorPickerDialog = new ColorPickerDialog(getActivity());
        colorPickerDialog.setColor(AppSettings.getPrimaryColor());
        colorPickerDialog.setOnColorSelectedListener(this);
        colorPickerDialog.show();
        // True marks the click as handled.
        return true;
    }

    @Override
    public void onColorSelected(int color) {
        // apply saves in the background, so the UI thread is not blocked by the write.
        getPreferenceManager().getSharedPreferences().edit().putInt(AppSettings.PRIMARY_COLOR, color).apply();
        colorPickerDialog.dismiss();
    }
}
