/*
 * Handles drawer menu taps for MainActivity. It hides the keyboard if a search is active, acts on
 * the chosen item, then closes the drawer and reports the tap as handled. Favorites opens
 * ListActivity with only a name extra, and All returns from search to the grid. Share sends a
 * plain-text link, Rate opens the store page and Policy opens a web page.
 */
package app.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.drarinix.physics.formulas.free.ListActivity;
import com.drarinix.physics.formulas.free.MainActivity;
import com.drarinix.physics.formulas.free.R;

public class NavigationItemListener implements MenuBuilder.Callback {
    public final NavigationView navigationView;

    public NavigationItemListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {

    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // The navigation view's context is the MainActivity, which registers itself as its listener.
        NavigationView.OnNavigationItemSelectedListener listener = (MainActivity) navigationView.getContext();
        // This is false only when the cast context is null, and then the tap is left unhandled.
        if (listener != null) {
            MainActivity activity = (MainActivity) listener;

            if (activity.isSearching) {
                activity.hideKeyboard();
            }

            switch (menuItem.getItemId()) {
                case R.id.mdfav:
                    Intent favorite = new Intent(activity, ListActivity.class);
                    favorite.putExtra("name", "Favorites");
                    activity.startActivity(favorite);
                    break;
                case R.id.mdAll:
                    // Outside a search, All does nothing beyond closing the drawer.
                    if (activity.isSearching) {
                        activity.showGridFragment();
                    }
                    break;
                case R.id.mdShare:
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, "Download Book of Physics Formulas :\nhttps://play.google.com/store/apps/details?id=com.example.formulas");
                    share.setType("text/plain");
                    activity.startActivity(share);
                    break;
                case R.id.mdRate:
                    // The market: URI needs an app that can handle it. If starting that activity
                    // throws, the same page is opened over http instead.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.formulas")));
                    } catch (Exception e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.formulas")));
                    }
                    break;
                case R.id.mdPolicy:
                    // If no app can open the policy link, the exception is swallowed and the
                    // drawer still closes.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy")));
                    } catch (Exception e) {
                    }
                    break;
            }

            // Every tap reaching here, including unknown item ids, ends by closing the drawer and
            // returning true.
            activity.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }
}
