// Stand-in for the ads SDK's ad request builder.
package d3;

import android.os.Bundle;

public class g_2 {
  public final Bundle extras = new Bundle();

  public g_2(int unused) {}

  /** Adds network extras. */
  public g_2 b(Bundle bundle) {
    extras.putAll(bundle);
    return this;
  }
}
