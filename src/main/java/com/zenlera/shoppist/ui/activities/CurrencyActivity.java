/*
 * Lists the saved currencies in a recycler view with selectable rows, and opens an edit dialog for
 * a tapped row or for the add control. onCreate sets the layout, builds the toolbar and calls
 * initViews. initList creates the adapter and the selection helper, attaches the adapter, then
 * starts the loader, so the adapter exists before onLoadFinished hands it a cursor. Actions on the
 * selection (delete, check all, uncheck all) go through animBoxes. Delete is hidden whenever the
 * entry with id "no_currency" is selected.
 */
package com.zenlera.shoppist.ui.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.adapters.CurrencyAdapter;
import com.zenlera.shoppist.loaders.CurrencyLoader;
import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.fragments.dialogs.CurrencyEditDialog;
import com.zenlera.shoppist.ui.views.LoadingDialog;
import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesUnits;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuType;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;
import com.zenlera.shoppist.util.ActivityNavigator;

public class CurrencyActivity extends BaseListActivity<Currency> implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created in initAdapters with a null cursor; it gets its cursor in each onLoadFinished.
     */
    private CurrencyAdapter currencyAdapter;

    /**
     * Called with the tapped row's currency from onItemClick and with null from onClick; results
     * come back through a CurrencyDialogListener that holds this activity.
     */
    private void showEditDialog(Currency currency) {
        FragmentManager fm = getSupportFragmentManager();
        CurrencyEditDialog dialog = CurrencyEditDialog.newInstance(currency);
        dialog.setListener(new CurrencyDialogListener(this));
        dialog.show(fm, CurrencyEditDialog.class.getName());
    }

    /**
     * The navigation icon closes the screen, and inflated menu items reach onMenuItemClick because
     * the listener is this activity.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.currency);
        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(this);
        toolbar.inflateMenu(R.menu.units_and_currency_menu);
        ViewCompat.setElevation(toolbar, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
    }

    /**
     * The id is ignored and a CurrencyLoader is always returned; initLoader passes mode 1 only on
     * first creation, so the loading indicator starts on the first load but not when the loader is
     * restarted with mode 0.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        if (ActivityNavigator.getLoaderMode(args) == 1) {
            loadingHelper.startLoading();
        }

        return new CurrencyLoader(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.please_wait));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * changeCursor swaps the new cursor into the adapter; stopLoading runs on every finish,
     * including restarts where startLoading was never called.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        currencyAdapter.changeCursor(cursor);
        loadingHelper.stopLoading();
    }

    /**
     * Delete stays visible only if no selected currency has the id "no_currency"; with an empty
     * selection it stays visible.
     */
    @Override
    public void onPrepareActionMenu(ActionMode actionMode, Menu menu) {
        super.onPrepareActionMenu(actionMode, menu);

        MenuItem menuDelete = menu.findItem(R.id.menu_delete);
        boolean visible = true;

        for (Currency currency : currencyAdapter.getSelectedItems()) {
            // Once a "no_currency" item is found, visible stays false for the rest of the loop.
            // Example: selecting "no_currency" plus one other currency hides Delete.
            visible = currency.getId().equals("no_currency") ? false : visible;
        }
        menuDelete.setVisible(visible);
    }

    /**
     * Key that initLoader uses both to look up an existing loader and to register a new one.
     */
    @Override
    protected int loaderId() {
        return 2;
    }

    @Override
    public void onActionMenuItemClick(ActionMode actionMode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                showDeleteDialog(getString(R.string.delete_goods));
                break;
            case R.id.menu_check_all:
                animBoxes.checkAll();
                break;
            case R.id.menu_uncheck_all:
                animBoxes.uncheckAll(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupAnimBoxesListener() {
        animBoxes.setListener(new AnimBoxListener(this));
    }

    /**
     * Order matters: initAdapters must run before setAdapter and setItemClickListener use
     * currencyAdapter, and the loader starts last.
     */
    @Override
    protected void initList(Bundle savedInstanceState) {
        super.initList(savedInstanceState);
        initAdapters();
        recyclerView.setAdapter(currencyAdapter);
        currencyAdapter.setItemClickListener(this);
        initLoader();
    }

    /**
     * If no loader with this id exists yet, it is created with mode 1. Otherwise it is restarted
     * with mode 0, which reloads the data without showing the loading indicator.
     */
    @Override
    protected void initLoader() {

        if (getSupportLoaderManager().getLoader(loaderId()) == null) {
            getSupportLoaderManager().initLoader(loaderId(), ActivityNavigator.createLoaderArgs(1), this);
        } else {
            getSupportLoaderManager().restartLoader(loaderId(), ActivityNavigator.createLoaderArgs(0), this);
        }
    }

    @Override
    public void onCreateActionMenu(ActionMode actionMode, Menu menu) {

    }

    @Override
    public void onItemClick(RecyclerItemHolder itemHolder, int position, long id) {
        // The adapter position maps directly to a currency because this list has no groups.
        showEditDialog(currencyAdapter.getItem(position));
    }

    /**
     * Only check all is handled here; true is returned for every item, handled or not.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_check_all:
                animBoxes.checkAll();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected String getScreenName() {
        return CurrencyActivity.class.getName();
    }

    @Override
    protected DrawerMenuHelper createListItemsHelper() {
        return new DrawerMenuHelper(this, DrawerMenuType.CURRENCY, this);
    }

    @Override
    protected void initAdapters() {
        // The adapter gets the drawerMenuHelper field, while animBoxes gets a fresh helper from
        // createListItemsHelper.
        currencyAdapter = new CurrencyAdapter(this, null, drawerMenuHelper);
        animBoxes = new AnimBoxesUnits<>(this, createListItemsHelper(), recyclerView, currencyAdapter);
    }

    @Override
    public void onClick(View v) {
        // Passes null instead of an existing currency to the edit dialog.
        showEditDialog(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initToolbar and initViews, which look up views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);
        initToolbar();
        initViews(savedInstanceState);
    }
}
