/*
 * Joins two callbacks in one object. In a, a result whose field a is 0 makes the activity query
 * in-app purchases, and any other value loads the ad. The Uri activity-result callback does
 * nothing.
 */
package app;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import name.galsatia.hanjahandwritingrecog.MainActivity;

import p2.c_2;
import p2.d_2;

/** Billing setup: OK queries the purchases, anything else loads the ad. */
public class MainResultCallback implements d_2, ActivityResultCallback<Uri> {
  private final MainActivity activity;

  public MainResultCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(c_2 result) {
    if (result.a == 0) {
      activity.queryInAppPurchases();
    } else {
      activity.loadAd();
    }
  }

  /** The image picker's result; nothing launches the picker. */
  @Override
  public void onActivityResult(Uri uri) {}
}
