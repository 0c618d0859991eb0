package com.zenlera.shoppist.ui.views.search;

import android.view.MotionEvent;
import android.view.View;

public interface SearchFocusListener {

    /** The query's focus or text changed; visible is whether the query has focus. */
    void updateMenuItems(boolean visible);

    /** A touch on the view outside the search bar and its results. */
    boolean onContainerTouch(View v, MotionEvent ev);
}
