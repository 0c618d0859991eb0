/*
 * Shows the help page for shopping lists. onCreate sets the layout, applies the app theme through
 * ActivityNavigator, then styles the toolbar with the primary colour, a back icon handled by
 * NavigationClickListener, and the standard toolbar elevation.
 */
package com.zenlera.shoppist.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.util.ActivityNavigator;

public class ShoppingListsHelpActivity extends AppCompatActivity {

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(R.string.help_shopping_lists);

        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // ViewCompat applies elevation only on platform versions that support it.
        ViewCompat.setElevation(toolbar, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_shopping_lists_activity);

        ActivityNavigator.applyTheme(this);

        setupToolbar();
    }
}
