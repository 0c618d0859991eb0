/*
 * Account settings page built from settings_account; the "account" entry's summary becomes the
 * signed-in username.
 */
package com.zenlera.shoppist.ui.fragments.settings;

import android.os.Bundle;

import com.parse.ParseUser;
import com.zenlera.shoppist.R;

/** Shows the signed-in user; without one, how to sign in. */
public class AccountSettingsFragment extends BaseSettingsFragment {

    public static AccountSettingsFragment newInstance() {
        return new AccountSettingsFragment();
    }

    @Override
    protected int getPreferencesResId() {
        return R.xml.settings_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, because the base onCreate adds the preferences that findPreference looks
        // up below.
        super.onCreate(savedInstanceState);
        // Without a user, the summary keeps whatever the XML gives it.
        if (ParseUser.getCurrentUser() != null) {
            findPreference("account").setSummary(ParseUser.getCurrentUser().getUsername());
        }
    }
}
