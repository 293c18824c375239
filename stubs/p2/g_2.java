// Stand-in for Play Billing's service connection: reports setup to the listener.
package p2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class g_2 implements ServiceConnection {
  private final b_2 client;
  private final d_2 listener;

  public g_2(b_2 client, d_2 listener) {
    this.client = client;
    this.listener = listener;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    // Ignores the binder, unlike Play Billing, which talks through it.
    client.a = 2;
    listener.a(j_2.h);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    client.a = 0;
  }
}
