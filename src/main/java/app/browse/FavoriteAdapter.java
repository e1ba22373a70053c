/*
 * Lists formulas with a star toggle. Each row shows the string resource named by the formula's
 * stringKey, plus a filled or empty star for its favorite flag. Tapping the star flips the flag
 * between "1" and "0" in memory, swaps the icon and writes the new value through
 * SlideRepository.updateFavorite, so the list and the database stay in step.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.physics.formulas.free.R;

import java.util.ArrayList;

public class FavoriteAdapter extends ArrayAdapter {


    public Context context;
    public ArrayList<Formula> items;
    public SlideRepository database;

    public FavoriteAdapter(Context context, ArrayList<Formula> items) {
        super(context, R.layout.list_item, items);
        this.context = context;
        this.items = items;
        this.database = new SlideRepository(context);
    }

    public int getCount() {
        return items.size();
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
            convertView = inflater.inflate(R.layout.list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.phrase = convertView.findViewById(R.id.phrase);
            viewHolder.star = convertView.findViewById(R.id.star);

            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) convertView.getTag();

        final Formula formula = items.get(position);

        // A stringKey with no matching string gives resource id 0, which makes setText throw. The
        // row then shows an empty label instead of a recycled cell's old text.
        try {
            viewHolder.phrase.setText(context.getResources().getIdentifier(formula.stringKey, "string", context.getPackageName()));
        } catch (Exception e) {
            viewHolder.phrase.setText("");
        }

        // Only the exact value "1" counts as a favorite; any other non-null value shows the empty
        // star.
        if (formula.favorite.equals("1")) {
            viewHolder.star.setImageResource(R.drawable.star);
        } else {
            viewHolder.star.setImageResource(R.drawable.star_border);
        }

        // A new listener is set on every bind, so a recycled star acts on the formula now in its
        // row, not the one it first showed.
        viewHolder.star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (formula.favorite.equals("1")) {
                    // indexOf matches by id through Formula.equals, so this finds the list's
                    // element for the same formula.
                    items.get(items.indexOf(formula)).favorite = "0";
                    ((ImageView) v).setImageResource(R.drawable.star_border);
                } else {
                    items.get(items.indexOf(formula)).favorite = "1";
                    ((ImageView) v).setImageResource(R.drawable.star);
                }
                database.updateFavorite(formula);
            }
        });

        return convertView;
    }


    public static class ViewHolder {
        public ImageView star;
        public TextView phrase;
    }

}
