/*
 * Shows every slide of one subcategory, chosen by the intent's "id" extra, as a vertical column of
 * captioned images, and lets the user toggle a favorite star for it. onCreate reads the
 * subcategory row straight from the dt.db file, then asks SlideRepository for its slides and adds
 * one row per slide through addItem. The menu icon reflects the loaded favorite flag. Each tap
 * flips the in-memory flag, swaps the icon and passes the object to updateFavorite.
 */
package com.drarinix.physics.formulas.free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.browse.Formula;
import app.browse.Slide;
import app.browse.SlideRepository;

import java.util.ArrayList;

public class DetailActivitySearch extends AppCompatActivity {

    public SlideRepository databaseHelper;
    /**
     * Kept after onCreate so the menu callbacks can read and flip its favorite flag.
     */
    public Formula subcategory;
    public int subcategoryId;
    public LinearLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_item);
        // Falls back to id 1 when the launching intent carries no id.
        subcategoryId = getIntent().getIntExtra("id", 1);
        databaseHelper = new SlideRepository(this);
        // load the subcategory
        databaseHelper.database = SQLiteDatabase.openDatabase(databaseHelper.context.getDatabasePath("dt.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Opens the repository's own database field on dt.db for a single lookup and closes it
        // afterwards. The first four columns of the row feed the Formula constructor.
        Cursor cursor = databaseHelper.database.rawQuery("SELECT * FROM subcategories WHERE id = " + subcategoryId, null);
        cursor.moveToFirst();
        subcategory = new Formula(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3));
        cursor.close();
        databaseHelper.database.close();
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is the string resource named by stringKey. An unknown name gives id 0, and
            // setTitle throws; that exception is swallowed and the default title stays.
            getSupportActionBar().setTitle(getResources().getIdentifier(subcategory.stringKey, "string", getPackageName()));
        } catch (Exception ignored) {
        }
        // The shared pager_item layout is reused here, so its name view is hidden and its
        // background is recoloured.
        findViewById(R.id.name).setVisibility(View.GONE);
        findViewById(R.id.parent_ll).setBackgroundResource(R.color.foreground);
        container = findViewById(R.id.container);
        // load slides
        ArrayList<Slide> slides = databaseHelper.loadSlides(subcategory.id);
        // Rows are added in the order loadSlides returns them.
        for (int i = 0; i < slides.size(); i++) {
            Slide slide = slides.get(i);
            addItem(this, container, slide.title, slide.content);
        }
    }

    /**
     * Inflates one detail_item row. head names a string resource for the caption and body names a
     * drawable. Inflating with attachToRoot false and then calling addView applies container's
     * layout params and adds the row once.
     */
    public static void addItem(Context context, LinearLayout container, String head, String body) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View picture = inflater.inflate(R.layout.detail_item, container, false);
        TextView txt = picture.findViewById(R.id.txt);
        ImageView img = picture.findViewById(R.id.img);
        // A null or blank head hides the caption completely, so an image-only slide leaves no
        // empty gap.
        if (head == null || head.trim().equals("")) {
            txt.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.VISIBLE);
            // An unknown name gives resId 0, so setText throws. The caption then stays visible
            // with its layout text.
            try {
                int resId = context.getResources().getIdentifier(head, "string", context.getPackageName());
                txt.setText(resId);
            } catch (Exception ignored) {
            }
        }
        try {
            // An unknown drawable name resolves to 0, and the image is left empty instead of
            // stopping the remaining rows.
            img.setImageResource(context.getResources().getIdentifier(body, "drawable", context.getPackageName()));
        } catch (Exception ignored) {
        }
        container.addView(picture);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // Only the string "1" counts as starred. The matching icon is set on the first item of the
        // inflated menu.
        boolean fav = subcategory.favorite.equals("1");
        menu.getItem(0).setIcon(ContextCompat.getDrawable(this, fav ? R.drawable.star : R.drawable.star_border));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.star) {
            int id;
            // "1" becomes "0", and any other value becomes "1".
            if (subcategory.favorite.equals("1")) {
                subcategory.favorite = "0";
                id = R.drawable.star_border;
            } else {
                subcategory.favorite = "1";
                id = R.drawable.star;
            }
            // just set icon with new id
            item.setIcon(ContextCompat.getDrawable(this, id));
            // The new flag is written through the repository right after the icon swap, so the
            // star and the stored value change together.
            databaseHelper.updateFavorite(subcategory);
            return true;
        }
        // Other items, including the home/up id, go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
