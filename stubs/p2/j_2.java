// Stand-in for Play Billing's fixed results.
package p2;

public class j_2 {
  public static final c_2 c = new c_2(3, "Billing service unavailable on device.");
  public static final c_2 d = new c_2(5, "Client is already connecting.");
  public static final c_2 e = new c_2(5, "Invalid product type.");
  public static final c_2 h = new c_2(0, "");
  public static final c_2 i = new c_2(-1, "Service disconnected.");
}
