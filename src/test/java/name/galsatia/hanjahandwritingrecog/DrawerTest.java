/*
 * Drives MainActivity's navigation drawer: the home item opens it, picking the settings item
 * closes it and starts ActivitySettings, and with the drawer open the first back press only closes
 * it while the second finishes the activity. settle steps the looper clock and the drawer's scroll
 * so each slide has finished before the checks.
 */
package name.galsatia.hanjahandwritingrecog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class DrawerTest extends AppTest {
  /** Plays the drawer's animation frames, which Robolectric does not draw. */
  static void settle(MainActivity activity) {
    // 20 steps of 50 ms give the drawer up to one second of animation; computeScroll after each
    // step moves it on.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      activity.drawerLayout.computeScroll();
    }
  }

  @Test
  public void homeOpensTheDrawerSettingsAndBackCloseItThenBackLeaves() {
    MainActivity activity = startMain();
    activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    settle(activity);
    assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
    // A slider progress of 1 goes with the fully open drawer; the 0 checked later goes with it
    // closed.
    assertEquals(1f, activity.drawerToggle.slider.getProgress(), 0f);

    activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_settings));
    settle(activity);
    assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
    assertEquals(
        ActivitySettings.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    settle(activity);
    activity.getOnBackPressedDispatcher().onBackPressed();
    settle(activity);
    assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
    assertEquals(0f, activity.drawerToggle.slider.getProgress(), 0f);
    assertFalse(activity.isFinishing());
    activity.getOnBackPressedDispatcher().onBackPressed();
    assertTrue(activity.isFinishing());
  }
}
