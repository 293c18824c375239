// Stand-in for the ads SDK's request configuration: -1 leaves a tag unset.
package d3;

public class u_2 {
  public int a = -1, b = -1;
}
