/*
 * Base for catalogue screens with a flat, checkable list. initViews applies the theme, creates the
 * drawer helper, tints the empty view's progress bar and hands the empty view to a LoadingHelper.
 * It then wires the recycler and the add button and calls initList before setupAnimBoxesListener,
 * so an initList override can create animBoxes first. The delete dialog's positive button and
 * deleteItems both use DeleteItemsListener, and onDataChanged and onDataError close any loading
 * dialog and either reload or show the error. Reloads come from onRestart, so the first load is
 * left to the subclass.
 */
package com.zenlera.shoppist.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.BaseModel;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.ui.views.EmptyView;
import com.zenlera.shoppist.ui.views.LoadingDialog;
import com.zenlera.shoppist.ui.views.animboxes.AnimBoxesItems;
import com.zenlera.shoppist.ui.views.menu.DrawerMenuHelper;
import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.ShoppistRecyclerView;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;
import com.zenlera.shoppist.util.ActivityNavigator;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import java.util.List;

/**
 * A catalogue list screen: its layout holds R.id.toolbar, R.id.recycler_view, the empty view
 * (android.R.id.empty) and R.id.add_button, whose clicks reach onClick. A long click checks or
 * unchecks a row (the row's view carries its item as tag); the checked rows can be deleted. The
 * list loads again when the screen comes back into view.
 */
public abstract class BaseListActivity<T extends BaseModel> extends AppCompatActivity implements DrawerMenuHelper.Callback,
        ItemClickListener, Toolbar.OnMenuItemClickListener, View.OnClickListener {

    protected Toolbar toolbar;
    protected RecyclerView recyclerView;
    protected RecyclerView.Adapter wrappedAdapter;
    protected AnimBoxesItems<T> animBoxes;
    protected DrawerMenuHelper drawerMenuHelper;
    protected LoadingHelper loadingHelper;
    protected LoadingDialog loadingDialog;

    protected abstract int loaderId();

    protected abstract DrawerMenuHelper createListItemsHelper();

    protected abstract String getScreenName();

    protected abstract void setupAnimBoxesListener();

    protected abstract void initAdapters();

    protected abstract void initLoader();

    protected void initViews(Bundle savedInstanceState) {
        // The theme is applied here rather than in onCreate, so subclasses get it by calling
        // initViews.
        ActivityNavigator.applyTheme(this);
        drawerMenuHelper = createListItemsHelper();
        EmptyView emptyView = (EmptyView) findViewById(android.R.id.empty);
        emptyView.setProgressBarColor(AppSettings.getPrimaryColor());
        loadingHelper = new LoadingHelper(emptyView);
        ShoppistRecyclerView list = (ShoppistRecyclerView) findViewById(R.id.recycler_view);
        list.setEmptyView(emptyView);
        recyclerView = list;
        findViewById(R.id.add_button).setOnClickListener(this);
        // initList comes before setupAnimBoxesListener; CategoriesActivity's override creates
        // animBoxes there, and the listener setup needs it.
        initList(savedInstanceState);
        setupAnimBoxesListener();
    }

    protected void initList(Bundle savedInstanceState) {
        // Only sets a vertical layout; subclasses extend this to attach their adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onRestart() {
        // onRestart fires only when a stopped screen comes back, not on the first start.
        super.onRestart();
        initLoader();
    }

    @Override
    public void onPrepareActionMenu(ActionMode actionMode, Menu menu) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onItemLongClick(RecyclerItemHolder holder, int position, long id) {
        // The row view's tag is cast to T unchecked, so the adapter must tag each row with its
        // item for the right one to toggle.
        animBoxes.toggle((T) holder.itemView.getTag());
        return true;
    }

    protected void showDeleteDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.action_delete, new DeleteItemsListener<>(this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Deletes the checked items; the screen loads again once they are marked deleted. */
    protected void deleteItems(List<T> items) {
        App.getInstance().getCatalogueManager().delete(items, new DeleteItemsListener<>(this));
    }

    /** After a change is saved: ends the selection and loads the list again. */
    void onDataChanged() {
        // loadingDialog may be null, so it is dismissed only when it is set.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Selection ends before the reload, so the new list starts with no checked rows.
        animBoxes.finishSelectionMode();
        initLoader();
    }

    void onDataError(Exception e) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The exception's message is turned into display text by ErrorMessageFormatter and shown
        // in a dialog.
        DialogUtils.showMessage(this, ErrorMessageFormatter.format(this, e.getMessage()));
    }
}
