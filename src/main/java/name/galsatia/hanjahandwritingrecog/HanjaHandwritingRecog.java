package name.galsatia.hanjahandwritingrecog;

import android.app.Application;

import z3.k_2;

/** The application: it holds the analytics tracker. */
public class HanjaHandwritingRecog extends Application {
  public static k_2 tracker;

  @Override
  public void onCreate() {
    super.onCreate();
    tracker = new k_2();
  }
}
