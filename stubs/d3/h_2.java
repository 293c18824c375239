// Stand-in for the ads SDK's ad request.
package d3;

import com.google.android.gms.ads.AdRequest;

public class h_2 extends AdRequest {
  public h_2(g_2 builder) {}
}
