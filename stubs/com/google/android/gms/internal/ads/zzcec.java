// Stand-in for the ads SDK's log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzcec {
  public static void zze(String message) {
    Log.i("Ads", message);
  }

  public static void zzh(String message, Exception e) {
    Log.e("Ads", message, e);
  }

  public static void zzk(String message, Exception e) {
    Log.w("Ads", message, e);
  }
}
