/*
 * Shows the top-level settings list and opens each tapped entry in a new SettingsActivity rather
 * than as a nested screen. The entry's order goes in a bundle as the "setting_id" int, and
 * ActivityNavigator attaches that bundle as the "data" extra.
 */
package com.zenlera.shoppist.ui.fragments.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.ui.activities.SettingsActivity;
import com.zenlera.shoppist.util.ActivityNavigator;

/**
 * The five settings groups; each entry's order is the setting_id of the sub-screen it opens.
 */
public class MainSettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_main);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
        Bundle bundle = new Bundle();
        bundle.putInt("setting_id", preference.getOrder());
        ActivityNavigator.startActivity(getActivity(), SettingsActivity.class, null, bundle);
        // Returning true marks the click as handled, so the default handling of a nested
        // PreferenceScreen does not also run.
        return true;
    }
}
