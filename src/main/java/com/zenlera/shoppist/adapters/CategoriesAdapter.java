/*
 * Fills the shared catalogue list with categories. Each cursor row is read as a Category, and each
 * bound row paints its badge in the category's colour and shows its name.
 */
package com.zenlera.shoppist.adapters;

import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import com.zenlera.shoppist.models.Category;

/** The categories list: each row shows the category's colour and name. */
public class CategoriesAdapter extends CatalogueAdapter<Category> {

    public CategoriesAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    protected Category read(Cursor cursor) {
        return new Category(cursor, "main_category_id");
    }

    @Override
    protected void bind(TextView badge, TextView title, Category item) {
        badge.setBackgroundColor(item.getColor());
        title.setText(item.getName());
    }
}
