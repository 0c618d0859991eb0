/*
 * Inflates its layout into itself and wires the toolbar, query field, placeholder and results
 * list. Focus on the query field drives the activated state and a menu update. Text changes and
 * the keyboard's search action go to listeners set from outside. setActivated moves focus and the
 * soft keyboard to or from the query. The navigation icon closes the search while activated and
 * acts as the home action otherwise. Menu items go straight to the toolbar's click listener.
 */
package com.zenlera.shoppist.ui.views.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlera.shoppist.R;

/**
 * A search bar floating over the screen: an icon, the query with a placeholder, a menu (clear,
 * voice search, progress) and the results below it. The view is activated while searching.
 */
public class FloatingSearchView extends FrameLayout implements TextWatcher, View.OnFocusChangeListener,
        TextView.OnEditorActionListener, View.OnClickListener {

    private final Toolbar bar;
    private final EditText queryText;
    private final TextView placeholder;
    private final RecyclerView results;
    private SearchIconClickListener iconClickListener;
    private SearchQueryListener searchListener;
    private SearchFocusListener focusListener;
    private View.OnClickListener homeActionClickListener;
    /**
     * Kept so setIconVisible(true) can restore the icon after it was hidden.
     */
    private Drawable icon;

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.floating_search_view, this, true);
        bar = (Toolbar) findViewById(R.id.search_bar);
        queryText = (EditText) findViewById(R.id.search_query);
        placeholder = (TextView) findViewById(R.id.search_placeholder);
        results = (RecyclerView) findViewById(R.id.search_results);
        // The results list needs a layout manager before it can lay out rows.
        results.setLayoutManager(new LinearLayoutManager(context));
        bar.inflateMenu(R.menu.floating_search_menu);
        // Navigation icon taps arrive in onClick.
        bar.setNavigationOnClickListener(this);
        queryText.addTextChangedListener(this);
        queryText.setOnFocusChangeListener(this);
        queryText.setOnEditorActionListener(this);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        results.setAdapter(adapter);
    }

    public Menu getMenu() {
        return bar.getMenu();
    }

    public CharSequence getText() {
        return queryText.getText();
    }

    public void setText(CharSequence text) {
        queryText.setText(text);
        // Puts the cursor after the new text.
        queryText.setSelection(queryText.length());
    }

    public void setHint(CharSequence hint) {
        queryText.setHint(hint);
        // The hint goes to both views, so the placeholder shows the same text while the query
        // field is hidden.
        placeholder.setText(hint);
    }

    public void setPlaceholderVisible(boolean visible) {
        placeholder.setVisibility(visible ? VISIBLE : GONE);
        // INVISIBLE rather than GONE keeps the query field's space, so the bar's layout does not
        // shift.
        queryText.setVisibility(visible ? INVISIBLE : VISIBLE);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        bar.setNavigationIcon(icon);
    }

    public void setIconVisible(boolean visible) {
        // Hiding passes null but keeps the icon field.
        bar.setNavigationIcon(visible ? icon : null);
    }

    /** Activated: the query takes the focus and the keyboard; otherwise both are let go. */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activated) {
            setPlaceholderVisible(false);
            // Focusing the query triggers onFocusChange, which marks the view activated again and
            // updates the menu.
            queryText.requestFocus();
            keyboard.showSoftInput(queryText, 0);
        } else {
            // Clearing focus triggers onFocusChange with false, which also updates the menu.
            queryText.clearFocus();
            keyboard.hideSoftInputFromWindow(queryText.getWindowToken(), 0);
        }
    }

    public void setOnIconClickListener(SearchIconClickListener listener) {
        iconClickListener = listener;
    }

    public void setOnHomeActionClickListener(View.OnClickListener listener) {
        homeActionClickListener = listener;
    }

    public void setOnSearchListener(SearchQueryListener listener) {
        searchListener = listener;
    }

    public void setOnMenuItemClickListener(SearchMenuItemListener listener) {
        bar.setOnMenuItemClickListener(listener);
    }

    public void setOnSearchFocusChangedListener(SearchFocusListener listener) {
        focusListener = listener;
    }

    public void setOnContainerTouchClickListener(final SearchFocusListener listener) {
        // Replaces any touch listener set on this view. The listener's result decides whether the
        // touch is consumed.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listener.onContainerTouch(v, event);
            }
        });
    }

    /** The icon closes the search while it is active and is the home action otherwise. */
    @Override
    public void onClick(View v) {
        // Activated with no close listener falls through to the home action.
        if (isActivated() && iconClickListener != null) {
            iconClickListener.closeSearch();
        } else if (homeActionClickListener != null) {
            homeActionClickListener.onClick(v);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Calls the super method, not this class's setActivated, so a focus change does not
        // request focus or the keyboard again.
        super.setActivated(hasFocus);
        if (focusListener != null) {
            focusListener.updateMenuItems(hasFocus);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Returning false for others leaves them to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && searchListener != null) {
            searchListener.onSearchAction(queryText.getText());
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (focusListener != null) {
            // Passes the focus state rather than the text; the listener reads the text through
            // getText if needed.
            focusListener.updateMenuItems(queryText.hasFocus());
        }
    }
}
