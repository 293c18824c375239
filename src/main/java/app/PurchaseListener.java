/*
 * When a result whose field a is 0 comes with a non-empty list, marks the ads as removed. In every
 * case, loadAd then runs on the UI thread and sees the updated flag.
 */
package app;

import java.util.List;

import name.galsatia.hanjahandwritingrecog.MainActivity;

import p2.c_2;
import p2.l_2;

/** An owned item removes the ads; the ad area then follows. */
public class PurchaseListener implements l_2 {
  private final MainActivity activity;

  public PurchaseListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void c(c_2 result, List<String> purchases) {
    if (result.a == 0 && purchases != null && !purchases.isEmpty()) {
      activity.settings.isAdRemoved = true;
    }
    activity.runOnUiThread(activity::loadAd);
  }
}
