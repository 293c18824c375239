// Stand-in for Play Billing's purchases listener: the result and the owned product ids.
package p2;

import java.util.List;

public interface l_2 {
  void c(c_2 result, List<String> purchases);
}
