// Stand-in for the ads SDK's holder of its flag store.
package l3;

import com.google.android.gms.internal.ads.zzbgc;

public class z_2 {
  public static final z_2 d = new z_2();
  public final zzbgc c = new zzbgc();
}
