// Stand-in for Play Billing's purchase query: answers with the client's owned products.
package p2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class e_2 implements Callable<Void> {
  private final b_2 client;
  private final l_2 listener;

  public e_2(b_2 client, String productType, l_2 listener, int unused) {
    this.client = client;
    this.listener = listener;
  }

  @Override
  public Void call() {
    listener.c(j_2.h, new ArrayList<>(client.owned));
    return null;
  }
}
