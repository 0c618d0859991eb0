/*
 * Shows the user's notifications in a swipeable, expandable list fed by a cursor loader, and lets
 * the user toggle a row's read state, mark everything as viewed or clear all. onCreate builds the
 * pieces in a fixed order: the cursor holder and the empty view must exist before initRecyclerView
 * hands them to the adapter and the list. Loader 0 delivers a cursor, and onCursorLoaded swaps it
 * into the adapter and hides the empty view's spinner. Updates and clearing go through the app's
 * notification manager with callback objects that hold this activity. onDestroy takes the list
 * machinery apart step by step.
 */
package com.zenlera.shoppist.ui.activities;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.adapters.NotificationAdapter;
import com.zenlera.shoppist.adapters.NotificationChangeListener;
import com.zenlera.shoppist.preferences.settings.AppSettings;
import com.zenlera.shoppist.models.Notification;
import com.zenlera.shoppist.ui.views.EmptyView;
import com.zenlera.shoppist.ui.views.LoadingDialog;
import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.ShoppistRecyclerView;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;
import com.zenlera.shoppist.util.ActivityNavigator;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

public class NotificationActivity extends AppCompatActivity implements NotificationChangeListener,
        LoaderManager.LoaderCallbacks<Cursor>, ItemClickListener, Toolbar.OnMenuItemClickListener {

    private LoadingDialog progressDialog;
    private ShoppistRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerViewExpandableItemManager expandableItemManager;
    private NotificationAdapter notificationAdapter;
    /**
     * Created in onCreate before initRecyclerView runs, because the adapter receives it in its
     * constructor.
     */
    private NotificationsCursorHolder cursorHolder;
    private RecyclerViewSwipeManager swipeableItemManager;
    /**
     * Expandable wrapper around notificationAdapter; the RecyclerView holds this wrapper, not the
     * raw adapter, so onDestroy has to release the whole wrapper chain.
     */
    private RecyclerView.Adapter wrappedAdapter;
    private EmptyView emptyView;
    private Toolbar toolbar;

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.notifications);
        toolbar.setBackgroundColor(AppSettings.getPrimaryColor());
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        toolbar.setOnMenuItemClickListener(this);
        toolbar.inflateMenu(R.menu.notifications_toolbar);

        ViewCompat.setElevation(toolbar, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
    }

    /**
     * Must run before initRecyclerView, which registers this empty view on the list; the same view
     * carries the spinner shown during the first load.
     */
    protected void initProgress() {
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));

        emptyView = (EmptyView) findViewById(android.R.id.empty);
        emptyView.setProgressBarColor(AppSettings.getPrimaryColor());
    }

    protected void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView = (ShoppistRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the list that its size may change with its content.
        recyclerView.setHasFixedSize(false);
        recyclerView.setEmptyView(emptyView);

        swipeableItemManager = new RecyclerViewSwipeManager();

        expandableItemManager = new RecyclerViewExpandableItemManager(null);

        notificationAdapter = new NotificationAdapter(this, null, cursorHolder);
        wrappedAdapter = expandableItemManager.createWrappedAdapter(notificationAdapter);

        final GeneralItemAnimator animator =
                new RefactoredDefaultItemAnimator();
        // With change animations off, the notifyItemChanged and notifyDataSetChanged calls made on
        // clicks and menu actions redraw rows in place instead of cross-fading them.
        animator.setSupportsChangeAnimations(false);

        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);

        // Before Lollipop the item shadows are drawn by a decoration
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.addItemDecoration(new ItemShadowDecorator(
                    (NinePatchDrawable) getResources().getDrawable(R.drawable.material_shadow_z1)));
        }

        // Both managers attach only after the wrapped adapter and the animator are set on the
        // list.
        swipeableItemManager.attachRecyclerView(recyclerView);
        expandableItemManager.attachRecyclerView(recyclerView);

        notificationAdapter.setOnItemClickListener(this);
        notificationAdapter.setNotificationChangeListener(this);

        // A loader with id 0 that already exists was kept by the LoaderManager across a
        // re-creation, so it is restarted with mode 0: onCreateLoader runs again but does not show
        // the spinner.
        Loader<Cursor> shoppingListsLoader = getLoaderManager().getLoader(0);

        // Mode 1 marks the first load, which shows the progress indicator
        if (shoppingListsLoader == null) {
            getLoaderManager().initLoader(0, ActivityNavigator.createLoaderArgs(1), this);
        } else {
            getLoaderManager().restartLoader(0, ActivityNavigator.createLoaderArgs(0), this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        ActivityNavigator.applyTheme(this);

        cursorHolder = new NotificationsCursorHolder(this);

        initToolbar();
        initProgress();
        initRecyclerView();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only mode 1 turns the spinner on, and onCursorLoaded hides it once data arrives; for
        // example initLoader with mode 1 shows it, while restartLoader with mode 0 does not.
        if (ActivityNavigator.getLoaderMode(args) == 1) {
            emptyView.showProgress();
        }
        return new NotificationsLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        onCursorLoaded(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public void onCursorLoaded(Loader<Cursor> cursorLoader, Cursor data) {
        // The same adapter object stays in the wrapper and gets the new cursor; hideProgress runs
        // on every delivery, including an empty cursor.
        notificationAdapter.swapCursor(data);

        emptyView.hideProgress();
    }

    @Override
    public void updateNotification(Notification notification, int position) {
        // Only the notification object is forwarded to the manager; the result comes back through
        // NotificationUpdateCallback, which holds this activity.
        App.getInstance().getNotificationManager().update(notification, new NotificationUpdateCallback(this));
    }

    @Override
    public boolean onItemLongClick(RecyclerItemHolder holder, int position, long id) {
        return false;
    }

    @Override
    public void onItemClick(RecyclerItemHolder holder, int position, long id) {
        // Flips the read flag on the in-memory model and redraws just that row, so read=true
        // becomes false and back again; this method itself does not call the notification manager.
        Notification notification = notificationAdapter.getItem(position);
        notification.setRead(!notification.isRead());
        notificationAdapter.notifyItemChanged(position);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_mark_as_viewed:
                // Stores the current time as the last-viewed time, then refreshes every row so
                // each is bound again after the change.
                AppSettings.setLastViewedTime(System.currentTimeMillis());
                notificationAdapter.notifyDataSetChanged();
                break;
            case R.id.action_clear_all:
                // Clearing is delegated to the notification manager, and ClearAllListener receives
                // the outcome.
                App.getInstance().getNotificationManager().clearAll(new ClearAllListener(this));
                break;
        }
        // Returns true for every menu item, including ids not handled above.
        return true;
    }

    @Override
    public void onDestroy() {
        // Each step is null-guarded so a partly built activity can still be destroyed; the
        // managers are released first, the list then drops its animator and adapter, and the
        // wrapper chain is freed last.
        if (expandableItemManager != null) {
            expandableItemManager.release();
            expandableItemManager = null;
        }

        if (swipeableItemManager != null) {
            swipeableItemManager.release();
            swipeableItemManager = null;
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

        notificationAdapter = null;
        layoutManager = null;

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every resume, so a window-mode setting changed while this screen was in
        // the background takes effect on return.
        ErrorMessageFormatter.apply(getWindow(), AppSettings.getWindowMode());
    }
}
