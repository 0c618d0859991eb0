/*
 * Runs a full-screen product search in a floating search view, where a click on a result either
 * adds that product to a given shopping list or opens a product edit dialog. onCreate reads the
 * mode from the "context_type" intent extra: 222 also needs a ShoppingList parcelable, and 333 is
 * the default. A ProductsLoader fills the SearchAdapter with a product map, and each
 * updateMenuItems call filters the adapter again with the current query text. Voice input comes
 * back through onActivityResult as new query text. Touching the container and closeSearch both end
 * the activity with a fade.
 */
package com.zenlera.shoppist.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.adapters.SearchAdapter;
import com.zenlera.shoppist.loaders.ProductsLoader;
import com.zenlera.shoppist.models.Currency;
import com.zenlera.shoppist.models.ItemStatus;
import com.zenlera.shoppist.models.Priority;
import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.models.ShoppingList;
import com.zenlera.shoppist.models.ShoppingListItem;
import com.zenlera.shoppist.ui.fragments.dialogs.PickerDialog;
import com.zenlera.shoppist.ui.fragments.dialogs.ProductEditDialog;
import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemHolder;
import com.zenlera.shoppist.ui.views.search.FloatingSearchView;
import com.zenlera.shoppist.ui.views.search.SearchFocusListener;
import com.zenlera.shoppist.ui.views.search.SearchIconClickListener;
import com.zenlera.shoppist.ui.views.search.SearchMenuItemListener;
import com.zenlera.shoppist.ui.views.search.SearchQueryListener;
import com.zenlera.shoppist.util.ActivityNavigator;
import com.zenlera.shoppist.util.AttributeUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

