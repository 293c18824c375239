// Stand-in for Play Billing's log entry factory.
package p2;

import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;

public class h_2 {
  public static zzgh a(int errorCode, int operation, c_2 result) {
    return new zzgh(errorCode, operation, result.a);
  }

  public static zzgl b(int operation) {
    return new zzgl(operation);
  }
}
