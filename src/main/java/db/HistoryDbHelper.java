/*
 * Opens history.db at schema version 1 and creates the hanja_history table on first open. Because
 * onUpgrade is empty, raising the version leaves the table as it is.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The search history, in the table hanja_history. */
public class HistoryDbHelper extends SQLiteOpenHelper {
  public HistoryDbHelper(Context context) {
    super(context, "history.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // insert_dt holds epoch milliseconds, since HistoryFragment divides it by 1000 before
    // formatting.
    db.execSQL(
        "CREATE TABLE hanja_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, hanja TEXT,"
            + " meaning_sound TEXT, memo TEXT, search_result TEXT, insert_dt INTEGER)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
