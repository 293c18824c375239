// Stand-in for the ads SDK's flags: no flag is on here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbgc {
  public static final String zzkF = "init_on_bg_thread";

  public static void zza(Context context) {}

  public Object zza(String flag) {
    return Boolean.FALSE;
  }
}
