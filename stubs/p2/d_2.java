// Stand-in for Play Billing's setup listener.
package p2;

public interface d_2 {
  void a(c_2 result);
}
