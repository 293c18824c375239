/*
 * Connects to Play's in-app billing service by binding it with the application context, and
 * reports the outcome through OnSetupFinishedListener. launchPurchaseFlow records the request code
 * and listener and starts Play's buy intent; handleActivityResult later matches that code and
 * reports the result. A purchase counts only when its data verifies as SHA1withRSA against the
 * app's public key; otherwise the listener gets ERROR and a null sku. dispose unbinds and forgets
 * the service.
 */
package name.galsatia.hanjahandwritingrecog.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONObject;

/**
 * Play's in-app billing (API 3): binds the service on its own, reports setup, launches a purchase
 * and takes its result, which counts only when its signature verifies with the app's public key.
 */
public class BillingHelper {
  public interface OnSetupFinishedListener {
    void onSetupFinished(boolean ok);
  }

  private static final String TAG = "BillingHelper";
  /** Response codes for an error and for a cancel. */
  private static final int ERROR = 6, CANCELED = 1;

  private final Context context;
  private final String publicKey;
  private boolean debugLogging;
  private IInAppBillingService service;
  private ServiceConnection connection;
  /**
   * No purchase listener is set until a purchase is launched, so handleActivityResult refuses
   * every result before then.
   */
  private int requestCode = -1;
  private PurchaseListener purchaseListener;

  public BillingHelper(Context context, String base64PublicKey) {
    // Binding from the application context ties the service connection to the application rather
    // than to one activity.
    this.context = context.getApplicationContext();
    publicKey = base64PublicKey;
  }

  public void enableDebugLogging(boolean enable) {
    debugLogging = enable;
  }

  private void log(String message) {
    if (debugLogging) {
      Log.d(TAG, message);
    }
  }

  public void startSetup(OnSetupFinishedListener listener) {
    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
    intent.setPackage("com.android.vending");
    // When nothing answers the bind intent, setup fails at once and no bind is attempted.
    if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
      log("Billing service unavailable on device.");
      listener.onSetupFinished(false);
      return;
    }
    connection =
        new ServiceConnection() {
          @Override
          public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IInAppBillingService.Stub.asInterface(binder);
            // Success is reported only when the service connects; a later disconnect clears
            // service without calling the listener.
            listener.onSetupFinished(service != null);
          }

          @Override
          public void onServiceDisconnected(ComponentName name) {
            service = null;
          }
        };
    context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
  }

  public void dispose() {
    // Unbinds only when startSetup made a connection, and the nulling below makes a second call do
    // nothing.
    if (connection != null) {
      context.unbindService(connection);
    }
    connection = null;
    service = null;
  }

  public void launchPurchaseFlow(
      Activity activity, String sku, int requestCode, PurchaseListener listener, String payload) {
    // Both are stored before the start is tried, so a later result carrying this code still
    // reaches the same listener.
    this.requestCode = requestCode;
    purchaseListener = listener;
    try {
      // This uses API version 3 and type inapp. If setup has not connected, service is null, and
      // the resulting exception is caught below.
      PendingIntent buyIntent =
          service
              .getBuyIntent(3, activity.getPackageName(), sku, "inapp", payload)
              .getParcelable("BUY_INTENT");
      activity.startIntentSenderForResult(
          buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
    } catch (Exception e) {
      log("Purchase not started: " + e);
      // A start failure is reported right away as ERROR with no sku.
      listener.onPurchaseFinished(ERROR, null);
    }
  }

  /** Takes the result of the purchase it launched; any other request code is not its own. */
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode != this.requestCode || purchaseListener == null) {
      return false;
    }
    // A missing RESPONSE_CODE reads as 0, which means success, so the purchase then depends
    // entirely on the signature check.
    int response = data == null ? ERROR : data.getIntExtra("RESPONSE_CODE", 0);
    String sku = null;
    // Any result code other than RESULT_OK is reported as CANCELED, whatever the response code
    // said.
    if (resultCode != Activity.RESULT_OK) {
      response = CANCELED;
    } else if (response == 0) {
      // For example, RESULT_OK with RESPONSE_CODE 0 and data {"productId":"premium"} whose
      // signature verifies gives response 0 and sku premium; a signature that fails gives ERROR
      // and null.
      sku =
          verifiedSku(
              data.getStringExtra("INAPP_PURCHASE_DATA"),
              data.getStringExtra("INAPP_DATA_SIGNATURE"));
      if (sku == null) {
        response = ERROR;
      }
    }
    purchaseListener.onPurchaseFinished(response, sku);
    return true;
  }

  /** The bought sku, when the purchase data's signature verifies; null otherwise. */
  private String verifiedSku(String purchaseData, String signature) {
    try {
      // The key and the signature are both Base64 text. Any decode, key or JSON error ends in the
      // catch and means no sku.
      Signature verifier = Signature.getInstance("SHA1withRSA");
      verifier.initVerify(
          KeyFactory.getInstance("RSA")
              .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
      // The signature covers the exact UTF-8 bytes of the purchase JSON, so those bytes are
      // verified before the JSON is parsed.
      verifier.update(purchaseData.getBytes(StandardCharsets.UTF_8));
      if (verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
        return new JSONObject(purchaseData).getString("productId");
      }
    } catch (Exception e) {
      log("Signature not verified: " + e);
    }
    return null;
  }
}
