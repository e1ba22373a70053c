/*
 * Pages through formulas. Each page shows the formula's name string, then one entry per slide that
 * SlideRepository loads for that formula's id, each added with DetailActivitySearch.addItem. The
 * inflated page view is itself the key object, so isViewFromObject is an identity check and
 * destroyItem just removes that view.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.drarinix.physics.formulas.free.DetailActivitySearch;
import com.drarinix.physics.formulas.free.R;

import java.util.ArrayList;

public class SlidePagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<Formula> items;
    public SlideRepository database;

    public SlidePagerAdapter(Context context, ArrayList<Formula> items) {
        this.context = context;
        this.items = items;
        this.database = new SlideRepository(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        Formula formula = items.get(position);
        // The page is inflated with attachToRoot false because the addView below attaches it.
        View page = LayoutInflater.from(context).inflate(R.layout.pager_item, collection, false);
        TextView name = page.findViewById(R.id.name);
        name.setText(context.getResources().getIdentifier(formula.stringKey, "string", context.getPackageName()));
        LinearLayout container = page.findViewById(R.id.container);
        // Slides are queried when the page is created, so every page the pager builds opens and
        // closes the database once.
        for (Slide slide : database.loadSlides(formula.id)) {
            DetailActivitySearch.addItem(context, container, slide.title, slide.content);
        }
        collection.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object page) {
        collection.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }
}
