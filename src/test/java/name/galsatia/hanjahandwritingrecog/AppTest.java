/*
 * Base class for the app's Robolectric tests, which all share one AppSettings instance and one
 * HTTPS server. startSite runs once per test class, but DictSiteServer.start returns at once when
 * it already has a server, so later classes reuse it. resetSettings then clears the token and paid
 * fields before every test. The static helpers start a fully set-up MainActivity, poll the main
 * looper while network replies arrive, and feed the pad a straight touch stroke.
 */
package name.galsatia.hanjahandwritingrecog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.AppSettings;

import dictsite.DictSiteServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs the dictionary site stand-in, and resets the settings that outlive an activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  /**
   * Taken from getInstance, so tests read the same values the activities set, such as
   * handwriteToken after start-up.
   */
  final AppSettings settings = AppSettings.getInstance();

  @BeforeClass
  public static void startSite() throws Exception {
    DictSiteServer.start();
  }

  @Before
  public void resetSettings() {
    // Without this, a token or isAdRemoved left by an earlier test would let
    // waitFor(handwriteToken != null) pass at once or keep the banner hidden.
    settings.handwriteToken = settings.authorization = null;
    settings.isAdRemoved = settings.premium = false;
  }

  static MainActivity startMain() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** Runs the main looper until the condition holds, for 10 s at most. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // 200 tries with a 50 ms sleep make the 10 s; each try idles the main looper first so replies
    // posted from network threads can run.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    // Fails the test if the condition still does not hold after the last try.
    assertTrue(condition.getAsBoolean());
  }

  /** A straight stroke on the pad. */
  static void stroke(View pad, float x0, float y0, float x1, float y1) {
    // Event times are 0, 10 and 20 ms, and the move and the up share the end point, so the pad
    // gets one straight segment.
    pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
    pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
    pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
  }
}
