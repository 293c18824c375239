// Stand-in for the newer ads SDK's ad size.
package d3;

import com.google.android.gms.ads.AdSize;

public class i_2 extends AdSize {
  /** Adaptive banner. */
  public boolean d;

  public i_2(int width, int height) {
    super(width, height);
  }
}
