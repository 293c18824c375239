// Stand-in for the ads SDK's start-up manager: it starts on the calling thread and tells each
// queued listener when start-up is done.
package l3;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import d3.u_2;

import java.util.ArrayList;

public class t2_2 {
  private static final t2_2 instance = new t2_2();

  public final Object a = new Object(), e = new Object();
  public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
  /** Starting, started. */
  public boolean c, d;
  public l0_2 f;
  public final u_2 g = new u_2();

  public static t2_2 c() {
    return instance;
  }

  /** Creates the settings manager. */
  public void a(Context context) {
    if (f == null) {
      f = new l0_2();
    }
  }

  /** Start-up already finished: nothing is left to do. */
  public void b() {}

  /** Runs the start-up. */
  public void e(Context context) {
    f.zzk();
  }
}
