package com.drarinix.physics.formulas.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherCopiesDatabaseInstallsToolbarAndShowsCategoryGrid() {
        MainActivity activity = Start.launch();
        assertTrue(activity.getDatabasePath("dt.db").exists());
        assertEquals("Physics Formulas", activity.getSupportActionBar().getTitle());
        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(7, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(6, null, grid);
        assertEquals("Modern Physics", ((TextView) cell.findViewById(R.id.text)).getText().toString());
        assertTrue(((ImageView) cell.findViewById(R.id.icon)).getDrawable() != null);
    }
}
