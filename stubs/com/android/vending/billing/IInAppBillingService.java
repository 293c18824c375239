// Stand-in for Play's in-app billing service interface (API 3), with the calls the app makes.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
  Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
      String developerPayload) throws RemoteException;

  Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
      throws RemoteException;

  class Stub {
    public static IInAppBillingService asInterface(IBinder binder) {
      IInterface local = binder == null ? null
          : binder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
      // A remote binder gives null here; generated AIDL stubs wrap it in a proxy.
      return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
    }
  }
}
