/*
 * Hosts one preference fragment, chosen by a "setting_id" int inside the intent's "data" bundle,
 * under a toolbar colored with the app's primary color. onCreate must build the toolbar before
 * choosing the fragment, because the choice also sets the toolbar title. Ids 1 to 5 pick a
 * category fragment; any other id, or a missing intent or bundle, falls back to the main settings
 * fragment. Back presses go through ActivityNavigator instead of the default handling.
 */
package com.zenlera.shoppist.ui.activities;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.fragments.settings.AccountSettingsFragment;
import com.zenlera.shoppist.ui.fragments.settings.GeneralSettingsFragment;
import com.zenlera.shoppist.ui.fragments.settings.MainSettingsFragment;
import com.zenlera.shoppist.ui.fragments.settings.NotificationSettingsFragment;
import com.zenlera.shoppist.ui.fragments.settings.ShoppingListSettingsFragment;
import com.zenlera.shoppist.ui.fragments.settings.SystemSettingsFragment;
import com.zenlera.shoppist.util.ActivityNavigator;

/**
 * This class represents an activity which holds settings fragment.
 */
public class SettingsActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private PreferenceFragment createSettingsFragment() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("data");
            if (bundle != null) {
                // Example: setting_id 3 gives ShoppingListSettingsFragment with the shopping-lists
                // title, and a missing key reads as 0 and falls to the default branch.
                int settingID = bundle.getInt("setting_id", 0);

                switch (settingID) {
                    case 1:
                        toolbar.setTitle(R.string.category_general);
                        return GeneralSettingsFragment.newInstance();
                    case 2:
                        toolbar.setTitle(R.string.category_notification);
                        return NotificationSettingsFragment.newInstance();
                    case 3:
                        toolbar.setTitle(R.string.shopping_lists);
                        return ShoppingListSettingsFragment.newInstance();
                    case 4:
                        toolbar.setTitle(R.string.category_system);
                        return SystemSettingsFragment.newInstance();
                    case 5:
                        toolbar.setTitle(R.string.category_account);
                        return AccountSettingsFragment.newInstance();
                    default: {
                        toolbar.setTitle(R.string.title_activity_settings);
                        return new MainSettingsFragment();
                    }
                }
            }
        }
        // The title is not changed here, so the one set in initToolbar stays.
        return new MainSettingsFragment();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_settings);
        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        ViewCompat.setElevation(toolbar, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
    }

    /**
     * Reads the primary color again, so the toolbar can be recolored after that setting changes
     * without re-creating the activity.
     */
    public void updateToolbarColor() {
        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.navigateBack(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        initToolbar();

        PreferenceFragment fragment = createSettingsFragment();
        // Replaces whatever is in the container with the chosen fragment, tagged with its class
        // name, on every onCreate.
        getFragmentManager().beginTransaction().replace(R.id.container,
                fragment, fragment.getClass().getName())
                .commit();
    }

}
