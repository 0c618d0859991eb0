/*
 * Shows the items of one shopping list and lets the user check, edit, move, copy, share, sort and
 * delete them. onCreate reads the parent list id from the launching intent's "data" bundle and
 * builds the views. Loader id 5 runs a ShoppingListItemsLoader whose result map carries the list
 * itself, the category, currency and unit filters, and an items cursor, and onLoadFinished feeds
 * all of these into the adapter. Status changes are saved through the app's items manager, with
 * callbacks that hold this activity. The manual order is written back on each pause while manual
 * sorting is enabled in settings.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.adapters.ShoppingListItemsAdapter;
import com.zenlera.shoppist.loaders.ShoppingListItemsLoader;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.models.ItemStatus;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesItems;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuType;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;
import com.zenlera.shoppist.ui.views.recyclerview.base.ViewHolderBase;
import com.zenlera.shoppist.util.ActivityNavigator;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingListItemActivity extends BaseItemsActivity<ShoppingListItem, ShoppingList,
        RecyclerItemClickListener, ViewHolderBase> implements LoaderManager.LoaderCallbacks<Map<String, Object>>, View.OnLongClickListener {

    /**
     * Id of the list whose items are shown; set in onCreate and handed to every new loader. It
     * stays null when the intent has no "data" bundle.
     */
    private String parentListId;

    @Override
    public Loader<Map<String, Object>> onCreateLoader(int id, Bundle args) {
        // Mode 1 comes only from initLoader's first-time path; restarts pass 0, so they reload
        // without the dialog.
        if (ActivityNavigator.getLoaderMode(args) == 1) {
            progressDialog.show(); // show progress dialog only for initial load
        }
        // A new loader is built on each call and carries parentListId as it is at that moment.
        return new ShoppingListItemsLoader(this, parentListId);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // add button long click listener
        addButton.setOnLongClickListener(this);
    }

    @Override
    public void onLoaderReset(Loader<Map<String, Object>> loader) {

    }

    @Override
    public void onLoadFinished(Loader<Map<String, Object>> loader, Map<String, Object> data) {
        // The dialog is hidden on every result, also after silent reloads where it was never
        // shown.
        progressDialog.hide();

        // The list object is taken from the first result that carries one; later reloads keep the
        // held instance and leave the title alone. The sort and action menus are enabled here
        // whether or not the map held a list.
        if (shoppingList == null) {
            if (data.get(ShoppingList.class.getName()) != null) {
                shoppingList = (ShoppingList) data.get(ShoppingList.class.getName());
                toolbar.setTitle(shoppingList.getName());
            }

            // enable Menu actions
            toolbar.getMenu().findItem(R.id.menu_sort).setEnabled(true);
            toolbar.getMenu().findItem(R.id.action_menu).setEnabled(true);
        }

        // All three filters are replaced on every load, so a key missing from the map sets that
        // filter to null.
        adapter.setCategoryFilter((Category) data.get(Category.class.getName()));
        adapter.setCurrencyFilter((Currency) data.get(Currency.class.getName()));
        adapter.setUnitFilter((Unit) data.get(Unit.class.getName()));


        // With a cursor, the adapter takes it and every group is expanded; without one, the
        // adapter is emptied instead of keeping old rows.
        if (data.get(Cursor.class.getName()) != null) {
            adapter.swapCursor((Cursor) data.get(Cursor.class.getName()));
            expandableManager.expandAll();
        } else {
            adapter.clear();
        }
    }

    @Override
    public void onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                showDeleteDialog(getString(R.string.delete_the_item));
                break;
            case R.id.menu_check_all:
                animBoxes.checkAll();
                break;
            case R.id.menu_uncheck_all:
                animBoxes.uncheckAll(true);
                break;
            case R.id.action_edit:
                // Edit acts only when exactly one item is checked; with zero or several checked,
                // nothing happens.
                if (animBoxes.getCheckedCount() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(ShoppingList.class.getName(), shoppingList);
                    bundle.putParcelable(ShoppingListItem.class.getName(), adapter.getSelectedItems().get(0));
                    ActivityNavigator.startActivity(this, AddListItemActivity.class,
                            0, recyclerView, bundle);
                }
                break;
            case R.id.action_move:
                showMoveOrCopyDialog(false);
                break;
            case R.id.action_copy:
                showMoveOrCopyDialog(true);
                break;

            case R.id.action_email_share:
                // The shared text is the list name, a blank line, then the selected items as
                // formatted by ErrorMessageFormatter.formatItems.
                StringBuilder builder = new StringBuilder();
                builder.append(shoppingList.getName()).append("\n").append("\n");
                builder.append(ErrorMessageFormatter.formatItems(adapter.getSelectedItems()));
                shareText(builder.toString(), getString(R.string.shopping_list));

                break;
            case R.id.action_strike_out:
                // Strike-out and return work on the selection only; the overflow menu has variants
                // that act on every item.
                updateCheckedState(adapter.getSelectedItems(), true);
                break;
            case R.id.action_return_to_list:
                updateCheckedState(adapter.getSelectedItems(), false);
                break;
        }
    }

    @Override
    public void toggleItemDone(ShoppingListItem listItem) {
        // The item is marked dirty and stamped with the current time before its status flips; any
        // status other than DONE becomes DONE. The change is saved through the items manager, and
        // an ItemUpdateCallback bound to this activity receives the result.
        listItem.setDirty(true);
        listItem.setTimestamp(System.currentTimeMillis());
        if (listItem.getStatus() == ItemStatus.DONE)
            listItem.setStatus(ItemStatus.NOT_DONE);
        else
            listItem.setStatus(ItemStatus.DONE);

        App.getInstance().getItemsManager().updateItem(listItem,
                new ItemUpdateCallback(this));
    }

    @Override
    public void confirmItemDelete(final ShoppingListItem item, final int groupPos, final int childPos) {
        // The group and child positions travel with the listener so that the confirmed delete can
        // address the row.
        showDeleteItemDialog(getString(R.string.delete_the_item), item,
                new DeleteItemListener(this, groupPos, childPos));
    }

    @Override
    public void onGroupClick(RecyclerItemClickListener listener, int grPos, long id) {
        // Do nothing
    }

    @Override
    public boolean onItemClick(RecyclerItemHolder holder, int grPos, long id) {

        // Click mode 0 keeps the base class behaviour. Any other value opens the editor for the
        // child at the holder's group and child positions and reports the click as handled.
        switch (AppSettings.getItemClickMode()) {
            case 0:
                return super.onItemClick(holder, grPos, id);
            default:
                Bundle bundle = new Bundle();
                bundle.putParcelable(ShoppingList.class.getName(), shoppingList);
                bundle.putParcelable(ShoppingListItem.class.getName(),
                        adapter.getChildItem(holder.groupPosition, holder.childPosition));
                ActivityNavigator.startActivity(this, AddListItemActivity.class,
                        0, recyclerView, bundle);
                return true;
        }

    }

    @Override
    public void onItemSwipe(ShoppingListItem item, int groupPos, int position) {
        // A swipe opens the editor for the swiped item. It also unhides the item and, after 300
        // ms, posts a SwipeRestoreRunnable for its group and position.
        Bundle bundle = new Bundle();
        bundle.putParcelable(ShoppingList.class.getName(), shoppingList);
        bundle.putParcelable(ShoppingListItem.class.getName(), item);
        ActivityNavigator.startActivity(this, AddListItemActivity.class,
                0, recyclerView, bundle);
        item.setHidden(false);
        recyclerView.postDelayed(new SwipeRestoreRunnable(this, groupPos, position), 300);
    }

    @Override
    public void onEditRequested(RecyclerItemHolder holder, int grPos, long id) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(ShoppingList.class.getName(), shoppingList);
        bundle.putParcelable(ShoppingListItem.class.getName(),
                adapter.getChildItem(holder.groupPosition, holder.childPosition));
        ActivityNavigator.startActivity(this, AddListItemActivity.class,
                0, recyclerView, bundle);
    }

    @Override
    public boolean onSortMenuItemSelected(MenuItem item) {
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
            case R.id.action_strike_out_all:
                // These bulk actions pass every item in the adapter, not only the selected ones.
                updateCheckedState(adapter.getItems(), true);
                break;
            case R.id.action_return_all_to_list:
                updateCheckedState(adapter.getItems(), false);
                break;
            case R.id.action_help:
                ActivityNavigator.startActivity(this, ShoppingListItemsHelpActivity.class,
                        recyclerView, null);
                break;
            case R.id.sort_by_name:
                // Each named sort first resets the ascending flag to false, then sorts the
                // adapter, then stores its mode number in settings: 1 name, 2 priority, 3
                // category, 4 time created.
                AppSettings.setSortAscending(false);
                adapter.sortByName();
                AppSettings.setSortMode(1);
                break;
            case R.id.sort_by_priority:
                AppSettings.setSortAscending(false);
                adapter.sortByPriority();
                AppSettings.setSortMode(2);
                break;
            case R.id.sort_by_category:
                AppSettings.setSortAscending(false);
                adapter.sortByCategory();
                AppSettings.setSortMode(3);
                break;
            case R.id.sort_by_time_created:
                AppSettings.setSortAscending(false);
                adapter.sortByTimeCreated();
                AppSettings.setSortMode(4);
                break;
            case R.id.action_sort_manual_mode:
                // Toggles manual sort mode; refresh redraws the rows in the new mode.
                if (adapter.isManualSortMode())
                    adapter.setManualSortMode(false);
                else
                    adapter.setManualSortMode(true);

                adapter.refresh();
                break;
        }
        return true;
    }

    @Override
    public boolean onGroupLongClick(RecyclerItemClickListener listener, int grPos, long id) {
        return false;
    }

    @Override
    protected String getScreenName() {
        return ShoppingListItemActivity.class.getName();
    }

    @Override
    protected DrawerMenuHelper createItemsHelper() {
        return new DrawerMenuHelper(this, DrawerMenuType.SHOPPING_LIST_ITEM, this);
    }

    @Override
    protected void setupAnimBoxListener() {
        animBoxes.setListener(new AnimBoxListener(this));
    }

    @Override
    protected void initAdapters() {
        // The adapter starts with no cursor; rows arrive later through swapCursor in
        // onLoadFinished. The anim boxes get their own helper from createItemsHelper.
        adapter = new ShoppingListItemsAdapter(this, null, itemsHelper);
        animBoxes = new AnimBoxesItems<>(this, createItemsHelper(), recyclerView, adapter);
    }

    @Override
    public void onBackPressed() {
        // While manual sorting is on and the setting allows it, back only leaves manual mode and
        // the screen stays open; the next back closes it as usual.
        if (adapter.isManualSortMode() && AppSettings.exitManualModeOnBack()) {
            adapter.setManualSortMode(false);
            adapter.refresh();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_button:
                openAddOrSearch(false);
                break;
        }
    }

    /**
     * Only items whose status actually changes are collected. For example, striking out three
     * items of which one is already DONE saves two. Every passed item is still marked dirty and
     * timestamped. When no status changed, nothing is saved.
     */
    private void updateCheckedState(List<ShoppingListItem> items, boolean areChecked) {
        List<ShoppingListItem> checkedItems = new ArrayList<>();
        for (ShoppingListItem listItem : items) {
            if (areChecked) {
                if (listItem.getStatus() == ItemStatus.NOT_DONE) {
                    listItem.setStatus(ItemStatus.DONE);
                    checkedItems.add(listItem);
                }
            } else {
                if (listItem.getStatus() == ItemStatus.DONE) {
                    listItem.setStatus(ItemStatus.NOT_DONE);
                    checkedItems.add(listItem);
                }
            }
            listItem.setDirty(true);
            listItem.setTimestamp(System.currentTimeMillis());
        }

        if (checkedItems.size() != 0)
            App.getInstance().getItemsManager().updateItems(checkedItems, checkedItems,
                    new ListCheckedCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shopping_list_item);

        // parentListId must be read before initViews and setupToolbar run.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("data");
            if (bundle != null) {
                parentListId = bundle.getString("parent_list_id");
            }
        }

        // init views
        initViews(savedInstanceState);
        // init toolbar
        setupToolbar();

    }

    @Override
    public boolean onLongClick(View v) {
        openAddOrSearch(true);
        return true;
    }

    // the setting decides which screen a click and a long click on the add button open
    private void openAddOrSearch(boolean fromLongClick) {
        // Mode 0 makes a click add an item and a long click search; mode 1 swaps them; any other
        // value makes both presses do nothing.
        switch (AppSettings.getAddButtonMode()) {
            case 0:
                if (!fromLongClick)
                    openAddItemActivity();
                else
                    openSearchActivity();
                break;
            case 1:
                if (!fromLongClick)
                    openSearchActivity();
                else
                    openAddItemActivity();
                break;
        }
    }

    private void openAddItemActivity() {
        Bundle bundle = new Bundle();
        // The add screen receives only the list, with no item, and its transition starts from the
        // add button.
        bundle.putParcelable(ShoppingList.class.getName(), shoppingList);
        ActivityNavigator.startActivity(ShoppingListItemActivity.this, AddListItemActivity.class,
                0, addButton, bundle);
    }

    private void openSearchActivity() {
        Intent intent = new Intent(ShoppingListItemActivity.this, SearchActivity.class);
        // The search screen gets the current list as an extra together with a fixed context_type
        // value.
        intent.putExtra(ShoppingList.class.getName(), shoppingList);
        intent.putExtra("context_type", 222);
        ActivityNavigator.startActivity(ShoppingListItemActivity.this, intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // persist the current item order
        if (AppSettings.isManualSortEnabled()) {
            // Each item's manual position becomes its current index, so positions run from 0 to
            // size-1 in display order. The whole list is then saved with a SaveOrderCallback. This
            // depends on the settings flag, not on whether the adapter is in manual mode right
            // now.
            List<ShoppingListItem> items = adapter.getItems();
            int size = items.size();
            for (int i = 0; i < size; i++)
                items.get(i).setManualSortPosition(i);

            App.getInstance().getItemsManager().updateItems(items, items,
                    new SaveOrderCallback(this));
        }
    }

    @Override
    protected int getLoaderId() {
        return 5;
    }

    @Override
    protected void initLoader() {
        // The first call creates the loader with mode 1, so onCreateLoader shows the progress
        // dialog; later calls restart it with mode 0.
        if (getSupportLoaderManager().getLoader(getLoaderId()) == null)    // if loader with specified id doesn't exist
            getSupportLoaderManager().initLoader(getLoaderId(),
                    ActivityNavigator.createLoaderArgs(1), this);
        else
            getSupportLoaderManager().restartLoader(getLoaderId(),
                    ActivityNavigator.createLoaderArgs(0), this);
    }

    @Override
    protected int getItemsCount() {
        // Counts all shopping lists known to the shopping lists manager, not the items on this
        // screen.
        return App.getInstance().getShoppingListsManager().getShoppingLists().size();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        // Matches onLoadFinished: the menus are enabled while no list object is held yet.
        if (shoppingList == null) {
            // enable Menu actions
            toolbar.getMenu().findItem(R.id.menu_sort).setEnabled(true);
            toolbar.getMenu().findItem(R.id.action_menu).setEnabled(true);
        }
    }

    private void showMoveOrCopyDialog(final boolean isCopy) {

        // The manager's lists are copied. Every list whose name differs from the current list's
        // name is offered, so any other list with the same name is left out as well. Each row map
        // holds the display name and the list object that the click listener reads.
        List<ShoppingList> shoppingListsList =
                new ArrayList<>(App.getInstance().getShoppingListsManager().getShoppingLists());

        List<Map<String, Object>> items = new ArrayList<>(shoppingListsList.size());

        for (ShoppingList list : shoppingListsList) {
            if (!list.getName().equals(shoppingList.getName())) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", list.getName());
                map.put("object", list);

                items.add(map);
            }
        }

        // The "name" entry of each row map fills the text1 view of dialog_list_item.
        String[] from = {"name"};
        int[] to = {android.R.id.text1};
        SimpleAdapter listAdapter = new SimpleAdapter(this, items, R.layout.dialog_list_item, from, to);
        listAdapter.setDropDownViewResource(R.layout.dialog_list_item);

        View view = getLayoutInflater().inflate(R.layout.list_dialog, null, false);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(listAdapter);

        // One listener serves both buttons; isCopy chooses between copying and moving the selected
        // items.
        DialogInterface.OnClickListener onClickListener =
                new MoveCopyDialogListener(ShoppingListItemActivity.this, listAdapter, listView, isCopy);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                ShoppingListItemActivity.this);
        builder.setView(view);
        builder.setTitle(R.string.title_activity_shopping_lists);
        builder.setPositiveButton(R.string.choose, onClickListener);
        builder.setNegativeButton(R.string.cancel, onClickListener);

        AlertDialog dialog = builder.create();
        dialog.show();

        // The buttons are tinted only after show(), once the dialog's views exist.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(AppSettings.getPrimaryColor());
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(AppSettings.getPrimaryColor());
    }
}
