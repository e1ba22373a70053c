package app.browse;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.drarinix.physics.formulas.free.R;

import java.util.ArrayList;

/**
 * Shows search results. It keeps the full item list in all and the current matches in filtered,
 * and only filtered drives the row count, so the list is empty until SearchFilter publishes a
 * result. Each row shows the match's text in bold, followed by a smaller, recolored " in
 * <category>" suffix. The category comes from comparing the item's index in all against the
 * offsets array.
 */
public class SearchAdapter extends ArrayAdapter implements Filterable {

    public Context context;
    public ArrayList<SearchItem> all, filtered;
    public int[] offsets;

    public SearchAdapter(Context context, ArrayList<SearchItem> items, int[] offsets) {
        super(context, R.layout.list_item, items);
        this.context = context;
        this.filtered = new ArrayList<>();
        this.all = items;
        this.offsets = offsets;
    }

    public int getCount() {
        return filtered.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_search, null);
            viewHolder = new ViewHolder();
            viewHolder.phrase = convertView.findViewById(R.id.phrase);
            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) convertView.getTag();

        // Find the category whose offset range contains this item
        int i = 0;
        // offsets holds ascending exclusive upper bounds on indexes into all, and the loop stops
        // at the first bound above the index. Example: index 50 passes 45 and stops at 93, so i is
        // 1 and string c2 is used. The index must be below the last offset, or the loop runs off
        // the array.
        while (all.indexOf(filtered.get(position)) >= offsets[i]) {
            i++;
        }

        String name = filtered.get(position).text;
        String suffix = " in " + context.getResources().getString(context.getResources().getIdentifier("c" + (i + 1), "string", context.getPackageName()));

        viewHolder.phrase.setText(name + suffix, TextView.BufferType.SPANNABLE);

        // The text was set as SPANNABLE, so getText returns a Spannable that can be styled in
        // place. The bold span covers the name, and the color and 0.75 size spans cover the suffix
        // right after it.
        Spannable spannable = (Spannable) viewHolder.phrase.getText();
        int nameLength = name.length();
        int suffixLength = suffix.length();

        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textRoman)), nameLength, (nameLength + suffixLength), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.75f), nameLength, (nameLength + suffixLength), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return convertView;
    }

    public static class ViewHolder {
        public TextView phrase;
    }

    @Override
    public Filter getFilter() {
        return new SearchFilter(this);
    }
}
