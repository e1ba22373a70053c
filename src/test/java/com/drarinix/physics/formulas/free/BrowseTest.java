/*
 * Robolectric tests of browsing from the main screen. A category cell opens a titled formula list,
 * and starred rows come back as favourites from the drawer. Drawer items close the drawer and fire
 * share or view intents, and back and up leave screens. Robolectric records started activities
 * instead of starting them, so open pops the next recorded intent and builds its target by hand;
 * each open must follow the click that started it.
 */
package com.drarinix.physics.formulas.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Fails unless the oldest intent recorded for from targets type. Each call consumes one
     * intent, and the new activity goes through setup with that intent as its launch intent.
     */
    static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static ListActivity openCategory(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.grid_view);
        // getChildAt only reaches laid-out cells, so position must be on screen; position is also
        // passed as the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return open(ListActivity.class, main);
    }

    static void pick(MainActivity main, int id) {
        // Runs the item's action as a drawer tap would, then lets the drawer animation finish.
        main.navigationView.getMenu().performIdentifierAction(id, 0);
        settle(main);
    }

    static void settle(MainActivity main) {
        // 30 steps of 50 ms give 1.5 s of simulated time; computeScroll is normally driven by
        // drawing, so calling it each step moves the drawer's slide on.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.drawerLayout.computeScroll();
        }
    }

    static String[] rows(ListActivity list) {
        // Only laid-out rows are read, so the array can be shorter than the adapter's count.
        String[] rows = new String[list.listView.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = ((TextView) list.listView.getChildAt(i).findViewById(R.id.phrase)).getText().toString();
        }
        return rows;
    }

    static void star(ListActivity list, int position) {
        list.listView.getChildAt(position).findViewById(R.id.star).performClick();
    }

    @Test
    public void categoryCellListsItsFormulasUnderItsName() {
        ListActivity list = openCategory(Start.launch(), 2);
        assertEquals("Waves and Sound", list.getSupportActionBar().getTitle());
        assertEquals(17, list.listView.getAdapter().getCount());
        assertEquals("Wave speed", rows(list)[0]);
        // The up arrow shows only if the DISPLAY_HOME_AS_UP bit is set in the display options.
        assertTrue((list.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void starredRowsAreTheFavouritesAfterARestart() {
        ListActivity list = openCategory(Start.launch(), 2);
        star(list, 0);
        star(list, 3);
        // Starring row 3 twice toggles it back off, leaving rows 0 and 5 as the favourites.
        star(list, 3);
        star(list, 5);
        // A second launch still lists them, so the stars must outlast the first list activity.
        MainActivity main = Start.launch();
        pick(main, R.id.mdfav);
        ListActivity favourites = open(ListActivity.class, main);
        assertEquals("Favourites", favourites.getSupportActionBar().getTitle());
        assertEquals("Wave speed|Sound intensity", String.join("|", rows(favourites)));
        // Unstarring from the favourites list drops that row the next time favourites open.
        star(favourites, 0);
        pick(main, R.id.mdfav);
        assertEquals("Sound intensity", String.join("|", rows(open(ListActivity.class, main))));
    }

    @Test
    public void drawerOpensAndEveryPickClosesIt() {
        MainActivity main = Start.launch();
        main.menuIcon.performClick();
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        pick(main, R.id.mdShare);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));

        pick(main, R.id.mdPolicy);
        assertEquals("https", shadowOf(main).getNextStartedActivity().getData().getScheme());
        pick(main, R.id.mdRate);
        assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());
        // From here an intent with no handler cannot start, and only the web address below is
        // given a handler. The rate item is therefore expected to fall back to an http link.
        shadowOf(main.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.example.formulas")), browser);
        pick(main, R.id.mdRate);
        assertEquals("http", shadowOf(main).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity main = Start.launch();
        // Opens the drawer through its button handler; the first back closes it and keeps the
        // screen, the second finishes it.
        main.drawerBtn(null);
        settle(main);
        main.onBackPressed();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void upArrowGoesBack() {
        ListActivity list = openCategory(Start.launch(), 0);
        list.onSupportNavigateUp();
        assertTrue(list.isFinishing());
    }
}
