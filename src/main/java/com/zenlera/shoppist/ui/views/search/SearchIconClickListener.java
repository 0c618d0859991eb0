package com.zenlera.shoppist.ui.views.search;

public interface SearchIconClickListener {

    /** The search icon (the back arrow) was tapped while searching. */
    void closeSearch();
}
