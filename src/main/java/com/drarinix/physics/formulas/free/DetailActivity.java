package com.drarinix.physics.formulas.free;

import a.b.k.h;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.browse.SlidePagerAdapter;

import java.util.ArrayList;

/**
 * Paged detail view over the subcategory list and tapped position that ListActivity sends as
 * "data" and "index".
 */
public class DetailActivity extends h {

    public ViewPager pager;
    public SlidePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);
        try {
            q().m(true);
        } catch (Exception ignored) {
        }
        pager = findViewById(R.id.pager);
        pagerAdapter = new SlidePagerAdapter(this, (ArrayList) getIntent().getSerializableExtra("data"));
        // show the current page position in the action bar
        ViewPager.k onPageChangeListener = new ViewPager.k() {
            @Override
            public void a(int position) {
                try {
                    // Page labels are one-based, so position 2 of 5 shows " ( 3 / 5 ) ".
                    q().p(" ( " + (position + 1) + " / " + pagerAdapter.a() + " ) ");
                } catch (Exception ignored) {
                }
            }
        };
        // register the listener with the pager
        if (pager.S == null) {
            pager.S = new ArrayList<>();
        }
        pager.S.add(onPageChangeListener);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        // For index 0 the same label is written directly, so the first page also shows " ( 1 / n )
        // ".
        if (getIntent().getIntExtra("index", 0) == 0) {
            try {
                q().p(" ( 1 / " + pagerAdapter.a() + " ) ");
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean t() {
        onBackPressed();
        return true;
    }
}
