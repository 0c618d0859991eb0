/*
 * Lists measurement units and lets the user add, edit, select and delete them. onCreate builds the
 * toolbar and then the views. initList attaches the adapter and starts loading under loader id 4.
 * Each finished load swaps the UnitsLoader cursor into the adapter and stops the loading
 * indicator. A unit click opens a PickerDialog for that unit, and any click that reaches onClick
 * opens an empty one for a new unit; in both cases the result goes to a UnitEditCallback on this
 * activity. Delete is hidden in selection mode while the "no_unit" unit is selected.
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
import com.zenlera.shoppist.adapters.UnitsAdapter;
import com.zenlera.shoppist.loaders.UnitsLoader;
import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.fragments.dialogs.PickerDialog;
import com.zenlera.shoppist.ui.views.LoadingDialog;
import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesUnits;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuType;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;
import com.zenlera.shoppist.util.ActivityNavigator;

import java.util.List;

public class UnitsActivity extends BaseListActivity<Unit> implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created with no cursor in initAdapters and filled by onLoadFinished.
     */
    private UnitsAdapter unitsAdapter;

    private void showEditUnitDialog(final Unit unit) {
        FragmentManager fm = getSupportFragmentManager();

        // A null unit opens the picker for a new unit; otherwise the given unit is edited. The
        // class name serves as the fragment tag.
        PickerDialog dialogFragment = PickerDialog.newInstance(unit);
        dialogFragment.setCallback(new UnitEditCallback(this));
        dialogFragment.show(fm, PickerDialog.class.getName());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (ActivityNavigator.getLoaderMode(args) == 1) {
            loadingHelper.startLoading(); // show progress dialog only for initial load
        }
        return new UnitsLoader(this);
    }

    private void setupToolbar() {
        // Assigns the inherited toolbar field. Clicks on the inflated menu go to onMenuItemClick.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.units);

        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        toolbar.setOnMenuItemClickListener(this);
        toolbar.inflateMenu(R.menu.units_and_currency_menu);
        ViewCompat.setElevation(toolbar, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The loading dialog is only built here; the loading indicator itself is started and
        // stopped through loadingHelper.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.please_wait));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The cursor is swapped in before the loading indicator stops, so the rows are in place
        // when it disappears.
        unitsAdapter.swapCursor(data);
        loadingHelper.stopLoading();
    }

    @Override
    public void onPrepareActionMenu(ActionMode mode, Menu menu) {
        // Hide delete if the "no_unit" unit is among the selected units
        super.onPrepareActionMenu(mode, menu);
        MenuItem menuDelete = menu.findItem(R.id.menu_delete);
        List<Unit> units = unitsAdapter.getSelectedItems();

        // Delete is visible by default. One "no_unit" id anywhere among the selected units is
        // enough to hide it.
        boolean enabled = true;
        for (Unit unit : units) {
            if (unit.getId().equals("no_unit"))
                enabled = false;
        }

        menuDelete.setVisible(enabled);
    }

    @Override
    public void onActionMenuItemClick(ActionMode mode, MenuItem item) {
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
        }
    }

    @Override
    protected void initList(Bundle savedInstanceState) {
        super.initList(savedInstanceState);

        // init adapters
        initAdapters();
        recyclerView.setAdapter(unitsAdapter);
        unitsAdapter.setItemClickListener(this);
        // load data
        initLoader();
    }

    @Override
    public void onCreateActionMenu(ActionMode mode, Menu menu) {

    }

    @Override
    public void onItemClick(RecyclerItemHolder holder, int position, long id) {
        // The position is the adapter index of the clicked unit.
        showEditUnitDialog(unitsAdapter.getItem(position));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only check-all is handled, and true is returned for any menu item.
        switch (item.getItemId()) {
            case R.id.menu_check_all:
                animBoxes.checkAll();
                break;
        }
        return true;
    }

    @Override
    protected String getScreenName() {
        return UnitsActivity.class.getName();
    }

    @Override
    protected DrawerMenuHelper createListItemsHelper() {
        return new DrawerMenuHelper(this, DrawerMenuType.UNITS, this);
    }

    @Override
    protected void setupAnimBoxesListener() {
        animBoxes.setListener(new AnimBoxListener(this));
    }

    @Override
    protected void initAdapters() {
        unitsAdapter = new UnitsAdapter(this, null, drawerMenuHelper);
        // The anim boxes get a fresh helper from createListItemsHelper, while the adapter uses the
        // inherited drawerMenuHelper.
        animBoxes = new AnimBoxesUnits<>(this, createListItemsHelper(), recyclerView, unitsAdapter);
    }

    @Override
    public void onClick(View view) {
        showEditUnitDialog(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_units);

        // setup toolbar
        setupToolbar();
        // init views
        initViews(savedInstanceState);
    }

    @Override
    protected int loaderId() {
        return 4;
    }

    @Override
    protected void initLoader() {
        // The first call creates the loader with mode 1, so onCreateLoader starts the loading
        // indicator; later calls restart it with mode 0 and no indicator.
        if (getSupportLoaderManager().getLoader(loaderId()) == null)    // if loader with specified id doesn't exist
            getSupportLoaderManager().initLoader(loaderId(),
                    ActivityNavigator.createLoaderArgs(1), this);
        else
            getSupportLoaderManager().restartLoader(loaderId(),
                    ActivityNavigator.createLoaderArgs(0), this);
    }
}
