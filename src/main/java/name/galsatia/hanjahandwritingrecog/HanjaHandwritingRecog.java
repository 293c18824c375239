/*
 * Creates one analytics tracker when the application starts and exposes it in a static field,
 * which is null until onCreate runs.
 */
package name.galsatia.hanjahandwritingrecog;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/** The application: it holds the analytics tracker. */
public class HanjaHandwritingRecog extends Application {
  public static Tracker tracker;

  @Override
  public void onCreate() {
    super.onCreate();
    tracker = new Tracker();
  }
}
