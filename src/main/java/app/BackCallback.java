/*
 * Handles back presses for MainActivity. When the start-side drawer is open, a press only closes
 * it; when the drawer is closed, a press finishes the activity.
 */
package app;

import android.view.Gravity;

import androidx.activity.OnBackPressedCallback;

import name.galsatia.hanjahandwritingrecog.MainActivity;

/** Back closes the open drawer, and otherwise leaves. */
public class BackCallback extends OnBackPressedCallback {
  private final MainActivity activity;

  public BackCallback(MainActivity activity, boolean enabled) {
    super(enabled);
    this.activity = activity;
  }

  @Override
  public void handleOnBackPressed() {
    if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
      activity.drawerLayout.closeDrawer(Gravity.START);
    } else {
      activity.finish();
    }
  }
}
