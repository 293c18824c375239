/*
 * Receives the end of a purchase flow: the response code, plus the verified sku or null.
 */
package name.galsatia.hanjahandwritingrecog.billing;

/** Hears how a purchase ended: response 0 and the bought sku, or a failure and null. */
public interface PurchaseListener {
  void onPurchaseFinished(int response, String sku);
}
