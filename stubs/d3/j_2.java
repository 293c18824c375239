// Stand-in for the ads SDK's banner view: a plain View that shows nothing and loads no ad.
package d3;

import android.content.Context;
import android.view.View;

public class j_2 extends View {
  public i_2 adSize;
  public String adUnitId;
  public h_2 request;

  public j_2(Context context) {
    super(context);
  }

  /** As tall as the ad size, in dp. */
  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(
        MeasureSpec.getSize(widthSpec), adSize == null ? 0 : (int) (adSize.height * density));
  }

  public void setAdSize(i_2 size) {
    adSize = size;
  }

  public void setAdUnitId(String id) {
    adUnitId = id;
  }

  /** Load: keeps the request; no ad is fetched. */
  public void b(h_2 adRequest) {
    request = adRequest;
  }

  /** Destroy. */
  public void a() {
    request = null;
  }

  /** Pause. */
  public void c() {}

  /** Resume. */
  public void d() {}
}
