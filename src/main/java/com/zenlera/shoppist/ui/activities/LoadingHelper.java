package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.ui.views.EmptyView;

/** While a list screen loads, its empty view shows a progress bar. */
public class LoadingHelper {

    private final EmptyView emptyView;

    public LoadingHelper(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    public void startLoading() {
        emptyView.showProgress();
    }

    public void stopLoading() {
        emptyView.hideProgress();
    }
}
