/*
 * Shows products in an expandable grouped list and lets the user edit, delete, re-categorize or
 * change the unit of selected products. GoodsLoader returns a map whose Category, Unit and Cursor
 * entries are keyed by class name. onLoadFinished hands those entries to GoodsAdapter and expands
 * every group. GoodsAdapter is wrapped by a RecyclerViewExpandableItemManager; its expand state is
 * saved in onSaveInstanceState and restored in initList under the same key. onDestroy releases the
 * manager, the recycler view and the wrapped adapter chain. The toolbar offers search, expand and
 * collapse, and three sort orders; the chosen sort order is stored in AppSettings.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.adapters.GoodsAdapter;
import com.zenlera.shoppist.loaders.GoodsLoader;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.fragments.dialogs.CategoryPickerDialog;
import com.zenlera.shoppist.ui.fragments.dialogs.PickerDialog;
import com.zenlera.shoppist.ui.fragments.dialogs.ProductEditDialog;
import com.zenlera.shoppist.ui.fragments.dialogs.UnitPickerDialog;
import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesItems;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuType;
import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;
import com.zenlera.shoppist.util.ActivityNavigator;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import java.util.List;
import java.util.Map;

/**
 * Loader results arrive as a Map rather than a bare Cursor, because the adapter needs a category
 * and a unit alongside the product rows.
 */
