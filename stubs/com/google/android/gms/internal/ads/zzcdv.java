// Stand-in for the ads SDK's adaptive banner size.
package com.google.android.gms.internal.ads;

import android.content.Context;

import d3.i_2;

public class zzcdv {
  public static i_2 zzc(Context context, int width, int maxHeight, int unused) {
    return new i_2(width, maxHeight);
  }
}
