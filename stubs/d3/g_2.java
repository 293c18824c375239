// Stand-in for the ads SDK's ad request builder.
package d3;

import android.os.Bundle;

public class g_2 {
  public g_2(int unused) {}

  /** Adds network extras, which no ad uses here. */
  public g_2 b(Bundle extras) {
    return this;
  }
}
