// Stand-in for Play Billing's logger: writes each entry to the log.
package f;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;

public class h_2 implements p2.i_2 {
  public void Q(zzgh entry) {
    Log.d("BillingLogger", entry.toString());
  }

  public void S(zzgl entry) {
    Log.d("BillingLogger", entry.toString());
  }
}
