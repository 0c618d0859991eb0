package com.zenlera.shoppist.loaders;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.ContextCompat;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.database.CatalogueManager;
import com.zenlera.shoppist.database.UnitEntry;
import com.zenlera.shoppist.models.Category;
import com.zenlera.shoppist.models.Unit;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the goods that are not deleted (joined with their category and unit) under Cursor's class
 * name, and what a product shows when its category or unit is missing or deleted: the "No
 * category" category and the no_unit unit, under their class names.
 */
public class GoodsLoader extends AsyncTaskLoader<Map<String, Object>> {

    public GoodsLoader(Context context) {
        super(context);
    }

    /** The grey "No category" that stands for a missing or deleted category. */
    static Category noCategory(Context context) {
        Category category = new Category();
        category.setName(context.getString(R.string.no_category));
        category.setColor(ContextCompat.getColor(context, R.color.grey_500));
        return category;
    }

    @Override
    public Map<String, Object> loadInBackground() {
        Map<String, Object> result = new HashMap<>();
        result.put(Category.class.getName(), noCategory(getContext()));
        try (Cursor cursor = getContext().getContentResolver().query(UnitEntry.buildUnitUri("no_unit"),
                null, null, null, null)) {
            cursor.moveToFirst();
            result.put(Unit.class.getName(), new Unit(cursor));
        }
        result.put(Cursor.class.getName(), getContext().getContentResolver().query(CatalogueManager.PRODUCTS_URI,
                null, "product_is_deleted=?", new String[]{"0"}, null));
        return result;
    }
}
