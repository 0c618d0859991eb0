package com.zenlera.shoppist.ui.views.search;

import android.support.v7.widget.Toolbar;

/**
 * Taps on the search bar's menu items.
 */
public interface SearchMenuItemListener extends Toolbar.OnMenuItemClickListener {
}
