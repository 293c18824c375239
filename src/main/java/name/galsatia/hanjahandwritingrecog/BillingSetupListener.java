/*
 * Runs when billing setup ends. On success it reads purchases, and a failing remote call is only
 * logged. Either way, ActivityMain then sets up the ad layout, so the ad area is decided after
 * purchases are read.
 */
package name.galsatia.hanjahandwritingrecog;

import android.os.RemoteException;
import android.util.Log;

import name.galsatia.hanjahandwritingrecog.billing.BillingHelper;

/** After billing setup, the purchases decide premium, and the ad area follows. */
class BillingSetupListener implements BillingHelper.OnSetupFinishedListener {
  private final ActivityMain activity;

  BillingSetupListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onSetupFinished(boolean ok) {
    if (ok) {
      try {
        activity.queryPurchases();
      } catch (RemoteException e) {
        Log.w(ActivityMain.TAG, "Purchases not read", e);
      }
    }
    activity.setupAdLayout();
  }
}