public class SearchActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Map<String, Product>>,
        Toolbar.OnMenuItemClickListener, ItemClickListener, SearchIconClickListener, SearchQueryListener,
        SearchMenuItemListener, SearchFocusListener {

    FloatingSearchView searchView;
    private SearchAdapter searchAdapter;
    /**
     * 222 means add the result to shoppingList and 333 means edit the product; any other value
     * makes result clicks do nothing.
     */
    private int contextType;
    /**
     * Set only in mode 222; addProductToList reads its id, so in that mode the intent has to
     * supply it.
     */
    private ShoppingList shoppingList;

    private void setupSearchView(Bundle savedInstanceState) {
        // contextType must already be resolved here, because the adapter is built with it.
        searchAdapter = new SearchAdapter(this, contextType);
        searchAdapter.setOnItemClickListener(this);

        searchView = (FloatingSearchView) findViewById(R.id.search_view);
        searchView.setAdapter(searchAdapter);

        updateSearchIcon();

        searchView.setIconVisible(true);

        searchView.setOnIconClickListener(this);
        searchView.setOnSearchListener(this);
        searchView.setOnMenuItemClickListener(this);
        searchView.setOnSearchFocusChangedListener(this);
        searchView.setOnContainerTouchClickListener(this);

        // Starts with an empty query.
        searchView.setText(null);

        searchView.setOnHomeActionClickListener(new HomeActionClickListener(this));

        searchView.addOnLayoutChangeListener(new SearchLayoutChangeListener(this));

        searchView.setHint(getString(R.string.search));
    }

    /**
     * Builds a new list item with neutral defaults (blank description, not done, zero price and
     * quantity, currency id "no_currency", no priority, dirty flag set); only the name, unit and
     * category come from the product.
     */
    private void addProductToList(Product product) {
        ShoppingListItem item = new ShoppingListItem();

        item.setParentListId(shoppingList.getId());

        item.setShortDescription("");

        item.setDirty(true);
        item.setName(product.getName());
        item.setTimeCreated(System.currentTimeMillis());

        item.setStatus(ItemStatus.NOT_DONE);

        // The id is a name-based (MD5) UUID of the product name joined with a fresh random UUID,
        // so adding the same product twice gives two different ids.
        item.setId(UUID.nameUUIDFromBytes((product.getName() + UUID.randomUUID()).getBytes()).toString());
        item.setUnit(product.getUnit());

        Currency currency = new Currency();
        currency.setId("no_currency");
        item.setCurrency(currency);

        item.setPrice(0.0d);

        item.setQuantity(0.0d);
        item.setCategory(product.getCategory());

        item.setPriority(Priority.NO_PRIORITY);

        addItem(item);
    }

    private void addItem(ShoppingListItem item) {
        // Saving is delegated to the items manager, and ShoppingListItemCallback receives the
        // result.
        App.getInstance().getItemsManager().add(item, new ShoppingListItemCallback(this));
    }

    private void showProductDialog(ProductEditDialog dialog) {
        FragmentManager fm = getSupportFragmentManager();
        // The listener is attached before the dialog is shown, so the dialog's result reaches this
        // activity.
        dialog.setListener(new ProductDialogCallback(this));
        // The dialog is tagged with PickerDialog's class name, not ProductEditDialog's.
        dialog.show(fm, PickerDialog.class.getName());
    }

    @Override
    public Loader<Map<String, Product>> onCreateLoader(int id, Bundle args) {
        // Each call returns a new ProductsLoader, whatever the id or arguments.
        return new ProductsLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Map<String, Product>> loader,
                  Map<String, Product> data) {
        // Each delivered map replaces the adapter's product set, and later filtering works on it.
        searchAdapter.setProducts(data);
    }

    @Override
    public void onLoaderReset(Loader<Map<String, Product>> loader) {
    }

    @Override
    public void onSearchAction(CharSequence query) {
        // Submitting only deactivates the view; the results already follow the typed text through
        // updateMenuItems.
        searchView.setActivated(false);
    }

    private void filterProducts(String searchTerm) {
        searchAdapter.getFilter().filter(searchTerm);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_clear:
                searchView.setText(null);
                searchView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                break;
            case R.id.menu_voice_search:
                // 111 is the request code that onActivityResult matches to read the spoken text.
                ActivityNavigator.startVoiceRecognition(this, null, 111);
                break;
        }

        return true;
    }

    private void setProgressBarVisible(boolean visible) {
        searchView.getMenu().findItem(R.id.menu_progress_bar).setVisible(visible);
    }

    final void setClearVisible(boolean visible) {
        searchView.getMenu().findItem(R.id.menu_clear).setVisible(visible);
    }

    final void setVoiceSearchVisible(boolean visible) {
        searchView.getMenu().findItem(R.id.menu_voice_search).setVisible(visible);
    }

    @Override
    public boolean onContainerTouch(View v, MotionEvent ev) {
        finish();
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerItemHolder holder, int position, long id) {
        return false;
    }

    @Override
    public void onItemClick(RecyclerItemHolder holder, int position, long id) {
        switch (contextType) {
            case 222:
                addProductToList(searchAdapter.getItem(position));
                break;
            case 333:
                Product product = searchAdapter.getItem(position);
                // A product whose id is "000" gets a dialog built from its name alone, and any
                // other product passes the full Product object.
                if (product.getId().equals("000")) {
                    showProductDialog(ProductEditDialog.newInstance(product.getName()));
                } else {
                    showProductDialog(ProductEditDialog.newInstance(searchAdapter.getItem(position)));
                }
                break;
        }
    }

    @Override
    public void updateMenuItems(boolean visible) {
        // Example: visible with an empty query shows voice search and hides clear; visible with
        // "milk" shows clear and hides voice; not visible hides both and the progress bar, and
        // shows the placeholder only while the query is empty.
        boolean queryIsEmpty = searchView.getText().length() == 0;
        setClearVisible(visible && !queryIsEmpty);
        setVoiceSearchVisible(visible && queryIsEmpty);

        if (!visible) {
            setProgressBarVisible(false);
        }

        searchView.setPlaceholderVisible(!visible && queryIsEmpty);
        // The filter runs again on every call, so each menu update also refreshes the search
        // results.
        filterProducts(searchView.getText().toString());
    }

    private void updateSearchIcon() {
        final Context context = searchView.getContext();
        Drawable icon =
                DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_arrow_back));
        DrawableCompat.setTint(icon, AttributeUtils.getColor(context, R.attr.colorControlNormal));

        searchView.setIcon(icon);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fade replaces the default exit animation;
        // onContainerTouch and closeSearch both end up here.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void closeSearch() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                // data can be null, for example when recognition is cancelled; only the first
                // recognized string becomes the query.
                ArrayList<String> results = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (resultCode == Activity.RESULT_OK && results != null && !results.isEmpty()) {
                    searchView.setActivated(true);
                    searchView.setText(results.get(0));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach);

        ActivityNavigator.setStatusBarColor(this, 0x90000000);

        // 333 covers a missing intent, and the default passed to getIntExtra covers a missing
        // extra.
        contextType = 333;

        Intent intent = getIntent();
        if (intent != null) {
            contextType = intent.getIntExtra("context_type", 333);

            switch (contextType){
                case 222:
                    // The list is read from the extra keyed by ShoppingList's full class name.
                    shoppingList = intent.getParcelableExtra(ShoppingList.class.getName());
                    break;
            }
        }

        setupSearchView(savedInstanceState);
        // The loader starts only after setupSearchView has built the adapter, because
        // onLoadFinished writes into it.
        getSupportLoaderManager().initLoader(0, ActivityNavigator.createLoaderArgs(1), this);
    }
}
