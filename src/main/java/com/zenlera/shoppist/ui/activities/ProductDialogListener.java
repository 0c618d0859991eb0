/*
 * Listener for the product edit dialog on a list screen. Once a product is saved it calls the
 * activity's onDataChanged and ignores the product passed in.
 */
package com.zenlera.shoppist.ui.activities;

import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.ui.fragments.dialogs.ProductEditDialog;

/** Once the product dialog has saved, the goods load again. */
public class ProductDialogListener implements ProductEditDialog.Listener {

    private final BaseListActivity<?> activity;

    public ProductDialogListener(BaseListActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onProductSaved(Product product) {
        activity.onDataChanged();
    }
}
