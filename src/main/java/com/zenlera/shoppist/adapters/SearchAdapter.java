/*
 * Lists search hits from a map of products. setProducts swaps the map and runs the last query
 * again through ProductFilter. The filter builds the hit list on a worker thread, as Android's
 * Filter does, and publishResults stores the query and list and redraws. A non-empty query that
 * matches no key exactly puts a placeholder product with id "000" at the top. Keys are compared
 * with the trimmed, lower-cased query, so only lower-case keys can match.
 */
package com.zenlera.shoppist.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.models.Product;
import com.zenlera.shoppist.ui.views.recyclerview.ItemClickListener;
import com.zenlera.shoppist.ui.views.recyclerview.base.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The goods whose name holds the query; a query naming none exactly comes first, as product "000". */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerItemClickListener> implements Filterable {

    private final Context context;
    private final int contextType;
    private ItemClickListener listener;
    /**
     * Empty until setProducts, so a search before then finds only the placeholder.
     */
    private Map<String, Product> products = Collections.emptyMap();
    private List<Product> results = new ArrayList<>();
    /**
     * Keeps the last published query so that setProducts can filter the new map with it.
     */
    private CharSequence query = "";
    private final Filter filter = new ProductFilter();

    public SearchAdapter(Context context, int contextType) {
        this.context = context;
        this.contextType = contextType;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setProducts(Map<String, Product> products) {
        this.products = products;
        getFilter().filter(query);
    }

    public Product getItem(int position) {
        return results.get(position);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public RecyclerItemClickListener onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_row, parent, false);
        return new RecyclerItemClickListener(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerItemClickListener holder, int position) {
        Product product = results.get(position);
        TextView text = (TextView) holder.itemView;
        // The placeholder row shows the typed name inside a prompt: the add-to-list text when
        // contextType is 222, otherwise the new-product text.
        if (product.getId().equals("000")) {
            text.setText(context.getString(contextType == 222 ? R.string.search_add_to_list
                    : R.string.search_new_product, product.getName()));
        } else {
            text.setText(product.getName());
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class ProductFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null query is treated as empty. An empty term adds no placeholder, and because
            // every key contains "", all products are listed.
            String term = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
            List<Product> found = new ArrayList<>();
            if (!term.isEmpty() && !products.containsKey(term)) {
                Product product = new Product();
                product.setId("000");
                // The placeholder keeps the user's letter case, only trimmed, though matching used
                // the lower-cased term.
                product.setName(constraint.toString().trim());
                found.add(product);
            }
            // Hits come in the map's iteration order; they are not sorted here.
            for (Map.Entry<String, Product> entry : products.entrySet()) {
                if (entry.getKey().contains(term)) found.add(entry.getValue());
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = found;
            filterResults.count = found.size();
            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // The query and results are replaced together when the results are published, so
            // getItemCount and getItem always read the same list.
            query = constraint == null ? "" : constraint;
            results = (List<Product>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
