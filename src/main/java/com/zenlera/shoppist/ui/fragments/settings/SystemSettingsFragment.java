/*
 * Supplies the system settings XML resource to BaseSettingsFragment, along with a factory for new
 * instances.
 */
package com.zenlera.shoppist.ui.fragments.settings;

import com.zenlera.shoppist.R;

public class SystemSettingsFragment extends BaseSettingsFragment {

    public static SystemSettingsFragment newInstance() {
        return new SystemSettingsFragment();
    }

    @Override
    protected int getPreferencesResId() {
        return R.xml.settings_system;
    }
}
