/*
 * Queries the history table and lists its rows newest first through a cursor adapter, two lines
 * per row. The cursor is opened in onCreateView and closed in onDestroyView, so it lives exactly
 * as long as the view.
 */
package name.galsatia.hanjahandwritingrecog;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import db.HistoryDbHelper;

/** The searches, newest first: the hanja over its meaning/sound and the date. */
public class HistoryFragment extends Fragment {
  private Cursor cursor;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
    // detail joins meaning_sound, or an empty string when it is null, two spaces, and insert_dt
    // read as Unix seconds after dividing by 1000 and shown as local date and time.
    cursor =
        new HistoryDbHelper(getActivity())
            .getReadableDatabase()
            .rawQuery(
                "SELECT _id, hanja, coalesce(meaning_sound, '') || '  '"
                    + " || datetime(insert_dt / 1000, 'unixepoch', 'localtime') AS detail"
                    + " FROM hanja_history ORDER BY _id DESC",
                null);
    ListView list = new ListView(getActivity());
    list.setAdapter(
        new SimpleCursorAdapter(
            getActivity(),
            android.R.layout.simple_list_item_2,
            cursor,
            new String[] {"hanja", "detail"},
            new int[] {android.R.id.text1, android.R.id.text2},
            0));
    return list;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    cursor.close();
  }
}
