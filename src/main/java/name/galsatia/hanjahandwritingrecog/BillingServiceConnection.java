/*
 * Stores the bound in-app billing interface in ActivityMain's billingService field when the
 * service connects. It sets the field back to null when the connection drops, so code using
 * billingService must handle null.
 */
package name.galsatia.hanjahandwritingrecog;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/** Keeps ActivityMain's billing service while it is bound. */
class BillingServiceConnection implements ServiceConnection {
  private final ActivityMain activity;

  BillingServiceConnection(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    activity.billingService = IInAppBillingService.Stub.asInterface(service);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    activity.billingService = null;
  }
}
