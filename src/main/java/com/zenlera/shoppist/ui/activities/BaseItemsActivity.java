/*
 * Base for screens that show the items of one parent list in expandable groups. onCreate only
 * applies the theme; initViews and setupToolbar look views up by id, so they must run after the
 * layout is set. initViews wraps the items adapter in the expandable manager, wraps that in a
 * swipe manager, and attaches both plus a drag ItemTouchHelper to one recycler; onDestroy releases
 * them again. A tap toggles a row's selection in selection mode and otherwise its done state, and
 * a long click either selects or edits, depending on the long-click setting. Deletions pass
 * through a confirmation dialog to the app's items manager.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.adapters.ShoppingListItemsAdapter;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.views.LoadingDialog;
import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesItems;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;
import com.zenlera.shoppist.ui.views.recyclerview.ShoppistRecyclerView;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;
import com.zenlera.shoppist.util.ActivityNavigator;

import java.util.List;

/** Items (T) of a parent (P) in group (G) and child (C) rows; loads again on each resume. */
public abstract class BaseItemsActivity<T extends ShoppingListItem, P, G, C> extends AppCompatActivity
        implements View.OnClickListener, DrawerMenuHelper.Callback {

    protected Toolbar toolbar;
    protected ShoppistRecyclerView recyclerView;
    protected View addButton;
    protected LoadingDialog progressDialog;
    protected DrawerMenuHelper itemsHelper;
    protected ShoppingListItemsAdapter adapter;
    protected AnimBoxesItems<T> animBoxes;
    protected RecyclerViewExpandableItemManager expandableManager;
    /** Drags the rows in manual sort mode; the items adapter's drag handles start it. */
    public ItemTouchHelper itemTouchHelper;
    /**
     * The parent whose items are shown; its type P is left to the subclass.
     */
    protected P shoppingList;
    /**
     * The swipe manager and the outermost wrapper are kept so that onDestroy can release them.
     */
    private RecyclerViewSwipeManager swipeManager;
    private RecyclerView.Adapter wrappedAdapter;

    protected abstract String getScreenName();

    protected abstract DrawerMenuHelper createItemsHelper();

    protected abstract void setupAnimBoxListener();

    protected abstract void initAdapters();

    protected abstract int getLoaderId();

    protected abstract void initLoader();

    /** The number of parents the selected items can be moved or copied between. */
    protected abstract int getItemsCount();

    public abstract void onActionItemClicked(ActionMode mode, MenuItem item);

    public abstract boolean onSortMenuItemSelected(MenuItem item);

    public abstract void toggleItemDone(T item);

    public abstract void confirmItemDelete(T item, int groupPos, int childPos);

    public abstract void onItemSwipe(T item, int groupPos, int position);

    public abstract void onEditRequested(RecyclerItemHolder holder, int grPos, long id);

    public abstract void onGroupClick(G listener, int grPos, long id);

    public abstract boolean onGroupLongClick(G listener, int grPos, long id);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNavigator.applyTheme(this);
    }

    protected void initViews(Bundle savedInstanceState) {
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));

        addButton = findViewById(R.id.add_button);
        addButton.setOnClickListener(this);

        recyclerView = (ShoppistRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(findViewById(android.R.id.empty));

        // The helper exists before initAdapters runs; animBoxes, which the click handlers use, has
        // to be set by one of these subclass hooks.
        itemsHelper = createItemsHelper();
        initAdapters();
        setupAnimBoxListener();

        expandableManager = new RecyclerViewExpandableItemManager(null);
        itemTouchHelper = new ItemTouchHelper(new ManualSortCallback(expandableManager));
        swipeManager = new RecyclerViewSwipeManager();
        // The recycler talks to the swipe wrapper, which passes calls to the expandable wrapper,
        // which passes them to adapter.
        wrappedAdapter = swipeManager.createWrappedAdapter(expandableManager.createWrappedAdapter(adapter));
        recyclerView.setAdapter(wrappedAdapter);
        // All three helpers are attached to the same recycler after its adapter is set.
        swipeManager.attachRecyclerView(recyclerView);
        expandableManager.attachRecyclerView(recyclerView);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    protected void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        toolbar.inflateMenu(R.menu.shopping_list_toolbar);
        // The lists screen's menu; settings is its own.
        toolbar.getMenu().findItem(R.id.action_settings).setVisible(false);
        // Toolbar menu clicks go straight to the subclass's sort handler, whose boolean becomes
        // the click result.
        toolbar.setOnMenuItemClickListener(this::onSortMenuItemSelected);
        ViewCompat.setElevation(toolbar, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the subclass's
        // initLoader must handle both a first load and a reload.
        initLoader();
    }

    @Override
    protected void onDestroy() {
        // Relies on initViews having run. The swipe manager, then the expandable manager, then
        // every wrapper around adapter are released before super.onDestroy.
        progressDialog.dismiss();
        swipeManager.release();
        expandableManager.release();
        WrapperAdapterUtils.releaseAll(wrappedAdapter);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private T childItem(RecyclerItemHolder holder) {
        return (T) adapter.getChildItem(holder.groupPosition, holder.childPosition);
    }

    public boolean onItemClick(RecyclerItemHolder holder, int grPos, long id) {
        // In selection mode a tap adds the row to or removes it from the selection; otherwise it
        // flips the item's done state. Returning true marks the click as handled.
        if (animBoxes.isSelectionMode()) {
            animBoxes.toggle(childItem(holder));
        } else {
            toggleItemDone(childItem(holder));
        }
        return true;
    }

    public boolean onItemLongClick(RecyclerItemHolder holder, int grPos, long id) {
        // Long-click mode 0 selects the row; any other value takes the edit path instead.
        if (AppSettings.getLongClickMode() == 0) {
            animBoxes.toggle(childItem(holder));
        } else {
            onEditRequested(holder, grPos, id);
        }
        return true;
    }

    @Override
    public void onCreateActionMenu(ActionMode actionMode, Menu menu) {
    }

    @Override
    public void onPrepareActionMenu(ActionMode actionMode, Menu menu) {
        // Move and copy need another parent to go to, so with a count of 1 both are hidden; with 3
        // they show.
        boolean otherParents = getItemsCount() > 1;
        menu.findItem(R.id.action_move).setVisible(otherParents);
        menu.findItem(R.id.action_copy).setVisible(otherParents);
    }

    @Override
    public void onActionMenuItemClick(ActionMode actionMode, MenuItem item) {
        onActionItemClicked(actionMode, item);
    }

    protected void showDeleteDialog(String message) {
        // The same listener serves both buttons, so it checks which one was pressed; only
        // BUTTON_POSITIVE deletes, using the adapter's selection as it is at click time.
        showDialog(message + "?", (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                deleteItems(adapter.getSelectedItems());
            }
        });
    }

    protected void showDeleteItemDialog(String message, T item, DialogInterface.OnClickListener listener) {
        // For the message "Delete" and an item named Milk the text reads Delete "Milk"?; the
        // caller's listener gets both buttons and has to tell them apart.
        showDialog(message + " \"" + item.getName() + "\"?", listener);
    }

    private void showDialog(String message, DialogInterface.OnClickListener listener) {
        // Not cancelable, so the dialog closes only through one of its two buttons. The buttons
        // are tinted after show(), because AlertDialog creates them only when it is shown.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.action_delete, listener)
                .setNegativeButton(R.string.cancel, listener)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(AppSettings.getPrimaryColor());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(AppSettings.getPrimaryColor());
    }

    void deleteItems(List<ShoppingListItem> items) {
        // Deletion runs through the app-wide items manager; ListCheckedCallback gets the outcome
        // together with this screen.
        App.getInstance().getItemsManager().delete(items, new ListCheckedCallback(this));
    }

    protected void shareText(String text, String subject) {
        // A plain-text ACTION_SEND wrapped in a chooser titled with the subject, so the user picks
        // the target app each time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, subject));
    }
}