public class GoodsActivity extends BaseListActivity<Product> implements LoaderManager.LoaderCallbacks<Map<String, Object>>,
        Toolbar.OnMenuItemClickListener, View.OnClickListener, ItemClickListener {

    private GoodsAdapter goodsAdapter;
    /**
     * Created in initList from any saved state; it wraps goodsAdapter and is released and nulled
     * in onDestroy.
     */
    private RecyclerViewExpandableItemManager expandableManager;

    /**
     * The edit, category and unit dialogs are all shown under the PickerDialog class name as their
     * fragment tag.
     */
    private void showEditDialog(Product product) {
        FragmentManager fm = getSupportFragmentManager();
        ProductEditDialog dialog = ProductEditDialog.newInstance(product);
        dialog.setListener(new ProductDialogListener(this));
        dialog.show(fm, PickerDialog.class.getName());
    }

    private void showError(Exception ex) {
        String errorMessage = ErrorMessageFormatter.format(this, ex.getMessage());
        DialogUtils.showMessage(this, errorMessage);
    }

    /**
     * The selected products and the dialog itself are handed to CategoryPickerListener, which
     * receives the picker's result.
     */
    private void showCategoryPicker(final List<Product> items) {
        FragmentManager fm = getSupportFragmentManager();
        CategoryPickerDialog dialog = CategoryPickerDialog.newInstance();
        dialog.setListener(new CategoryPickerListener(this, items, dialog));
        dialog.show(fm, PickerDialog.class.getName());
    }

    /**
     * Same flow as showCategoryPicker, with a unit picker and UnitPickerListener.
     */
    private void showUnitPicker(final List<Product> items) {
        FragmentManager fm = getSupportFragmentManager();
        UnitPickerDialog dialog = UnitPickerDialog.newInstance();
        dialog.setListener(new UnitPickerListener(this, items, dialog));
        dialog.show(fm, PickerDialog.class.getName());
    }

    /**
     * One ResetGoodsListener receives clicks from both buttons. The button colours are set after
     * show() because AlertDialog only creates its buttons when it is shown, so getButton would
     * return null earlier.
     */
    private void showResetDialog() {
        DialogInterface.OnClickListener listener = new ResetGoodsListener(this);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getString(R.string.action_reset_goods) + "?");
        dialogBuilder.setPositiveButton(R.string.reset, listener);
        dialogBuilder.setNegativeButton(R.string.cancel, listener);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(AppSettings.getPrimaryColor());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(AppSettings.getPrimaryColor());
    }

    /**
     * Mode 1 arrives only on the first init from initLoader, which starts the loading indicator.
     * Only id 8 yields a GoodsLoader; any other id returns null.
     */
    @Override
    public Loader<Map<String, Object>> onCreateLoader(int id, Bundle args) {

        if (ActivityNavigator.getLoaderMode(args) == 1) {
            loadingHelper.startLoading();
        }

        Loader<Map<String, Object>> loader = null;

        switch (id) {
            case 8:
                loader = new GoodsLoader(this);
                break;
        }

        return loader;
    }

    /**
     * Must equal the case 8 in onCreateLoader and onLoadFinished, or no loader is built and no
     * results are applied.
     */
    @Override
    protected int loaderId() {
        return 8;
    }

    @Override
    protected DrawerMenuHelper createListItemsHelper() {
        return new DrawerMenuHelper(this, DrawerMenuType.GOODS_LIST, this);
    }

    @Override
    protected String getScreenName() {
        return GoodsActivity.class.getName();
    }

    @Override
    public void onLoaderReset(Loader<Map<String, Object>> loader) {

    }

    /**
     * Each entry is read by the class name it was stored under and cast. expandAll runs after
     * changeCursor, so every reload reopens all groups, including ones the user collapsed.
     */
    @Override
    public void onLoadFinished(Loader<Map<String, Object>> loader, Map<String, Object> items) {

        switch (loader.getId()) {
            case 8:
                goodsAdapter.setCategory((Category) items.get(Category.class.getName()));
                goodsAdapter.setUnit((Unit)items.get(Unit.class.getName()));
                goodsAdapter.changeCursor((Cursor) items.get(Cursor.class.getName()));
                expandableManager.expandAll();
                loadingHelper.stopLoading();
                break;
        }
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
            // The category and unit pickers act on the adapter's current selection, captured when
            // the menu item is tapped.
            case R.id.menu_change_category:
                showCategoryPicker(goodsAdapter.getSelectedItems());
                break;
            case R.id.menu_change_unit:
                showUnitPicker(goodsAdapter.getSelectedItems());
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
     * Expand state saved under "RecyclerViewExpandableItemManager" is restored when present;
     * otherwise the manager starts fresh. The recycler view gets the wrapped adapter, not
     * goodsAdapter, and change animations are turned off. The manager is attached only after the
     * adapter and the animator are set.
     */
    @Override
    protected void initList(Bundle savedInstanceState) {
        super.initList(savedInstanceState);
        initAdapters();
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;
        expandableManager = new RecyclerViewExpandableItemManager(eimSavedState);
        wrappedAdapter = expandableManager.createWrappedAdapter(goodsAdapter);
        GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);

        // Below Lollipop there is no native elevation shadow, so a nine-patch shadow decoration
        // draws one under the items.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable) getResources().getDrawable(R.drawable.material_shadow_z1)));
        }

        expandableManager.attachRecyclerView(recyclerView);
        goodsAdapter.setItemClickListener(this);
        goodsAdapter.setExpandableItemManager(expandableManager);
        // The loader starts last, once goodsAdapter and expandableManager exist for onLoadFinished
        // to use.
        initLoader();
    }

    @Override
    public void onCreateActionMenu(ActionMode actionMode, Menu menu) {

    }

    /**
     * The flat position is ignored; the holder's group and child positions locate the product,
     * because the wrapped list mixes group and child rows.
     */
    @Override
    public void onItemClick(RecyclerItemHolder itemHolder, int position, long id) {
        showEditDialog(goodsAdapter.getChildItem(itemHolder.groupPosition, itemHolder.childPosition));
    }

    /**
     * Every item returns true, including ones with no case here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_check_all:
                animBoxes.checkAll();
                break;
            case R.id.menu_expand_all:
                expandableManager.expandAll();
                break;
            case R.id.menu_collapse_all:
                expandableManager.collapseAll();
                break;
            // SearchActivity is launched with a context_type extra set to 333.
            case R.id.menu_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("context_type", 333);
                ActivityNavigator.startActivity(this, intent);
                break;
            // Each sort option reorders the adapter immediately and stores its own code in
            // AppSettings: 1 for name, 3 for category and 4 for time created.
            case R.id.sort_by_name:
                goodsAdapter.sortByName();
                AppSettings.setGoodsSortType(1);
                break;
            case R.id.sort_by_category:
                goodsAdapter.sortByCategory();
                AppSettings.setGoodsSortType(3);
                break;
            case R.id.sort_by_time_created:
                goodsAdapter.sortByTimeCreated();
                AppSettings.setGoodsSortType(4);
                break;
            case R.id.menu_reset:
                showResetDialog();
                break;
        }
        return true;
    }

    @Override
    protected void initAdapters() {
        // The adapter starts with a null cursor until the first load finishes; animBoxes gets its
        // own helper from createListItemsHelper.
        goodsAdapter = new GoodsAdapter(this, null, drawerMenuHelper);
        animBoxes = new AnimBoxesItems<>(this, createListItemsHelper(), recyclerView, goodsAdapter);
    }

    @Override
    public void onClick(View v) {
        showEditDialog(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);

        initToolbar();
        initViews(savedInstanceState);
    }

    /**
     * Teardown order: release the expand manager, detach the animator and adapter from the
     * recycler view, then release the wrapped adapter chain. Each field is nulled so a repeated
     * call skips it, and super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (expandableManager != null) {
            expandableManager.release();
            expandableManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }

        drawerMenuHelper = null;

        super.onDestroy();
    }

    /**
     * The key here must match the one initList reads, or the expand state is lost on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (expandableManager != null) {
            outState.putParcelable("RecyclerViewExpandableItemManager", expandableManager.getSavedState());
        }
    }

    /**
     * As with the other lists, mode 1 is used on the first init and mode 0 on a restart. In both
     * branches forceLoad is called on the returned loader, so a load begins immediately.
     */
    @Override
    protected void initLoader() {

        if (getSupportLoaderManager().getLoader(loaderId()) == null) {
            getSupportLoaderManager().initLoader(loaderId(), ActivityNavigator.createLoaderArgs(1), this).forceLoad();
        } else {
            getSupportLoaderManager().restartLoader(loaderId(), ActivityNavigator.createLoaderArgs(0), this).forceLoad();
        }
    }

    /**
     * The reset item is inflated but hidden, so showResetDialog cannot be reached from the toolbar
     * while it stays hidden.
     */
    protected void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.goods);
        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
        toolbar.inflateMenu(R.menu.goods_toolbar);
        toolbar.setOnMenuItemClickListener(this);
        ViewCompat.setElevation(toolbar, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        toolbar.getMenu().findItem(R.id.menu_reset).setVisible(false);
    }
}
