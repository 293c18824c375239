// Stand-in for the analytics tracker: writes each hit to the log and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
  public void send(Map<String, String> hit) {
    Log.d("Tracker", hit.toString());
  }
}
