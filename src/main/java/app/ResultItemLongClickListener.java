/*
 * Long-pressing a filled cell replaces the search text with that cell's hanja and searches at
 * once.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import name.galsatia.hanjahandwritingrecog.MainActivity;

/** A long press on a filled cell searches its hanja alone. */
public class ResultItemLongClickListener extends ResultItemClickListener
    implements AdapterView.OnItemLongClickListener {
  public ResultItemLongClickListener(MainActivity activity) {
    super(activity);
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    String hanja = pick(parent, position);
    if (hanja == null) {
      // Returning false leaves the long press on a blank cell unconsumed.
      return false;
    }
    activity.searchEditText.setText(hanja);
    activity.searchHanja();
    return true;
  }
}
