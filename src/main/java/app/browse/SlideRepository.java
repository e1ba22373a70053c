/*
 * Reads slides and writes favorite flags in dt.db. Each method opens the database, runs one
 * statement and closes it, so the database field only holds the most recent handle, already
 * closed.
 */
package app.browse;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SlideRepository {
    public Context context;
    public SQLiteDatabase database = null;

    public SlideRepository(Context c) {
        context = c;
    }

    public ArrayList<Slide> loadSlides(int parentID) {
        ArrayList<Slide> all = new ArrayList<>();

        database = SQLiteDatabase.openDatabase(context.getDatabasePath("dt.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);

        Cursor cursor = database.rawQuery("SELECT * FROM slides WHERE subcategory = " + parentID, null);

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            // Columns are read by position as id, parent, title and content. Only rows whose
            // subcategory equals parentID are returned, and no match gives an empty list.
            all.add(new Slide(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3)));
            cursor.moveToNext();
        }
        cursor.close();
        database.close();
        return all;
    }

    public void updateFavorite(Formula formula) {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath("dt.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Stores the formula's current favorite value in the fav column of the subcategories row
        // with the same id.
        database.execSQL("UPDATE subcategories SET fav = ? WHERE id = ?", new Object[]{formula.favorite, formula.id});
        database.close();
    }
}
