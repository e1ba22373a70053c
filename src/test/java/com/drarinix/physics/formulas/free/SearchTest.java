/*
 * Robolectric tests of search on the main screen. The search icon swaps the title bar for a back
 * icon and a text field with the keyboard up, and typed text filters formulas shown as name in
 * group. A result opens DetailActivitySearch, whose star menu item writes the fav column in dt.db,
 * and three ways out restore the category grid. search waits for the filter to publish before rows
 * reads the results.
 */
package com.drarinix.physics.formulas.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.browse.CategoryFragment;
import app.browse.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static MainActivity openSearch() {
        MainActivity main = Start.launch();
        main.searchIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static SearchFragment search(MainActivity main, String query) throws InterruptedException {
        SearchFragment fragment = (SearchFragment) main.getSupportFragmentManager().findFragmentByTag("SEARCH");
        Object before = fragment.adapter.filtered;
        main.searchView.setText(query);
        // Filtering publishes a new filtered object; the loop waits for that reference to change,
        // for up to 500 × 10 ms = 5 s. It idles the main looper each time so posted results land.
        for (int i = 0; i < 500 && fragment.adapter.filtered == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    static String rows(SearchFragment fragment) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            // A null convertView builds each row fresh, so every adapter row is read, not just
            // those on screen.
            View row = fragment.adapter.getView(i, null, fragment.listView);
            rows.append(((TextView) row.findViewById(R.id.phrase)).getText()).append("|");
        }
        return rows.toString();
    }

    static String fav(Context context, int id) {
        // Reads the stored flag straight from the app's database file, read-only; the row must
        // exist, since getString on an empty cursor fails.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(context.getDatabasePath("dt.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = database.rawQuery("SELECT fav FROM subcategories WHERE id = ?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        String fav = cursor.getString(0);
        cursor.close();
        database.close();
        return fav;
    }

    @Test
    public void queryListsMatchingFormulasWithTheirGroupsInAnyCase() throws Exception {
        MainActivity main = openSearch();
        // GONE is 8 and VISIBLE is 0, so a sum of 3 × 8 = 24 means all three views are gone; on
        // the next line, a sum of 0 means both views are visible.
        assertEquals(3 * View.GONE, main.titleView.getVisibility() + main.menuIcon.getVisibility() + main.searchIcon.getVisibility());
        assertEquals(View.VISIBLE, main.backIcon.getVisibility() + main.searchView.getVisibility());
        String kinetic = "Kinetic energy in Mechanics|Rotational kinetic energy in Mechanics|Relativistic kinetic energy in Modern Physics|";
        assertEquals(kinetic, rows(search(main, "kinetic energy")));
        // The same rows come back for another letter case, and none for an empty query.
        assertEquals(kinetic, rows(search(main, "KINETIC Energy")));
        assertEquals("", rows(search(main, "")));
    }

    @Test
    public void resultOpensItsDetailWhoseStarStoresTheFavourite() throws Exception {
        MainActivity main = openSearch();
        // Clicks the second result, Rotational kinetic energy, with no view.
        search(main, "kinetic energy").listView.performItemClick(null, 1, 1);
        DetailActivitySearch detail = BrowseTest.open(DetailActivitySearch.class, main);
        assertEquals("Rotational kinetic energy", detail.getSupportActionBar().getTitle());
        assertEquals(": - Example", DetailTest.slides(detail.findViewById(R.id.parent_ll)));
        // Each tap toggles the stored flag, from 0 to 1 and back.
        shadowOf(detail).clickMenuItem(R.id.star);
        assertEquals("1", fav(detail, 34));
        shadowOf(detail).clickMenuItem(R.id.star);
        assertEquals("0", fav(detail, 34));
    }

    @Test
    public void backIconBackKeyAndAllFormulasLeaveSearch() {
        // Each way runs on a fresh launch. It must leave search for the category fragment, hide
        // the field and the keyboard, and keep the activity open.
        for (int way = 0; way < 3; way++) {
            MainActivity main = openSearch();
            InputMethodManager keyboard = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
            assertTrue(shadowOf(keyboard).isSoftInputVisible());
            if (way == 0) main.backIcon.performClick();
            if (way == 1) main.onBackPressed();
            if (way == 2) BrowseTest.pick(main, R.id.mdAll);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof CategoryFragment);
            assertEquals(View.VISIBLE, main.titleView.getVisibility());
            assertEquals(View.GONE, main.searchView.getVisibility());
            assertFalse(shadowOf(keyboard).isSoftInputVisible());
            assertFalse(main.isFinishing());
        }
    }
}
