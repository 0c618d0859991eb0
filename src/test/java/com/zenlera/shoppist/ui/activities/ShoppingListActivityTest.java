/*
 * Tests the main shopping-lists screen end to end under Robolectric. Lists are seeded with the
 * helpers from AddListActivityTest, the screen is started and the tests wait until its adapter
 * holds the expected count before touching rows. They check each sort order and manual dragging,
 * that a manual order survives a restart, which screens the row clicks, action-mode items and
 * drawer entries start, and the add, edit, share and delete flow that hands intents to
 * AddListActivity instances. Started intents are read back from the shadow activity one at a time.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.Priority;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.preferences.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.zenlera.shoppist.ui.activities.AddListActivityTest.await;
import static com.zenlera.shoppist.ui.activities.AddListActivityTest.insert;
import static com.zenlera.shoppist.ui.activities.AddListActivityTest.stored;
import static com.zenlera.shoppist.ui.ShoppingListItemActivityTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListActivityTest {

    private static List<String> names(ShoppingListActivity activity) {
        return ShoppingListRulesTest.names(activity.shoppingListAdapter.getItems());
    }

    /**
     * Waiting for the adapter count matters because lists load asynchronously, so rows read right
     * after setup may not exist yet.
     */
    private static ActivityController<ShoppingListActivity> start(int lists) throws Exception {
        ActivityController<ShoppingListActivity> controller = Robolectric.buildActivity(ShoppingListActivity.class).setup().visible();
        await(() -> controller.get().shoppingListAdapter.getItems().size() == lists);
        return controller;
    }

    /**
     * Runs pending main-looper work first so the list has laid out its rows. Adapter positions sit
     * one above item indices, so item 0 is read from adapter position 1.
     */
    private static View row(ShoppingListActivity activity, int position) {
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) activity.findViewById(R.id.list)).findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /**
     * Each call takes the next started intent off the shadow queue, so two calls return two
     * different launches.
     */
    private static Intent next(ShoppingListActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> sort(ShoppingListActivity activity, int id) {
        activity.onMenuItemClick(activity.toolbar.getMenu().findItem(id));
        return names(activity);
    }

    @Test
    public void listsAreSortedByEachOrderKeepTheManualOrderAndOpenOnClicks() throws Exception {
        insert("a", "bread", Priority.LOW, 3, -1);
        insert("b", "Apples", Priority.MEDIUM, 1, -1);
        insert("c", "Cheese", Priority.HIGH, 2, -1);
        ActivityController<ShoppingListActivity> controller = start(3);
        ShoppingListActivity activity = controller.get();
        assertEquals("bread", ((TextView) row(activity, 0).findViewById(R.id.list_name)).getText().toString());
        assertEquals(Arrays.asList("Apples", "bread", "Cheese"), sort(activity, R.id.sort_by_name));
        assertEquals(Arrays.asList("Cheese", "Apples", "bread"), sort(activity, R.id.sort_by_priority));
        // Seeded as bread at time 3, Cheese at 2 and Apples at 1, so name order ignores case,
        // priority order runs HIGH, MEDIUM, LOW, and creation order puts the newest first.
        assertEquals(Arrays.asList("bread", "Cheese", "Apples"), sort(activity, R.id.sort_by_time_created));

        sort(activity, R.id.action_sort_manual_mode);
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.drag_handle).getVisibility());
        // In manual mode the order is still bread, Cheese, Apples; dragging the third row's handle
        // upward puts Apples on top, giving Apples, bread, Cheese.
        drag(activity.findViewById(R.id.list), row(activity, 2).findViewById(R.id.drag_handle), -2.2f);
        activity.onBackPressed();
        assertFalse(activity.shoppingListAdapter.isManualSortMode());
        assertEquals(Arrays.asList("Apples", "bread", "Cheese"), names(activity));
        // The manual order is expected to be written out only after the screen is torn down, so
        // the test waits for Apples, id "b", to be stored at position 0 and then restarts to
        // confirm the order reloads.
        controller.pause().stop().destroy();
        await(() -> stored("b").getManualSortPosition() == 0);
        activity = start(3).get();
        assertEquals(Arrays.asList("Apples", "bread", "Cheese"), names(activity));

        // With the long-click preference set to "1", a long click starts a screen whose intent
        // carries the whole list, while a plain click passes only its id as parent_list_id.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(AppSettings.LONG_CLICK_MODE, "1").commit();
        row(activity, 0).performLongClick();
        ShoppingList list = next(activity).getBundleExtra("data").getParcelable(ShoppingList.class.getName());
        assertEquals("b", list.getId());
        row(activity, 0).performClick();
        assertEquals("b", next(activity).getBundleExtra("data").getString("parent_list_id"));
    }

    @Test
    public void addEditShareAndDeleteThroughTheScreens() throws Exception {
        ActivityController<ShoppingListActivity> controller = start(0);
        ShoppingListActivity activity = controller.get();
        activity.findViewById(R.id.add_button).performClick();
        AddListActivity add = Robolectric.buildActivity(AddListActivity.class, next(activity)).setup().get();
        add.nameEditText.setText("Party");
        add.findViewById(R.id.done_button).performClick();
        await(add::isFinishing);
        // Pausing and resuming the screen lets the new list be picked up after AddListActivity
        // finishes.
        controller.pause().resume();
        await(() -> names(activity).equals(Arrays.asList("Party")));

        row(activity, 0).performLongClick();
        // A long click enters selection mode, which hides the add button while action-mode items
        // are offered.
        assertEquals(View.GONE, activity.addButton.getVisibility());
        activity.handleActionModeItem(null, new RoboMenuItem(R.id.action_edit));
        AddListActivity edit = Robolectric.buildActivity(AddListActivity.class, next(activity)).setup().get();
        edit.nameEditText.setText("Garden party");
        edit.findViewById(R.id.done_button).performClick();
        await(edit::isFinishing);
        controller.pause().resume();
        await(() -> names(activity).equals(Arrays.asList("Garden party")));

        activity.handleActionModeItem(null, new RoboMenuItem(R.id.action_email_share));
        // Sharing starts its intent asynchronously. The launched intent is a chooser whose wrapped
        // mail intent uses the list name as subject.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent mail = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Garden party", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        String id = activity.shoppingListAdapter.getItems().get(0).getId();
        activity.handleActionModeItem(null, new RoboMenuItem(R.id.menu_delete));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> activity.shoppingListAdapter.getItems().isEmpty());
        // Deleting after the confirm dialog leaves the row in storage marked removed, ends
        // selection mode and shows the empty view once no lists remain.
        assertTrue(stored(id).isRemoved() && !activity.animBoxesItems.isSelectionMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void menuKeyOpensTheDrawerWhoseItemsAndHeaderStartTheirScreens() throws Exception {
        ShoppingListActivity activity = start(0).get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // There are eight drawer items but seven screen classes: the first seven must start those
        // screens by class name, and the last, feedback, must start a chooser instead.
        int[] ids = {R.id.notifications, R.id.goods_button, R.id.category_button, R.id.units_button,
                R.id.currencies_button, R.id.settings_button, R.id.help_button, R.id.feedback_button};
        Class<?>[] screens = {NotificationActivity.class, GoodsActivity.class, CategoriesActivity.class,
                UnitsActivity.class, CurrencyActivity.class, SettingsActivity.class, MainHelpActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.onKeyUp(KeyEvent.KEYCODE_MENU, null);
            // Forty 50 ms steps drive the drawer animation. At step 19 the drawer must already be
            // open and the item is selected, and the remaining steps let it close before the
            // started intent is read.
            for (int f = 0; f < 40; f++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                drawer.computeScroll();
                if (f == 19) {
                    assertTrue(drawer.isDrawerOpen(activity.navigationView));
                    activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(ids[i]));
                }
            }
            Intent intent = next(activity);
            assertEquals(i < screens.length ? screens[i].getName() : Intent.ACTION_CHOOSER,
                    i < screens.length ? intent.getComponent().getClassName() : intent.getAction());
        }
        // Clicking the drawer header must start LoginActivity.
        activity.navigationView.getHeaderView(0).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
