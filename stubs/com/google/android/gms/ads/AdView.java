// Stand-in for the ads SDK's banner view: a plain View, as tall as its ad size, that shows nothing
// and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
  private AdSize adSize;

  public AdView(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(
        MeasureSpec.getSize(widthSpec), adSize == null ? 0 : (int) (adSize.height * density));
  }

  public void setAdSize(AdSize size) {
    adSize = size;
    requestLayout();
  }

  /**
   * The id is dropped here; the SDK's AdView keeps it for loading.
   */
  public void setAdUnitId(String id) {}

  public void loadAd(AdRequest adRequest) {}

  public void destroy() {}

  public void pause() {}

  public void resume() {}
}
