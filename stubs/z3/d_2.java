// Stand-in for the analytics screen-view hit builder.
package z3;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
  private final String screen;

  public d_2(String screen) {
    this.screen = screen;
  }

  public Map<String, String> a() {
    Map<String, String> hit = new HashMap<>();
    hit.put("&t", "screenview");
    hit.put("&cd", screen);
    return hit;
  }
}
