/*
 * Drives the search screen. It loads the strings s1 through s177 into SearchItems, shows them
 * through a SearchAdapter, filters again on every edit of the activity's search box and opens
 * DetailActivitySearch for a tapped result. The adapter shares the same offsets array and uses it
 * to name each result's category.
 */
package app.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.drarinix.physics.formulas.free.DetailActivitySearch;
import com.drarinix.physics.formulas.free.R;

import java.util.ArrayList;

public class SearchFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Ascending category bounds on indexes into the item list; the last entry also sets how many s
     * keys are tried.
     */
    public static final int[] offsets = {45, 93, 110, 127, 138, 146, 177};

    public Activity activity;
    public ListView listView;
    public EditText searchView;
    public ArrayList<SearchItem> items;
    public SearchAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment, container, false);

        activity = getActivity();

        listView = view.findViewById(R.id.list_view);

        // The search box belongs to the activity's layout, not this fragment's view, so it is
        // looked up on the activity.
        searchView = activity.findViewById(R.id.search_view);

        items = new ArrayList<>();

        for (int i = 1; i <= offsets[6]; i++) {
        // A missing sN string gives resource id 0 and getString throws. That item is skipped,
        // which shifts every later item's index down by one.
        try {
                items.add(new SearchItem("s" + i, activity.getResources().getString(activity.getResources().getIdentifier("s" + i, "string", activity.getPackageName()))));
            } catch (Exception e) {

            }
        }

        adapter = new SearchAdapter(activity, items, offsets);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        searchView.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s.toString());
            }
        });

        // Focus goes to the search box and the keyboard is requested so typing can start at once;
        // any failure here is ignored.
        searchView.requestFocus();
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {}

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(activity, DetailActivitySearch.class);
        // The detail screen gets the item's 1-based index in the full list, found through
        // SearchItem.equals. This equals the item's s number only while no string was skipped.
        intent.putExtra("id", adapter.all.indexOf(adapter.filtered.get(position)) + 1);
        startActivity(intent);

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view == null) view = new View(activity);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }
}
