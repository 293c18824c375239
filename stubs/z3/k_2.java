// Stand-in for the analytics tracker: writes each hit to the log and sends nothing.
package z3;

import android.util.Log;

import java.util.Map;

public class k_2 {
  public void l(Map<String, String> hit) {
    Log.d("Tracker", hit.toString());
  }
}
