/*
 * Subclasses name an XML resource, which onCreate loads; the fragment listens to shared preference
 * changes only while resumed, from onResume to onPause. Each counted change flags the lists screen
 * for a refresh, and a PRIMARY_COLOR change also recolours the toolbar and calls
 * ActivityNavigator.applyTheme on the activity.
 */
package com.zenlera.shoppist.ui.fragments.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.activities.SettingsActivity;
import com.zenlera.shoppist.util.ActivityNavigator;

/**
 * A settings sub-screen over its XML preferences. Every change flags the lists screen for a
 * refresh; a new theme colour recolours the settings screen at once.
 */
public abstract class BaseSettingsFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    // ShoppingListActivity's screen name
    private static final String LISTS_SCREEN = "com.zenlera.shoppist.ui.activities.ShoppingListActivity";

    protected abstract int getPreferencesResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(getPreferencesResId());
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, pairing the registration in onResume so that a paused
        // screen hears no changes.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // A null key arrives when the preferences are cleared; keys starting with NEEDS_REFRESH
        // are skipped, so changes to the refresh flags themselves do not count as settings
        // changes.
        if (key == null || key.startsWith(AppSettings.NEEDS_REFRESH)) {
            return;
        }
        AppSettings.setNeedsRefresh(LISTS_SCREEN);
        if (AppSettings.PRIMARY_COLOR.equals(key)) {
            ((SettingsActivity) getActivity()).updateToolbarColor();
            ActivityNavigator.applyTheme(getActivity());
        }
    }
}
