/*
 * Supplies the category rows, the title and the row reader to ListPickerDialog.
 */
package com.zenlera.shoppist.ui.fragments.dialogs;

import android.database.Cursor;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.loaders.CategoriesLoader;
import com.zenlera.shoppist.models.Category;

/** Offers the categories that are not deleted. */
public class CategoryPickerDialog extends ListPickerDialog<Category> {

    public static CategoryPickerDialog newInstance() {
        return new CategoryPickerDialog();
    }

    @Override
    protected int getTitleResId() {
        return R.string.choose_category;
    }

    @Override
    protected Cursor query() {
        // loadInBackground is called directly, so the query runs on the thread that builds the
        // dialog rather than on a loader thread.
        return new CategoriesLoader(getActivity()).loadInBackground();
    }

    @Override
    protected Category read(Cursor cursor) {
        // Rows are read the same way as in ProductEditDialog.
        return new Category(cursor, "main_category_id");
    }
}
