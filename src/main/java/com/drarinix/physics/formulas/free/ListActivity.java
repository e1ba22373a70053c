/*
 * Lists the subcategories of one category, or the favorites when the intent's "id" extra is 0 or
 * absent, and opens DetailActivity on a tap. onCreate fills the subcategories list directly from
 * the dt.db file, sets the action bar title, and hands the list to a FavoriteAdapter. That same
 * list is then sent whole in the detail intent, so a tapped row's position works as the pager's
 * start index.
 */
package com.drarinix.physics.formulas.free;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.browse.FavoriteAdapter;
import app.browse.Formula;

import java.util.ArrayList;

public class ListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public ListView listView;

    public FavoriteAdapter subcategoryAdapter;
    /**
     * 0 selects favorites mode; any other value is matched against the category column.
     */
    public int categoryId;
    /**
     * Names a string resource used as the title in category mode. It is ignored when categoryId is
     * 0.
     */
    public String categoryName;
    public ArrayList<Formula> subcategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        categoryId = getIntent().getIntExtra("id", 0);
        categoryName = getIntent().getStringExtra("name");
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }
        listView = findViewById(R.id.list_view);
        // Both branches build a Formula from the first four columns of each row. They differ only
        // in the WHERE clause and the title.
        if (categoryId == 0) {
            subcategories = new ArrayList<>();
            SQLiteDatabase database = SQLiteDatabase.openDatabase(getDatabasePath("dt.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            // Selects only rows whose fav column equals 1.
            Cursor cursor = database.rawQuery("SELECT * FROM subcategories" + " WHERE " + "fav" + " = 1", null);
            cursor.moveToFirst();
            // The loop runs getCount() times and steps the cursor after each read. An empty result
            // therefore adds nothing, and the list shows empty.
            for (int i = 0; i < cursor.getCount(); ++i) {
                subcategories.add(new Formula(
                                cursor.getInt(0),
                                cursor.getInt(1),
                                cursor.getString(2),
                                cursor.getString(3)
                        )
                );
                cursor.moveToNext();
            }
            cursor.close();
            // Rows are copied into Formula objects before the cursor and database close, so the
            // adapter never depends on the open database.
            database.close();
            try {
                getSupportActionBar().setTitle(R.string.favourites);
            } catch (Exception ignored) {
            }
        } else {
            subcategories = new ArrayList<>();
            SQLiteDatabase database = SQLiteDatabase.openDatabase(getDatabasePath("dt.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            Cursor cursor = database.rawQuery("SELECT * FROM subcategories" + " WHERE " + "category" + " = " + categoryId, null);
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); ++i) {
                subcategories.add(new Formula(
                                cursor.getInt(0),
                                cursor.getInt(1),
                                cursor.getString(2),
                                cursor.getString(3)
                        )
                );
                cursor.moveToNext();
            }
            cursor.close();
            database.close();
            try {
                // categoryName must name a string resource. A null or unknown name throws here,
                // the exception is swallowed, and the default title stays.
                getSupportActionBar().setTitle(getResources().getIdentifier(categoryName, "string", getPackageName()));
            } catch (Exception ignored) {
            }
        }
        subcategoryAdapter = new FavoriteAdapter(this, subcategories);
        listView.setAdapter(subcategoryAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DetailActivity.class);
        // position indexes subcategories directly because the adapter was built on this same list.
        intent.putExtra("index", position);
        // The ArrayList goes in as a Serializable extra, and DetailActivity reads it back with
        // getSerializableExtra.
        intent.putExtra("data", subcategories);
        startActivity(intent);
    }
}
