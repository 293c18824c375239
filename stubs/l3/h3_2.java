// Stand-in for the ads SDK's request configuration parcel.
package l3;

import d3.u_2;

public class h3_2 {
  public h3_2(u_2 config) {}
}
