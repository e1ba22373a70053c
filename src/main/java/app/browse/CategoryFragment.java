/*
 * Builds the category grid by reading every row of the categories table in the app's dt.db
 * database into Category objects. It hands that list to a CategoryAdapter and opens ListActivity
 * for a tapped cell. The list is filled and the database closed before the adapter is created, so
 * the grid never touches the database itself.
 */
package app.browse;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.drarinix.physics.formulas.free.ListActivity;
import com.drarinix.physics.formulas.free.R;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {
    public Activity activity;
    public GridView gridView;
    public ArrayList<Category> categories;
    public CategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.grid_fragment, container, false);

        activity = getActivity();

        gridView = view.findViewById(R.id.grid_view);

        categories = new ArrayList<>();
        SQLiteDatabase database = SQLiteDatabase.openDatabase(activity.getDatabasePath("dt.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor = database.rawQuery("SELECT * FROM categories", null);

        // Column 0 is read as the id and column 1 as the name, so the table's first two columns
        // must be in that order. An empty table gives a count of 0 and no categories.
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            categories.add(new Category(cursor.getInt(0), cursor.getString(1)));
            cursor.moveToNext();
        }
        cursor.close();
        database.close();

        adapter = new CategoryAdapter(activity, categories);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The click position indexes the same list the adapter shows, and the extras pass
                // the category's id and name on.
                Category category = categories.get(position);
                Intent intent = new Intent(activity, ListActivity.class);
                intent.putExtra("id", category.id);
                intent.putExtra("name", category.name);
                startActivity(intent);
            }
        });


        return view;
    }
}
