/*
 * Filters a SearchAdapter by a case-insensitive substring match on each item's text. Matching
 * happens in performFiltering, and publishResults puts the result into the adapter's filtered list
 * and refreshes the list.
 */
package app.browse;

import android.widget.Filter;

import java.util.ArrayList;

public class SearchFilter extends Filter {
    public final SearchAdapter adapter;

    public SearchFilter(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        final FilterResults results = new FilterResults();
        final ArrayList<SearchItem> filtered = new ArrayList<>();

        if (adapter.all == null)
            adapter.all = new ArrayList<>(adapter.filtered);

        // A null or empty query matches nothing, so clearing the search box empties the results
        // rather than showing every item.
        if (constraint != null && constraint.length() != 0) {
            String text = constraint.toString().toLowerCase();
            for (int i = 0; i < adapter.all.size(); i++) {
                if (adapter.all.get(i).text.toLowerCase().contains(text)) {
                    filtered.add(adapter.all.get(i));
                }
            }
        }

        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filtered = (ArrayList<SearchItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
