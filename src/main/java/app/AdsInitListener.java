/*
 * Writes one info log line when the mobile ads SDK reports that its initialization has finished.
 */
package app;

import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Notes that the ads SDK has started. */
public class AdsInitListener implements OnInitializationCompleteListener {
  @Override
  public void onInitializationComplete() {
    Log.i("AdsInitListener", "Mobile ads started");
  }
}
