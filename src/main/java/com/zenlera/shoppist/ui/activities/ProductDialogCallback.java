package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.ui.fragments.dialogs.ProductEditDialog;

/** The product picked in the goods search was saved: the search closes. */
public class ProductDialogCallback implements ProductEditDialog.Listener {

    private final SearchActivity activity;

    public ProductDialogCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductSaved(Product product) {
        activity.finish();
    }
}
