// Stand-in for the ads SDK's start-up listener: marks the manager started and tells its listeners.
package l3;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class s2_2 {
  private final t2_2 manager;

  public s2_2(t2_2 manager) {
    this.manager = manager;
  }

  public void zzb() {
    synchronized (manager.a) {
      manager.c = false;
      manager.d = true;
      for (OnInitializationCompleteListener listener : manager.b) {
        listener.onInitializationComplete();
      }
      manager.b.clear();
    }
  }
}
