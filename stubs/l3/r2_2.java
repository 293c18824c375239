// Stand-in for the ads SDK's start-up task on another thread.
package l3;

import android.content.Context;

public class r2_2 implements Runnable {
  private final t2_2 manager;
  private final Context context;

  public r2_2(t2_2 manager, Context context, int unused) {
    this.manager = manager;
    this.context = context;
  }

  @Override
  public void run() {
    manager.e(context);
  }
}
