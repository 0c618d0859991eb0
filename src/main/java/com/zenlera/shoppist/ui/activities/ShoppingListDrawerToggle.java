/*
 * Drawer toggle that puts off a drawer menu tap until the drawer has closed. An item left in the
 * list activity's pendingDrawerItem is taken when the drawer closes and handed to
 * handleDrawerMenuItem.
 */
package com.zenlera.shoppist.ui.activities;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

/** The drawer's toggle; once the drawer has closed it opens the drawer item chosen in it. */
public class ShoppingListDrawerToggle extends ActionBarDrawerToggle {

    private final ShoppingListActivity listActivity;

    public ShoppingListDrawerToggle(Activity activity, ShoppingListActivity listActivity, DrawerLayout drawerLayout,
                                    Toolbar toolbar, int openResId, int closeResId) {
        super(activity, drawerLayout, toolbar, openResId, closeResId);
        this.listActivity = listActivity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        MenuItem item = listActivity.pendingDrawerItem;
        if (item != null) {
            // The field is cleared before the item is handled, so a later close cannot run the
            // same item again.
            listActivity.pendingDrawerItem = null;
            listActivity.handleDrawerMenuItem(item);
        }
    }
}
