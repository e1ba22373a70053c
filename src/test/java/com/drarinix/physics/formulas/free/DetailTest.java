/*
 * Robolectric tests of the formula pager opened from a list row: its title shows the 1-based page
 * and the total, follows page changes, and up finishes it. Pages are read back as the name, a
 * colon, then one word per slide, either the heading or - when it is hidden. Every slide is
 * required to carry an image, and the search tests reuse slides.
 */
package com.drarinix.physics.formulas.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    static DetailActivity openRow(ListActivity list, int position) {
        list.listView.performItemClick(list.listView.getChildAt(position), position, position);
        return BrowseTest.open(DetailActivity.class, list);
    }

    /** The page in view, as "name: heading or - per slide", each slide with its image. */
    static String currentPage(DetailActivity detail) {
        // Runs pending work first, so page layout and title updates are in place.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < detail.pager.getChildCount(); i++) {
            View page = detail.pager.getChildAt(i);
            // Pages next to the current one are children too; the one in view starts at the
            // pager's scroll offset. Null if none does.
            if (page.getLeft() == detail.pager.getScrollX()) {
                return slides(page);
            }
        }
        return null;
    }

    static String slides(View page) {
        StringBuilder text = new StringBuilder(((TextView) page.findViewById(R.id.name)).getText() + ":");
        LinearLayout container = page.findViewById(R.id.container);
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView heading = container.getChildAt(i).findViewById(R.id.txt);
            assertTrue(((ImageView) container.getChildAt(i).findViewById(R.id.img)).getDrawable() != null);
            text.append(" ").append(heading.getVisibility() == View.VISIBLE ? heading.getText() : "-");
        }
        return text.toString();
    }

    @Test
    public void tappedRowOpensPagerWhoseTitleFollowsThePages() {
        ListActivity list = BrowseTest.openCategory(Start.launch(), 2);
        DetailActivity detail = openRow(list, 3);
        // Row 3 is page 4 of 17, since the title counts from one.
        assertEquals(" ( 4 / 17 ) ", detail.getSupportActionBar().getTitle());
        assertEquals("Speed of a wave on a string: -", currentPage(detail));
        // Jumps without smooth scrolling, so the scroll offset is final at once.
        detail.pager.setCurrentItem(4, false);
        assertEquals(" ( 5 / 17 ) ", detail.getSupportActionBar().getTitle());
        assertEquals("Speed of sound in a gas: - Example", currentPage(detail));
        detail.onSupportNavigateUp();
        assertTrue(detail.isFinishing());

        // The finished detail leaves the list usable; its next recorded intent opens row 0.
        DetailActivity first = openRow(list, 0);
        assertEquals(" ( 1 / 17 ) ", first.getSupportActionBar().getTitle());
        assertEquals("Wave speed: - Example", currentPage(first));
    }
}
