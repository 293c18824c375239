/*
 * Runs MainActivity's search when the keyboard sends the search action, and consumes it. Other
 * actions return false, so default handling goes on.
 */
package app;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import name.galsatia.hanjahandwritingrecog.MainActivity;

/** The keyboard's search action searches. */
public class SearchActionListener implements TextView.OnEditorActionListener {
  private final MainActivity activity;

  public SearchActionListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId != EditorInfo.IME_ACTION_SEARCH) {
      return false;
    }
    activity.searchHanja();
    return true;
  }
}
