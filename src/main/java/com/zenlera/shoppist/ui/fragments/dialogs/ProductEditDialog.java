/*
 * Gives EditDialog the product form, with two spinners filled by synchronous loads of categories
 * and units. Each spinner's positions match the list kept beside it, so buildItem turns the
 * selected positions straight into Category and Unit objects. The save's callback is built with
 * the activity and the listener captured beforehand, because EditDialog dismisses the dialog as
 * soon as save returns.
 */
package com.zenlera.shoppist.ui.fragments.dialogs;

import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.R;
import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.loaders.CategoriesLoader;
import com.zenlera.shoppist.loaders.UnitsLoader;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.models.Unit;
import com.zenlera.shoppist.util.DialogUtils;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds or edits a product: its name (required), category and unit, offered from the ones not
 * deleted (a new product starts with the first category and no_unit). The listener hears of the
 * product once it is saved; a failed save is shown as a message.
 */
public class ProductEditDialog extends EditDialog<Product> {

    public interface Listener {
        void onProductSaved(Product product);
    }

    private Listener listener;
    /**
     * Filled by createView in spinner order; buildItem indexes them with the spinners' selected
     * positions.
     */
    private final List<Category> categories = new ArrayList<>();
    private final List<Unit> units = new ArrayList<>();
    private Spinner categorySpinner;
    private Spinner unitSpinner;

    public static ProductEditDialog newInstance(Product product) {
        ProductEditDialog dialog = new ProductEditDialog();
        dialog.setArguments(createArgs(product));
        return dialog;
    }

    /** A new product with the name given. */
    public static ProductEditDialog newInstance(String name) {
        // The cast picks the Product overload, which creates the arguments bundle with a null
        // item.
        ProductEditDialog dialog = newInstance((Product) null);
        // Read back by createView only when the item is null.
        dialog.getArguments().putString("name", name);
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getTitleResId() {
        return item == null ? R.string.add_product : R.string.edit_product;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_product_edit, null);
        if (item == null) {
            ((EditText) view.findViewById(R.id.name)).setText(getArguments().getString("name"));
        }
        List<String> names = new ArrayList<>();
        // The first category is the default, used for a new product or when the product's category
        // is not among the rows.
        int selected = 0;
        // The categories load on the calling thread; try-with-resources closes the cursor.
        try (Cursor cursor = new CategoriesLoader(getActivity()).loadInBackground()) {
            while (cursor.moveToNext()) {
                Category category = new Category(cursor, "main_category_id");
                // Matched by id. For rows A, B, C and an edited product in B, selected becomes 1,
                // the list's size at the moment B is read.
                if (item != null && category.getId().equals(item.getCategory().getId())) {
                    selected = categories.size();
                }
                categories.add(category);
                names.add(category.getName());
            }
        }
        categorySpinner = createSpinner(view, R.id.category, names, selected);
        names = new ArrayList<>();
        // A new product looks for no_unit, so its spinner starts there.
        String unitId = item == null ? "no_unit" : item.getUnit().getId();
        // -1 means the wanted unit is not among the rows; noUnit stays 0 if no_unit is missing
        // too.
        selected = -1;
        int noUnit = 0;
        try (Cursor cursor = new UnitsLoader(getActivity()).loadInBackground()) {
            while (cursor.moveToNext()) {
                Unit unit = new Unit(cursor);
                if (unit.getId().equals(unitId)) {
                    selected = units.size();
                }
                if (unit.getId().equals("no_unit")) {
                    noUnit = units.size();
                }
                units.add(unit);
                names.add(unit.getName());
            }
        }
        // a unit no longer offered (deleted) shows as no_unit, as the goods list does
        unitSpinner = createSpinner(view, R.id.unit, names, selected < 0 ? noUnit : selected);
        return view;
    }

    private Spinner createSpinner(View view, int id, List<String> names, int selected) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) view.findViewById(id);
        spinner.setAdapter(adapter);
        spinner.setSelection(selected);
        return spinner;
    }

    @Override
    protected Product buildItem(String name) {
        Product product = new Product();
        // Only a new product gets a new id and creation time; an edited one keeps its id, parse id
        // and creation time.
        if (item == null) {
            product.setId(ErrorMessageFormatter.generateId(name));
            product.setTimeCreated(System.currentTimeMillis());
        } else {
            product.setId(item.getId());
            product.setParseId(item.getParseId());
            product.setTimeCreated(item.getTimeCreated());
        }
        product.setName(name);
        product.setCategory(categories.get(categorySpinner.getSelectedItemPosition()));
        product.setUnit(units.get(unitSpinner.getSelectedItemPosition()));
        product.setDirty(true);
        return product;
    }

    @Override
    protected void save(Product product) {
        // Captured into finals before the asynchronous save, because the dialog is dismissed right
        // after save returns and getActivity can then be null.
        final FragmentActivity activity = getActivity();
        final Listener savedListener = listener;
        App.getInstance().getCatalogueManager().save(product, new DataCallback<Product>() {
            @Override
            public void onSuccess(Product result) {
                // The listener gets the product as returned by the save, not the one built here.
                savedListener.onProductSaved(result);
            }

            @Override
            public void onError(Exception e) {
                DialogUtils.showMessage(activity, ErrorMessageFormatter.format(activity, e.getMessage()));
            }
        });
    }
}
