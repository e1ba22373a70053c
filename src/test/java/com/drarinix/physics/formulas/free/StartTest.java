/*
 * Robolectric tests of the first launch: the database is copied to dt.db, the toolbar is titled,
 * and the grid shows seven categories with icons. A second test shadows AssetManager so that every
 * asset read fails after 4096 bytes. It then checks that creating MainActivity leaves no dt.db
 * file behind.
 */
package com.drarinix.physics.formulas.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherCopiesDatabaseInstallsToolbarAndShowsCategoryGrid() {
        MainActivity activity = Start.launch();
        assertTrue(activity.getDatabasePath("dt.db").exists());
        assertEquals("Physics Formulas", activity.getSupportActionBar().getTitle());
        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(7, grid.getAdapter().getCount());
        // getView with no convertView builds the seventh cell whether or not it is laid out.
        View cell = grid.getAdapter().getView(6, null, grid);
        assertEquals("Modern Physics", ((TextView) cell.findViewById(R.id.text)).getText().toString());
        assertTrue(((ImageView) cell.findViewById(R.id.icon)).getDrawable() != null);
    }

    @Test
    @Config(shadows = ReadBreaksAfter4k.class)
    public void copyThatFailsPartwayLeavesNoPartialDatabaseForTheNextLaunch() {
        // Only create runs, with no launch intent; the failed copy must not leave a file.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertFalse(activity.getDatabasePath("dt.db").exists());
    }

    /** An asset read error: each asset gives 4 KB, then fails. */
    @Implements(AssetManager.class)
    public static class ReadBreaksAfter4k extends ShadowArscAssetManager14 {
        @Implementation
        public InputStream open(String fileName) {
            return new InputStream() {
                int count;

                @Override
                public int read() throws IOException {
                    // Bytes 0 to 4095 read as zeros; the read with count at 4096 throws, and so
                    // does every read after it.
                    if (count++ >= 4096) throw new IOException("read error");
                    return 0;
                }
            };
        }
    }
}
