/*
 * Supplies the notification settings XML resource to BaseSettingsFragment, along with a factory
 * for new instances.
 */
package com.zenlera.shoppist.ui.fragments.settings;

import com.zenlera.shoppist.R;

public class NotificationSettingsFragment extends BaseSettingsFragment {

    public static NotificationSettingsFragment newInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    protected int getPreferencesResId() {
        return R.xml.settings_notification;
    }
}
