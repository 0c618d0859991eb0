package com.zenlera.shoppist.ui.views.search;

public interface SearchQueryListener {

    /** The keyboard's search action was taken on the query. */
    void onSearchAction(CharSequence query);
}
