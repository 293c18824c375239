/*
 * On a successful purchase of the sku premium, sets the shared premium flag, rebuilds the ad
 * layout and invalidates the options menu so that it is prepared again. Any other response or sku
 * changes nothing.
 */
package name.galsatia.hanjahandwritingrecog;

import app.AppSettings;

import name.galsatia.hanjahandwritingrecog.billing.PurchaseListener;

/** Buying "premium" removes the ads and the Buy item. */
class PurchaseCallback implements PurchaseListener {
  private final ActivityMain activity;

  PurchaseCallback(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onPurchaseFinished(int response, String sku) {
    if (response == 0 && "premium".equals(sku)) {
      AppSettings.getInstance().premium = true;
      activity.setupAdLayout();
      activity.invalidateOptionsMenu();
    }
  }
}
