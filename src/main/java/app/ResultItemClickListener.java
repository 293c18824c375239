/*
 * Tapping a result cell appends its hanja to the search box. pick is shared with the long-press
 * subclass; before either action runs, it records the chosen hanja and meaning on the activity.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import model.HanjaEntry;
import name.galsatia.hanjahandwritingrecog.MainActivity;

/** A tap on a filled cell appends its hanja to the search box. */
public class ResultItemClickListener implements AdapterView.OnItemClickListener {
  protected final MainActivity activity;

  public ResultItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  /** Remembers a filled cell's hanja and meaning, and returns the hanja; null for a blank cell. */
  protected String pick(AdapterView<?> parent, int position) {
    HanjaEntry entry = (HanjaEntry) parent.getItemAtPosition(position);
    // A blank cell, one with empty hanja, leaves lastSearchText and meaningSound untouched and
    // yields null.
    if (entry.isBlank()) {
      return null;
    }
    activity.lastSearchText = entry.hanja;
    activity.meaningSound = entry.meaning;
    return entry.hanja;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    String hanja = pick(parent, position);
    if (hanja != null) {
      activity.searchEditText.append(hanja);
    }
  }
}
