package app.browse;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds the formula list and its own SlideRepository. The count is the list size.
 */
public class SlidePagerAdapter extends a.t.a.a_2 {
    public Context context;
    public ArrayList<Formula> items;
    public SlideRepository database;

    public SlidePagerAdapter(Context context, ArrayList<Formula> items) {
        this.context = context;
        this.items = items;
        this.database = new SlideRepository(context);
    }

    @Override
    public int a() {
        return items.size();
    }
}
