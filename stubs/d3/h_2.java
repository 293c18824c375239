// Stand-in for the ads SDK's ad request.
package d3;

import android.os.Bundle;

public class h_2 {
  public final Bundle extras;

  public h_2(g_2 builder) {
    extras = builder.extras;
  }
}
