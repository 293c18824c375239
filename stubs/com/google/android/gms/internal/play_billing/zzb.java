// Stand-in for Play Billing's log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public class zzb {
  public static void zzj(String tag, String message) {
    Log.i(tag, message);
  }

  public static void zzk(String tag, String message) {
    Log.w(tag, message);
  }
}
