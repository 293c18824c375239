// Stand-in for Play Billing's timeout of a purchase query.
package l;

import com.google.android.gms.internal.play_billing.zzai;

import p2.b_2;
import p2.l_2;

public class j_2 implements Runnable {
  private final l_2 listener;

  public j_2(b_2 client, l_2 listener, int unused) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.c(p2.j_2.i, zzai.zzk());
  }
}
