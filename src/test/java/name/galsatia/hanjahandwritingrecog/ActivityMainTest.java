/*
 * Robolectric tests start ActivityMain against a fake Play billing service. They check the start
 * screen, the menu actions, refusal of an unverified purchase, back handling and the premium path.
 * startWithPlay makes the bind intent resolvable and routes binding to FakeBillingService. It then
 * idles the main looper so the setup callback and the purchase query run before any assertion.
 */
package name.galsatia.hanjahandwritingrecog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ActivityMainTest extends AppTest {
  /** Play's billing service, bound through Robolectric: it offers a buy intent and owns `owned`. */
  static class FakeBillingService extends Binder implements IInAppBillingService {
    /**
     * getPurchases returns this list as is, so the purchase item list holds exactly these skus.
     */
    final ArrayList<String> owned;

    FakeBillingService(String... owned) {
      this.owned = new ArrayList<>(Arrays.asList(owned));
      // attachInterface makes Stub.asInterface return this object directly rather than a proxy.
      attachInterface(this, "com.android.vending.billing.IInAppBillingService");
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public Bundle getBuyIntent(int version, String pkg, String sku, String type, String payload) {
      Bundle buy = new Bundle();
      // An empty, immutable pending intent is enough for startIntentSenderForResult to run.
      buy.putParcelable(
          "BUY_INTENT",
          PendingIntent.getActivity(
              RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
      return buy;
    }

    @Override
    public Bundle getPurchases(int version, String pkg, String type, String token) {
      Bundle purchases = new Bundle();
      purchases.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", owned);
      return purchases;
    }
  }

  static ActivityMain startWithPlay(String... owned) {
    Application app = RuntimeEnvironment.getApplication();
    Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND");
    bind.setPackage("com.android.vending");
    ResolveInfo info = new ResolveInfo();
    info.serviceInfo = new ServiceInfo();
    info.serviceInfo.packageName = "com.android.vending";
    info.serviceInfo.name = "Billing";
    // Without this resolve info, queryIntentServices is empty and BillingHelper reports failure
    // without binding.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
    // Binding this intent delivers FakeBillingService as the binder, so onServiceConnected
    // receives it.
    shadowOf(app)
        .setComponentNameAndServiceForBindServiceForIntent(
            bind, new ComponentName("com.android.vending", "Billing"), new FakeBillingService(owned));
    ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
    // Service connections arrive through the main looper, so idling it runs setup and the purchase
    // query before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  static boolean shows(Activity activity, Class<?> fragment) {
    // True when the fragment currently in fragment_container is an instance of the given class.
    return fragment.isInstance(activity.getFragmentManager().findFragmentById(R.id.fragment_container));
  }

  @Test
  public void startHistoryBackAndTheMenu() {
    ActivityMain activity = startWithPlay();
    assertEquals(SettingsTest.HANJA, settings.dictSiteUrl);
    assertEquals("Naver Hanja", settings.dictSiteTitle);
    assertTrue(shows(activity, MainFragment.class));
    View ads = activity.findViewById(R.id.ad_layout);
    // With no premium item owned, the ad area is visible and its first child is an AdView.
    assertTrue(ads.getVisibility() == View.VISIBLE && activity.adLayout.getChildAt(0) instanceof AdView);

    ShadowActivity shadow = shadowOf(activity);
    shadow.clickMenuItem(R.id.action_history);
    // Fragment transactions commit asynchronously, so the looper is idled before the check.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shows(activity, HistoryFragment.class));
    // Back pops the history fragment instead of finishing the activity.
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shows(activity, MainFragment.class));

    shadow.clickMenuItem(R.id.action_settings);
    assertEquals(
        ActivitySettings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    shadow.clickMenuItem(R.id.action_rate);
    assertEquals(
        "market://details?id=name.galsatia.hanjahandwritingrecog",
        shadow.getNextStartedActivity().getDataString());
    shadow.clickMenuItem(R.id.action_share);
    // Share starts a chooser, and the actual share intent sits in its EXTRA_INTENT.
    Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Look up Hanja"));

    shadow.clickMenuItem(R.id.action_buy);
    // The reply says success, but its signature does not verify against the app's key, so premium
    // has to stay false.
    Intent bought = new Intent().putExtra("RESPONSE_CODE", 0)
        .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"premium\"}")
        .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVk");
    // If 1001 differs from the launched request code, BillingHelper returns false and reports
    // nothing.
    activity.onActivityResult(1001, Activity.RESULT_OK, bought);
    assertFalse(settings.premium);

    // With history already popped, another back finishes the activity.
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void premiumHidesBuyAndTheAdsAndOfflineIsTold() {
    ConnectivityManager network =
        RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    // With no active network, start-up shows the offline toast that is checked at the end.
    shadowOf(network).setActiveNetworkInfo(null);
    // Owning premium makes the purchase query during setup set the premium flag.
    ActivityMain activity = startWithPlay("premium");
    assertTrue(settings.premium);
    assertEquals(View.GONE, activity.findViewById(R.id.ad_layout).getVisibility());
    // The menu is created and prepared by hand on a RoboMenu, so the Buy item's visibility can be
    // read.
    RoboMenu menu = new RoboMenu(activity);
    activity.onCreateOptionsMenu(menu);
    activity.onPrepareOptionsMenu(menu);
    assertFalse(menu.findItem(R.id.action_buy).isVisible());
    assertEquals(activity.getString(R.string.offline_message), ShadowToast.getTextOfLatestToast());
  }
}
