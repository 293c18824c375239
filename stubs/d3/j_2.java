// Stand-in for the newer ads SDK's banner view: the older stand-in's plain view under this SDK's
// names.
package d3;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class j_2 extends AdView {
  public j_2(Context context) {
    super(context);
  }

  /** Load: no ad is fetched. */
  public void b(h_2 adRequest) {}

  /** Destroy. */
  public void a() {
    destroy();
  }

  /** Pause. */
  public void c() {
    pause();
  }

  /** Resume. */
  public void d() {
    resume();
  }
}
