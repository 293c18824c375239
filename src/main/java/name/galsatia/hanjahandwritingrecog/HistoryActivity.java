/*
 * Shows HistoryFragment as the activity's whole content. The fragment is added only on a fresh
 * start, because after recreation the system restores the one already there and a second copy
 * would stack on top.
 */
package name.galsatia.hanjahandwritingrecog;

import android.app.Activity;
import android.os.Bundle;

/** Shows the search history. */
public class HistoryActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      getFragmentManager()
          .beginTransaction()
          .replace(android.R.id.content, new HistoryFragment())
          .commit();
    }
  }
}
