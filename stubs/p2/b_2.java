// Stand-in for the Play Billing client. There is no Play Store here, so it never connects and owns
// nothing; only a test's own call may set `a` to 2 (connected) and add to `owned`.
package p2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class b_2 {
  /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
  public int a;
  public final String b = "stub";
  public final Context e;
  public final i_2 f = new f.h_2();
  public g_2 h;
  public final List<String> owned = new ArrayList<>();

  /**
   * The listener is ignored in this stub, unlike Play Billing's client, which keeps it for
   * purchase updates.
   */
  public b_2(Context context, l_2 listener) {
    e = context;
  }

  /** Ready. */
  public boolean a() {
    return a == 2;
  }

  public Handler b() {
    return new Handler(Looper.getMainLooper());
  }

  /** The result of a call that could not be queued. */
  public c_2 c() {
    return j_2.i;
  }

  /** Runs the task on the handler; the timeout task runs if it has not finished in 30 s. */
  public Future<?> e(Callable<?> task, Runnable onTimeout, Handler handler) {
    FutureTask<?> future = new FutureTask<>(task);
    handler.post(future);
    handler.postDelayed(
        () -> {
          if (future.cancel(false)) {
            onTimeout.run();
          }
        },
        30000);
    return future;
  }
}
