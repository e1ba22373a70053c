/*
 * Shows a swipeable pager over the list passed in the intent's "data" extra and opens it at the
 * "index" extra. The action bar title acts as a "( current / total )" page counter, kept up to
 * date by a page-change listener. Starting at index 0 triggers no page change, so that title is
 * set directly.
 */
package com.drarinix.physics.formulas.free;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.browse.SlidePagerAdapter;

import java.util.ArrayList;

public class DetailActivity extends AppCompatActivity {

    public ViewPager pager;
    public SlidePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);
        // getSupportActionBar returns null when there is no action bar; the exception is swallowed
        // and the up arrow is simply not shown.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }
        pager = findViewById(R.id.pager);
        // ListActivity puts its Formula list under "data", so the adapter receives those
        // subcategories through this raw ArrayList cast.
        pagerAdapter = new SlidePagerAdapter(this, (ArrayList) getIntent().getSerializableExtra("data"));
        // show the current page position in the action bar
        ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // Positions are zero-based, so position 2 of 10 pages shows " ( 3 / 10 ) ".
                    getSupportActionBar().setTitle(" ( " + (position + 1) + " / " + pagerAdapter.getCount() + " ) ");
                } catch (Exception ignored) {
                }
            }
        };
        // register the listener with the pager
        pager.addOnPageChangeListener(onPageChangeListener);
        // The adapter and start page are set after the listener is registered, so jumping to a
        // nonzero index fires onPageSelected and sets the title.
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        // Index 0 is already the pager's current page, so no selection change fires and the page 1
        // title must be written here.
        if (getIntent().getIntExtra("index", 0) == 0) {
            try {
                getSupportActionBar().setTitle(" ( 1 / " + pagerAdapter.getCount() + " ) ");
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like Back and returns to whichever screen launched this one.
        onBackPressed();
        return true;
    }
}
