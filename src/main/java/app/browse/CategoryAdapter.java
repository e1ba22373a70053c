/*
 * Feeds a grid of categories. Each cell shows a string and an icon, and both resource names equal
 * the category's name, looked up when the cell is bound. Cells are recycled through a ViewHolder
 * kept in the view's tag, so inflation and findViewById happen once per cell view.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.physics.formulas.free.R;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Category> categories;

    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    public int getCount() {
        return categories.size();
    }

    /**
     * Returns the position itself, not the Category; callers read the categories list directly by
     * position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Only a fresh cell is inflated and given a holder; a recycled convertView already carries
        // one in its tag, which is read back below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_item, null);
            viewHolder = new ViewHolder();
            viewHolder.title = convertView.findViewById(R.id.text);
            viewHolder.icon = convertView.findViewById(R.id.icon);

            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) convertView.getTag();

        final Category category = categories.get(position);

        // An unknown name gives id 0. setText then throws, so the catch clears what a recycled cell
        // still shows.
        try {
            viewHolder.title.setText(context.getResources().getIdentifier(category.name, "string", context.getPackageName()));
            viewHolder.icon.setImageResource(context.getResources().getIdentifier(category.name, "drawable", context.getPackageName()));
        } catch (Exception e) {
            viewHolder.title.setText("");
            viewHolder.icon.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * Caches the two child views of one grid cell between rebinds.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView title;
    }
}
