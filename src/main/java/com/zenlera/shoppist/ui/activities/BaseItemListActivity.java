/*
 * Base for screens that show shopping lists in an expandable, drag-sortable list. initViews builds
 * the loading dialog, the add button and the recycler with its empty view, then an expandable item
 * manager and an ItemTouchHelper on ManualSortCallback. Between those steps the subclass fills
 * shoppingListAdapter and animBoxesItems through initAdapters and setupAnimBoxesListener, before
 * the adapter is wrapped. Each onResume reloads through initLoader, and a long click toggles that
 * row's list in the selection boxes. The action-mode callbacks are forwarded to the subclass's
 * prepareActionModeMenu and handleActionModeItem.
 */
package com.zenlera.shoppist.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.adapters.ShoppingListAdapter;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.ui.views.LoadingDialog;
import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesItems;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;
import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.ShoppistRecyclerView;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;

/**
 * A screen of lists of T in groups (G and C are the group and child row holders): layout ids
 * R.id.list, R.id.empty_view and R.id.add_button; a long click selects a row; the list is
 * (re)loaded on each resume through initLoader.
 */
public abstract class BaseItemListActivity<T, G extends RecyclerItemHolder, C extends RecyclerItemHolder>
        extends AppCompatActivity implements ItemClickListener, DrawerMenuHelper.Callback,
        Toolbar.OnMenuItemClickListener, View.OnClickListener {

    protected Toolbar toolbar;
    protected LoadingDialog progressDialog;
    protected View transitionView;
    protected View addButton;
    protected RecyclerViewExpandableItemManager expandableManager;
    protected ItemTouchHelper itemTouchHelper;
    protected ShoppingListAdapter shoppingListAdapter;
    protected AnimBoxesItems<ShoppingList> animBoxesItems;

    protected abstract String getScreenName();

    protected abstract DrawerMenuHelper createListItemsHelper();

    protected abstract void setupAnimBoxesListener();

    protected abstract void initAdapters();

    protected abstract int getLoaderId();

    protected abstract void initLoader();

    public abstract void handleActionModeItem(ActionMode mode, MenuItem item);

    public abstract void prepareActionModeMenu(ActionMode mode, Menu menu);

    public abstract void onGroupClick(G holder, int groupPosition, long id);

    public abstract boolean onGroupLongClick(G holder, int groupPosition, long id);

    /**
     * Must run after the layout is set, since every view is looked up by id. initAdapters has to
     * set shoppingListAdapter before it is wrapped further down.
     */
    protected void initViews(Bundle savedInstanceState) {
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getString(R.string.lists_loading));
        addButton = findViewById(R.id.add_button);
        addButton.setOnClickListener(this);

        ShoppistRecyclerView recyclerView = (ShoppistRecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(findViewById(R.id.empty_view));
        transitionView = recyclerView;

        // The manager gets no saved state, so expanded groups are not restored from
        // savedInstanceState here.
        expandableManager = new RecyclerViewExpandableItemManager(null);
        // The drag callback shares the same expandable manager that is attached to the recycler
        // below.
        itemTouchHelper = new ItemTouchHelper(new ManualSortCallback(expandableManager));
        initAdapters();
        setupAnimBoxesListener();
        // The recycler gets the expandable wrapper around shoppingListAdapter, not the adapter
        // itself; the manager and the touch helper are attached only after that.
        recyclerView.setAdapter(expandableManager.createWrappedAdapter(shoppingListAdapter));
        expandableManager.attachRecyclerView(recyclerView);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made on other screens show up on return.
        refreshList();
    }

    /**
     * Public entry point for reloading; it runs the subclass's initLoader and nothing more.
     */
    public void refreshList() {
        initLoader();
    }

    @Override
    protected void onDestroy() {
        // Relies on initViews having created progressDialog and expandableManager; the manager is
        // released before the activity's own teardown.
        progressDialog.dismiss();
        expandableManager.release();
        super.onDestroy();
    }

    @Override
    public boolean onItemLongClick(RecyclerItemHolder holder, int position, long id) {
        // Maps the holder's group and child positions to the list object in the adapter and
        // toggles its check; returning true consumes the long click so no plain click follows.
        animBoxesItems.toggle(shoppingListAdapter.getItem(holder.groupPosition, holder.childPosition));
        return true;
    }

    /** Asks before the checked lists are deleted. */
    protected void showDeleteDialog(String message) {
        // The positive button hands deletion to DeleteListsCallback with this screen; cancel has a
        // null listener and only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.action_delete, new DeleteListsCallback(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Nothing is added when the action menu is created; its items are adjusted in
     * onPrepareActionMenu.
     */
    @Override
    public void onCreateActionMenu(ActionMode actionMode, Menu menu) {
    }

    @Override
    public void onPrepareActionMenu(ActionMode actionMode, Menu menu) {
        prepareActionModeMenu(actionMode, menu);
    }

    @Override
    public void onActionMenuItemClick(ActionMode actionMode, MenuItem item) {
        handleActionModeItem(actionMode, item);
    }
}
