// Stand-in for Play Billing's immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public class zzai {
  public static <E> List<E> zzk() {
    return Collections.emptyList();
  }
}
