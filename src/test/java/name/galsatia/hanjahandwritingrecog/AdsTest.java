/*
 * Checks the banner at start-up: an unpaid start logs under the AdsInitListener tag and shows a
 * visible ad layout whose first child is the ad view, while remove_ads in the billing client's
 * owned set makes queryInAppPurchases set isAdRemoved and hide the layout.
 */
package name.galsatia.hanjahandwritingrecog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import l3.t2_2;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTest {
  @Test
  public void anUnpaidStartShowsTheBanner() {
    t2_2.c().d = false;
    MainActivity activity = startMain();
    assertFalse(ShadowLog.getLogsForTag("AdsInitListener").isEmpty());
    assertFalse(activity.billingClient.a());
    assertEquals(View.VISIBLE, activity.adLayout.getVisibility());
    assertEquals(activity.adView, activity.adLayout.getChildAt(0));
  }

  @Test
  public void anOwnedPurchaseHidesTheBanner() {
    MainActivity activity = startMain();
    activity.billingClient.a = 2;
    activity.billingClient.owned.add("remove_ads");
    activity.queryInAppPurchases();
    // Runs the tasks queued on the main looper, so whatever the purchase query posted there has
    // run before the asserts read the settings and the layout.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(settings.isAdRemoved);
    assertEquals(View.GONE, activity.adLayout.getVisibility());
  }
}
