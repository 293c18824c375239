// Stand-in for the ads SDK's settings manager: it keeps the start-up listener and calls it.
package l3;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbsr;

public class l0_2 {
  private s2_2 listener;

  public void zzs(s2_2 startListener) throws RemoteException {
    listener = startListener;
  }

  public void zzo(zzbsr adapterCreator) throws RemoteException {}

  public void zzu(h3_2 config) throws RemoteException {}

  public void zzk() {
    if (listener != null) {
      listener.zzb();
    }
  }
}
