// Stand-in for the older ads SDK's banner view: a plain View that shows nothing and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
  public AdSize adSize;
  public String adUnitId;
  public AdRequest request;

  public AdView(Context context) {
    super(context);
  }

  /** As tall as the ad size, in dp. */
  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(
        MeasureSpec.getSize(widthSpec), adSize == null ? 0 : (int) (adSize.height * density));
  }

  public void setAdSize(AdSize size) {
    adSize = size;
  }

  public void setAdUnitId(String id) {
    adUnitId = id;
  }

  public void loadAd(AdRequest adRequest) {
    request = adRequest;
  }

  public void destroy() {
    request = null;
  }

  public void pause() {}

  public void resume() {}
}
