/*
 * Shows the user's shopping lists in an expandable recycler view, with a navigation drawer and a
 * toolbar menu, on top of BaseItemListActivity. onCreate sets up the toolbar, drawer toggle, views
 * and an update receiver. onResume registers that receiver and refreshes the drawer header's
 * username; onPause saves manual sort positions and unregisters the receiver. Rows come from a
 * cursor loader: initLoader starts or restarts it, and onLoadFinished swaps the cursor into the
 * adapter and expands all groups. Toolbar, action-mode and drawer choices either open other
 * screens or change the sort order, which is stored in AppSettings.
 */
package com.zenlera.shoppist.ui.activities;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.adapters.ShoppingListAdapter;
import com.zenlera.shoppist.communication.ShoppingListSharer;
import com.zenlera.shoppist.loaders.ShoppingListCursorLoader;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesItems;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuType;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemStyle;
import com.zenlera.shoppist.util.ActivityNavigator;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;
import com.parse.ParseUser;

import java.util.List;

public class ShoppingListActivity extends BaseItemListActivity<ShoppingList, RecyclerItemClickListener, RecyclerItemStyle>
        implements NavigationView.OnNavigationItemSelectedListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Links the drawer's open and close state to the toolbar's navigation icon. It is synced in
     * onPostCreate and given configuration changes in onConfigurationChanged.
     */
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    NavigationView navigationView;
    /**
     * Set only when an item is picked while the drawer is open. The drawer starts closing at that
     * moment, so the choice is held here instead of being handled at once.
     */
    MenuItem pendingDrawerItem;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so it receives
     * broadcasts only while the activity is resumed.
     */
    BroadcastReceiver updateReceiver;

    /**
     * Initialize toolbar, drawer layout and toggle.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_shopping_lists);
        // The toolbar colour comes from AppSettings at runtime, not from the theme, so a colour
        // the user changes applies when the activity is created.
        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
        // Toolbar menu clicks go to onMenuItemClick in this class.
        toolbar.setOnMenuItemClickListener(this);
        toolbar.inflateMenu(R.menu.shopping_list_toolbar);
        ViewCompat.setElevation(toolbar, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
        // These three entries of the inflated menu stay hidden on this screen. inflateMenu must
        // run before these lookups, because findItem only sees items that are already inflated.
        toolbar.getMenu().findItem(R.id.sort_by_category).setVisible(false);
        toolbar.getMenu().findItem(R.id.action_strike_out_all).setVisible(false);
        toolbar.getMenu().findItem(R.id.action_return_all_to_list).setVisible(false);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setStatusBarBackgroundColor(AppSettings.getPrimaryDarkColor());

        // The toggle uses the toolbar passed here, so the toolbar must be found and set up first.
        drawerToggle = new ShoppingListDrawerToggle(this, this, drawerLayout, toolbar, R.string.open, R.string.close);

        // Registering the toggle as the drawer listener lets it receive slide, open and close
        // events for the drawer.
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The mode comes from the args built in initLoader: 1 on the first init, 0 on a restart.
        // Progress is shown only when the loader is created for the first time
        if (ActivityNavigator.getLoaderMode(args) == 1) {
            // The dialog shown here is hidden again in onLoadFinished.
            progressDialog.show();
        }

        // A new loader is returned in both modes; the mode only decides whether progress is shown.
        return new ShoppingListCursorLoader(this);
    }

    /**
     * Initialize the navigation drawer views.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        navigationView = (NavigationView) findViewById(R.id.drawer_menu);
        navigationView.setNavigationItemSelectedListener(this);
        // The header is inflated with no parent and added in code. When the layout declares no
        // header of its own, it becomes header 0, the one that onCreate and onResume read.
        View headerView = LayoutInflater.from(this).inflate(R.layout.drawer_header, null);
        navigationView.addHeaderView(headerView);
    }

    /**
     * Nothing is released here; the adapter keeps the last cursor it was given.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The dialog is hidden on every load, including restarts where it was never shown.
        progressDialog.hide();
        shoppingListAdapter.changeCursor(data);
        // Groups are expanded again after each new cursor, so reloads always show every group
        // open.
        expandableManager.expandAll();
    }

    @Override
    public void handleActionModeItem(ActionMode mode, MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_delete:
                showDeleteDialog(getString(R.string.delete_the_list));
                break;

            case R.id.menu_check_all:
                animBoxesItems.checkAll();
                break;

            case R.id.menu_uncheck_all:
                animBoxesItems.uncheckAll(true);
                break;

            case R.id.action_edit:

                // Editing needs exactly one checked list. With zero or several checked nothing
                // happens, and the iterator below then has exactly one list to return.
                if (animBoxesItems.getCheckedCount() != 1) return;

                Bundle bundle = new Bundle();
                // The chosen list goes into the bundle under its class name, so AddListActivity
                // opens with that list loaded for editing.
                bundle.putParcelable(ShoppingList.class.getName(), shoppingListAdapter.getCheckedItems().iterator().next());
                ActivityNavigator.startActivity(this, AddListActivity.class, 0, transitionView, bundle);
                break;

            case R.id.action_email_share:

                ShoppingListSharer.share(new ShareListSuccessCallback(this),
                        new ShareListErrorCallback(this));
                break;

            default:
                break;
        }
    }

    @Override
    public void onGroupClick(RecyclerItemClickListener listItem, int groupPosition, long id) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // The item is kept only if the drawer is open. True is returned in both cases, so the
        // selection event counts as handled.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            pendingDrawerItem = item;
            drawerLayout.closeDrawers();
        }
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerItemHolder holder, int position, long id) {

        // Long click mode 0 keeps the base selection behaviour. Any other value opens the list for
        // editing.
        if (AppSettings.getLongClickMode() == 0) {
            // Long-click mode 0 falls back to the base class, which decides whether selection
            // starts.
            return super.onItemLongClick(holder, position, id);
        } else {
            Bundle bundle = new Bundle();
            // The list is found from the holder's group and child positions, not from the flat
            // position.
            bundle.putParcelable(ShoppingList.class.getName(),
                    shoppingListAdapter.getItem(holder.groupPosition, holder.childPosition));
            ActivityNavigator.startActivity(this, AddListActivity.class, 0, transitionView, bundle);
            return true;
        }
    }

    @Override
    public void prepareActionModeMenu(ActionMode mode, Menu menu) {

    }

    @Override
    public void onItemClick(RecyclerItemHolder holder, int position, long id) {

        Bundle bundle = new Bundle();
        // Only the list's id is sent, under "parent_list_id", and ShoppingListItemActivity opens
        // with that key.
        bundle.putString("parent_list_id",
                shoppingListAdapter.getItem(holder.groupPosition, holder.childPosition).getId());

        ActivityNavigator.startActivity(this, ShoppingListItemActivity.class,
                0, holder.itemView, bundle);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.menu_check_all:
                animBoxesItems.checkAll();
                break;

            case R.id.sort_by_name:
                // Each fixed sort turns off the stored manual-sort flag and saves a sort code
                // before the adapter re-sorts: 1 for name, 2 for priority, 4 for time created.
                AppSettings.setManualSortEnabled(false);
                AppSettings.setListsSortType(1);
                shoppingListAdapter.sortByName();
                break;

            case R.id.action_sort_manual_mode:

                // Manual mode is flipped on the adapter only; the stored manual-sort flag that
                // onPause checks is not changed here.
                if (shoppingListAdapter.isManualSortMode()) {
                    shoppingListAdapter.setManualSortMode(false);
                } else {
                    shoppingListAdapter.setManualSortMode(true);
                }
                // refreshItems redraws the rows so they show the new mode.
                shoppingListAdapter.refreshItems();
                break;

            case R.id.action_help:
                ActivityNavigator.startActivity(this, ShoppingListsHelpActivity.class, transitionView, null);
                break;

            case R.id.sort_by_time_created:
                AppSettings.setManualSortEnabled(false);
                AppSettings.setListsSortType(4);
                shoppingListAdapter.sortByTimeCreated();
                break;

            case R.id.menu_expand_all:
                expandableManager.expandAll();
                break;

            case R.id.menu_collapse_all:
                expandableManager.collapseAll();
                break;

            case R.id.sort_by_priority:
                AppSettings.setManualSortEnabled(false);
                AppSettings.setListsSortType(2);
                shoppingListAdapter.sortByPriority();
                break;

            case R.id.action_settings:
                ActivityNavigator.startActivity(this, SettingsActivity.class, transitionView, null);
                break;
        }
        // True is returned for every id, including ones with no case, so all toolbar clicks count
        // as handled.
        return true;
    }

    @Override
    public boolean onGroupLongClick(RecyclerItemClickListener listItem, int groupPosition, long id) {

        // Returning false leaves group long clicks unhandled.
        return false;
    }

    /**
     * Handles and processes the user selection in the navigation drawer.
     *
     * @param item selection in the navigation drawer
     */
    protected void handleDrawerMenuItem(MenuItem item) {

        // Each drawer entry opens its own screen with no shared view, so no transition animation
        // is used.
        switch (item.getItemId()) {

            case R.id.notifications:
                ActivityNavigator.startActivity(this, NotificationActivity.class, null, null);
                break;

            case R.id.goods_button:
                ActivityNavigator.startActivity(this, GoodsActivity.class, null, null);
                break;

            case R.id.category_button:
                ActivityNavigator.startActivity(this, CategoriesActivity.class, null, null);
                break;

            case R.id.units_button:
                ActivityNavigator.startActivity(this, UnitsActivity.class, null, null);
                break;

            case R.id.currencies_button:
                ActivityNavigator.startActivity(this, CurrencyActivity.class, null, null);
                break;

            case R.id.feedback_button:

                // Feedback is sent as an email through ACTION_SEND. The type message/rfc822 limits
                // the chooser to mail apps, and the subject holds the app name followed by "
                // Version: " and the installed version.
                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.app_email)});
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)
                        + " Version: " + ErrorMessageFormatter.getAppVersion(this));
                intent.setType("message/rfc822");

                startActivity(Intent.createChooser(intent, getString(R.string.send_mail_using)));
                break;

            case R.id.settings_button:
                ActivityNavigator.startActivity(this, SettingsActivity.class, null, null);
                break;

            case R.id.help_button:
                ActivityNavigator.startActivity(this, MainHelpActivity.class, null, null);
                break;
        }

    }

    @Override
    protected String getScreenName() {
        // The class name identifies this screen; refreshList checks it with
        // AppSettings.needsRefresh.
        return ShoppingListActivity.class.getName();
    }

    @Override
    protected DrawerMenuHelper createListItemsHelper() {

        return new DrawerMenuHelper(this, DrawerMenuType.SHOPPING_LIST, this);
    }

    @Override
    protected void setupAnimBoxesListener() {
        animBoxesItems.setListener(new AnimBoxListener(this));
    }

    @Override
    protected void initAdapters() {

        // The adapter starts with a null cursor and gets its data in onLoadFinished.
        shoppingListAdapter = new ShoppingListAdapter(this,
                null, itemTouchHelper);

        // Built after the adapter because it takes the adapter as an argument.
        animBoxesItems = new AnimBoxesItems<>(this, createListItemsHelper(), transitionView,
                shoppingListAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child screen can close this activity by returning RESULT_OK with need_finish_flag set
        // to true. The flag is removed from the intent before finish.
        if (resultCode == RESULT_OK && data != null) {

            if (data.getBooleanExtra("need_finish_flag", false)) {
                data.removeExtra("need_finish_flag");
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back is handled in priority order. First it leaves manual sort mode, if the setting
        // allows. Then it ends selection mode, then it closes the drawer. Only when none of these
        // apply does it close the app.
        if (shoppingListAdapter.isManualSortMode() && AppSettings.exitManualModeOnBack()) {
            shoppingListAdapter.setManualSortMode(false);
            shoppingListAdapter.refreshItems();
        } else if (animBoxesItems.isSelectionMode()) {
            animBoxesItems.finishSelectionMode();
        } else if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        } else {
            ActivityNavigator.closeApp(this);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.add_button:
                ActivityNavigator.startActivity(this, AddListActivity.class, 0, addButton, null);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle must get configuration changes too, or its icon can fall out of step after
        // rotation.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);

        if (ParseUser.getCurrentUser() != null) {
            // When a Parse user is logged in, an Account named after their username is stored on
            // the App instance.
            App.getInstance().currentAccount = new Account(ParseUser.getCurrentUser().getUsername(), "com.zenlera.shoppist.account");
        }

        if (AppSettings.shouldShowStartDialog()) {
            DialogUtils.showStartDialog(this);
        }

        // The order matters. initViews sets navigationView, which the header listener below needs.
        // initUpdateReceiver must run before onResume registers the receiver.
        initToolbar();
        initViews(savedInstanceState);
        initUpdateReceiver();

        navigationView.getHeaderView(0).setOnClickListener(new DrawerHeaderClickListener(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The hardware menu key opens the drawer, or closes it if it is open, and returns true so
        // the event stops here.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!drawerLayout.isDrawerOpen(navigationView)) {
                drawerLayout.openDrawer(navigationView);
            } else {
                drawerLayout.closeDrawers();
            }
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        // When manual sorting is enabled in settings, each list's current index becomes its saved
        // position. For example, the third list gets 2. The whole list is then saved through the
        // shopping lists manager.
        if (AppSettings.isManualSortEnabled()) {

            List<ShoppingList> listItems = shoppingListAdapter.getItems();

            for (int i = 0, size = listItems.size(); i < size; i++) {
                ShoppingList listItem = listItems.get(i);
                listItem.setManualSortPosition(i);
            }

            App.getInstance().getShoppingListsManager().update(listItems, new ShoppingListSaveCallback(this));
        }

        // Pairs with the registerReceiver call in onResume.
        unregisterReceiver(updateReceiver);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState runs after state restore, so the toggle icon matches whether the drawer was
        // left open.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        // The receiver gets only these two update broadcasts, and only while the activity is
        // resumed.
        filter.addAction("start_update_to_version_5");
        filter.addAction("finish_update_to_version_5");
        registerReceiver(updateReceiver, filter);

        TextView username = (TextView) navigationView.getHeaderView(0).findViewById(R.id.username);

        if (ParseUser.getCurrentUser() != null) {

            // The name is set only when it differs from the current text, so a return to this
            // screen does not rewrite an unchanged name. Logged-out users see a sign-up prompt
            // instead.
            if (!ParseUser.getCurrentUser().getUsername().equals(username.getText())) {
                username.setText(ParseUser.getCurrentUser().getUsername());
            }
        } else {
            username.setText(R.string.tap_to_sing_up_or_login);
        }

        // The default currency is loaded on every resume, so a change made in settings is picked
        // up on return.
        App.getInstance().getCurrencyRepository().load(AppSettings.getDefaultCurrency(),
                new CurrencyLoadCallback(this));

    }

    @Override
    protected int getLoaderId() {
        // Id 6 is the key that initLoader looks up in the support loader manager.
        return 6;
    }

    @Override
    protected void initLoader() {

        // An existing loader is restarted with mode 0, so returning to the screen reloads the data
        // without the progress dialog.
        if (getSupportLoaderManager().getLoader(getLoaderId()) == null) {
            getSupportLoaderManager().initLoader(getLoaderId(), ActivityNavigator.createLoaderArgs(1), this);
        } else {
            getSupportLoaderManager().restartLoader(getLoaderId(), ActivityNavigator.createLoaderArgs(0), this);
        }
    }

    @Override
    public void refreshList() {

        // The adapter refreshes only when settings mark this screen as needing it. The base
        // refresh always runs after that.
        if (AppSettings.needsRefresh(getScreenName()))
            shoppingListAdapter.refreshItems();

        super.refreshList();
    }

    public void initUpdateReceiver() {
        // The receiver is given this activity; it is created here and registered later in
        // onResume.
        updateReceiver = new UpdateReceiver(this);
    }
}
