/*
 * Hosts the home screen. On first launch it copies the bundled dt.db asset into the app's database
 * folder. It then switches fragment_holder between a category grid and a search fragment.
 * searchBtn and showGridFragment change isSearching and the visibility of the toolbar's title,
 * icons and search field together. onBackPressed uses that flag to leave search before leaving the
 * activity. Drawer selections are delegated to a NavigationItemListener built on the navigation
 * view.
 */
package com.drarinix.physics.formulas.free;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.browse.CategoryFragment;
import app.browse.SearchFragment;
import app.navigation.NavigationItemListener;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public TextView titleView;
    public ImageView searchIcon, menuIcon, backIcon;
    public EditText searchView;
    /**
     * True while SearchFragment is shown, so Back returns to the grid instead of finishing.
     */
    public boolean isSearching = false;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public NavigationView navigationView;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.main_activity);
        // Check if database exists in app path, if not copy it from assets
        boolean exists = false;
        try {
            File file = new File(getDatabasePath("dt.db").getPath());
            if (file.exists()) {
                exists = true;
            }
        } catch (Exception ignored) {
        }
        if (!exists) {
            //Copy db from assets to databases folder
            InputStream my_input = null;
            FileOutputStream my_output = null;
            try {
                // check if databases folder exists, if not create it
                try {
                    // getDatabasePath only names the file. On a fresh install the folder may not
                    // exist yet, and FileOutputStream would fail without it.
                    if (!getDatabasePath("dt.db").getParentFile().exists()) {
                        getDatabasePath("dt.db").getParentFile().mkdir();
                    }
                } catch (Exception ignored) {
                }
                my_input = getAssets().open("dt.db");
                File outFile = new File(getDatabasePath("dt.db").getPath());
                my_output = new FileOutputStream(outFile);
                // Copies in chunks; read returns -1 at end of stream, which ends the loop.
                byte[] buff = new byte[2024];
                int len;
                while ((len = my_input.read(buff)) > 0) {
                    my_output.write(buff, 0, len);
                }
                my_output.flush();
                my_output.close();
                my_input.close();
            } catch (Exception e) {
                try {
                    Log.d("file_error", "file_error", e);
                } catch (Exception ignored) {
                }
                // Close both streams and drop a partial copy, so that the next launch copies again.
                try {
                    if (my_input != null) my_input.close();
                    if (my_output != null) my_output.close();
                } catch (Exception ignored) {
                }
                getDatabasePath("dt.db").delete();
            }
        }
        // Everything from here runs whether or not the copy succeeded.
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title);
        // install the toolbar as the support action bar
        setSupportActionBar(toolbar);
        backIcon = findViewById(R.id.backIcon);
        searchIcon = findViewById(R.id.searchIcon);
        menuIcon = findViewById(R.id.menuIcon);
        searchView = findViewById(R.id.search_view);
        // showGridFragment changes the visibility of the icon, title and search views, so it must
        // run after they are looked up above. It does not use drawerLayout, which is found
        // afterwards.
        showGridFragment();
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * The View parameter matches the signature used by layout onClick handlers, as in drawerBtn
     * and searchBtn.
     */
    public void backBtn(View view) {
        showGridFragment();
    }

    public void drawerBtn(View view) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Replaces the shown fragment with a new SearchFragment tagged "SEARCH", with no back-stack
     * entry. The toolbar then switches to search mode: title, menu and search icons hidden, back
     * icon and search field shown.
     */
    public void searchBtn(View view) {
        isSearching = true;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_holder, new SearchFragment(), "SEARCH");
        transaction.commit();
        titleView.setVisibility(View.GONE);
        menuIcon.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        backIcon.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses searchBtn: hides the keyboard, clears isSearching, puts a new CategoryFragment
     * tagged "GRID" in the holder and restores the normal toolbar. It is called from onCreate, the
     * back icon and onBackPressed, and each call builds a new fragment.
     */
    public final void showGridFragment() {
        hideKeyboard();
        isSearching = false;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_holder, new CategoryFragment(), "GRID");
        transaction.commit();
        menuIcon.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        backIcon.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then leaves search, and only in other cases goes to
        // the default behaviour, which finishes the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (isSearching) {
            showGridFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A new listener wraps navigationView on every selection, and its result tells the drawer
        // whether to show the item as selected.
        return new NavigationItemListener(navigationView).onMenuItemSelected(null, item);
    }

    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View view = this.getCurrentFocus();
            // getCurrentFocus returns null when no view has focus. A new View is used so
            // getWindowToken can still be called.
            if (view == null) {
                view = new View(MainActivity.this);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

}
