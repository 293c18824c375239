// Stand-in for the ads SDK's ad size.
package d3;

public class i_2 {
  public final int width, height;
  /** Adaptive banner. */
  public boolean d;

  public i_2(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
