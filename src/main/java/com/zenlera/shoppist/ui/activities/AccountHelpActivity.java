/*
 * Shows the account help screen with a toolbar tinted in the app's primary color. The toolbar has
 * a back icon whose clicks go to NavigationClickListener.
 */
package com.zenlera.shoppist.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.util.ActivityNavigator;

public class AccountHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_account_activity);
        // The theme is applied after the layout is inflated, and the toolbar is looked up after
        // that, so help_account_activity must contain the toolbar view.
        ActivityNavigator.applyTheme(this);
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.help_account);
        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        ViewCompat.setElevation(toolbar, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
    }
}
