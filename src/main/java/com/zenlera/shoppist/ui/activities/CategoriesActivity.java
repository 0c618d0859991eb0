/*
 * Shows the categories from a cursor that CategoriesLoader produces for CategoriesAdapter.
 * onCreate sets the layout, builds the toolbar and calls initViews; its initList override creates
 * the adapter and AnimBoxesUnits, sets the adapter and starts the first load. The loader's mode
 * argument separates the first load, which shows the loading state in the empty view, from
 * reloads, which only swap the cursor. Tapping a row opens AddCategoryActivity with that Category,
 * the add button opens it without one, and the action menu deletes, checks or unchecks rows.
 */
package com.zenlera.shoppist.ui.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.adapters.CategoriesAdapter;
import com.zenlera.shoppist.loaders.CategoriesLoader;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesUnits;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuType;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;
import com.zenlera.shoppist.util.ActivityNavigator;

/**
 * Lists the categories from a cursor loader. Tapping a row edits that category in
 * AddCategoryActivity, the add button opens it for a new one; checked rows can be deleted.
 */
public class CategoriesActivity extends BaseListActivity<Category> implements LoaderManager.LoaderCallbacks<Cursor> {

    private CategoriesAdapter categoriesAdapter;

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.categories);
        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        toolbar.setOnMenuItemClickListener(this);
        toolbar.inflateMenu(R.menu.units_and_currency_menu);
        ViewCompat.setElevation(toolbar, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Mode 1 comes only from the first initLoader call; restarts pass 0 and skip the loading
        // indicator.
        if (ActivityNavigator.getLoaderMode(args) == 1) {
            loadingHelper.startLoading();
        }
        return new CategoriesLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The adapter takes the new cursor; stopLoading also runs after mode 0 loads that never
        // started it.
        categoriesAdapter.swapCursor(cursor);
        loadingHelper.stopLoading();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor on reset keeps the adapter from reading a cursor the loader has
        // released.
        categoriesAdapter.swapCursor(null);
    }

    @Override
    protected int loaderId() {
        return 1;
    }

    @Override
    protected void initLoader() {
        // getLoader returns null until the loader exists, so the first call creates it and later
        // calls, from onRestart and onDataChanged, restart it so that it queries again.
        if (getSupportLoaderManager().getLoader(loaderId()) == null) {
            getSupportLoaderManager().initLoader(loaderId(), ActivityNavigator.createLoaderArgs(1), this);
        } else {
            getSupportLoaderManager().restartLoader(loaderId(), ActivityNavigator.createLoaderArgs(0), this);
        }
    }

    @Override
    protected void initList(Bundle savedInstanceState) {
        super.initList(savedInstanceState);
        initAdapters();
        recyclerView.setAdapter(categoriesAdapter);
        categoriesAdapter.setItemClickListener(this);
        // The first load starts here, inside initViews.
        initLoader();
    }

    @Override
    protected void initAdapters() {
        categoriesAdapter = new CategoriesAdapter(this, null);
        // animBoxes gets its own drawer helper instance, separate from the drawerMenuHelper field
        // that initViews set just before.
        animBoxes = new AnimBoxesUnits<>(this, createListItemsHelper(), recyclerView, categoriesAdapter);
    }

    @Override
    protected void setupAnimBoxesListener() {
        animBoxes.setListener(new AnimBoxListener(this));
    }

    @Override
    public void onCreateActionMenu(ActionMode actionMode, Menu menu) {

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
        }
    }

    @Override
    public void onItemClick(RecyclerItemHolder itemHolder, int position, long id) {
        Bundle bundle = new Bundle();
        // The tapped Category goes along as a parcelable under its class name.
        bundle.putParcelable(Category.class.getName(), categoriesAdapter.getItem(position));
        ActivityNavigator.startActivity(this, AddCategoryActivity.class, itemHolder.itemView, bundle);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only check-all is handled from the toolbar menu; any other item is still reported as
        // handled.
        if (item.getItemId() == R.id.menu_check_all) {
            animBoxes.checkAll();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // No bundle is passed, so the edit screen opens without a category.
        ActivityNavigator.startActivity(this, AddCategoryActivity.class, v, null);
    }

    @Override
    protected String getScreenName() {
        return CategoriesActivity.class.getName();
    }

    @Override
    protected DrawerMenuHelper createListItemsHelper() {
        return new DrawerMenuHelper(this, DrawerMenuType.CATEGORIES, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first because initToolbar and initViews find their views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        initToolbar();
        initViews(savedInstanceState);
    }
}
