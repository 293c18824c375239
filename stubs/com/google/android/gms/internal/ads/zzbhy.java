// Stand-in for the ads SDK's start-up switches: both are off here.
package com.google.android.gms.internal.ads;

public class zzbhy {
  public static final zzbhy zza = new zzbhy(), zzb = new zzbhy();

  public Object zze() {
    return Boolean.FALSE;
  }
}
