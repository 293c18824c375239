// Stand-in for Play Billing's result: a response code (0 is OK) and a message.
package p2;

public class c_2 {
  public final int a;
  public final String b;

  public c_2(int responseCode, String message) {
    a = responseCode;
    b = message;
  }
}
