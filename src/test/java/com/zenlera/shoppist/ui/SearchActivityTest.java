/*
 * Drives the product search under Robolectric, both through the screen and through its adapter.
 * The first test opens a list's items screen and follows the intent that a long click on the add
 * button starts. It types a query, picks a result and checks that the product was stored as an
 * item of the list, using list, stored and waitFor from ShoppingListItemActivityTest. The second
 * test gives the adapter fixed products and checks the filtered rows for several queries, reading
 * them back through ids.
 */
package com.zenlera.shoppist.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.adapters.SearchAdapter;
import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.ui.activities.SearchActivity;
import com.zenlera.shoppist.ui.activities.ShoppingListItemActivity;
import com.zenlera.shoppist.ui.views.search.FloatingSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.zenlera.shoppist.ui.ShoppingListItemActivityTest.list;
import static com.zenlera.shoppist.ui.ShoppingListItemActivityTest.stored;
import static com.zenlera.shoppist.ui.ShoppingListItemActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void productPickedInTheSearchOfAListIsAddedToIt() throws Exception {
        list("L", "Groceries");
        // Opens list L and waits for its first load, which must show zero item rows.
        ShoppingListItemActivity items = ShoppingListItemActivityTest.open("L", 0).get();
        items.findViewById(R.id.add_button).performLongClick();
        Intent intent = shadowOf(items).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView results = search.findViewById(R.id.search_results);
        // Waits for the first, unfiltered results before typing, so the later count of two
        // reflects the query alone.
        waitFor(() -> results.getChildCount() > 0);

        ((FloatingSearchView) search.findViewById(R.id.search_view)).setText("bre");
        // For "bre" the first row offers the query itself as a new product, and the only match,
        // Bread, follows it.
        waitFor(() -> results.getChildCount() == 2);
        assertEquals("Add \"bre\" to the list", ((TextView) results.getChildAt(0)).getText());
        assertEquals("Bread", ((TextView) results.getChildAt(1)).getText());
        results.getChildAt(1).performClick();
        waitFor(search::isFinishing);
        // Picking a result closes the search and stores the product in list L; stored writes name
        // plus status ordinal, hence Bread0.
        assertEquals("Bread0", stored("L"));
    }

    @Test
    public void aQueryNamingNoProductExactlyComesFirstAsANewOne() throws Exception {
        SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), 333);
        Map<String, Product> products = new LinkedHashMap<>();
        for (String name : new String[]{"Apples", "Pineapple"}) {
            Product product = new Product();
            product.setId(name);
            product.setName(name);
            // Keys are the lower-cased names, and LinkedHashMap keeps the insertion order that the
            // empty query shows.
            products.put(name.toLowerCase(), product);
        }
        adapter.setProducts(products);
        String[] queries = {"", "APPLES ", "apple", "pear"};
        // Expected rows per query: the empty query shows every product in map order. "APPLES "
        // matches Apples despite case and the trailing space, so no new entry appears. "apple"
        // names no product exactly, so a new entry with id 000 comes first, then both products
        // containing it. "pear" matches nothing and leaves only the new entry.
        String[] found = {"Apples Pineapple", "Apples", "000:apple Apples Pineapple", "000:pear"};
        for (int i = 0; i < queries.length; i++) {
            // Filter.filter runs asynchronously, so each expectation is polled with waitFor rather
            // than checked at once.
            adapter.getFilter().filter(queries[i]);
            final String expected = found[i];
            waitFor(() -> expected.equals(ids(adapter)));
        }
    }

    private static String ids(SearchAdapter adapter) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Product product = adapter.getItem(i);
            // The new entry has id 000, so it is printed with its name to show which query it
            // carries; every other row prints its id.
            ids.append(product.getId().equals("000") ? "000:" + product.getName() : product.getId()).append(' ');
        }
        return ids.toString().trim();
    }
}
