/*
 * Checks that each screen comes up, then draws its whole window into an ARGB bitmap and writes it
 * as a PNG under target; the NATIVE graphics mode lets Robolectric render real pixels for that.
 * MainActivity must start with the drawer locked closed, a 12-cell grid whose last cell is blank
 * and the center message showing, while ActivityMain must host a MainFragment in
 * fragment_container.
 */
package name.galsatia.hanjahandwritingrecog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.io.FileOutputStream;

import model.HanjaEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The start: both screens come up with the stand-in site running, and each is saved as a PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
  static void savePng(Activity activity, String name) throws Exception {
    View root = activity.getWindow().getDecorView();
    // Sized from the decor view's laid-out size, so setup() must have run layout first; a zero
    // width or height would make createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The target folder must already exist, or FileOutputStream throws.
    try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  @Test
  public void mainActivityStarts() throws Exception {
    MainActivity activity = startMain();
    assertEquals(
        DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
        activity.drawerLayout.getDrawerLockMode(activity.navigationView));
    assertEquals(12, activity.resultGrid.getCount());
    assertTrue(((HanjaEntry) activity.resultGrid.getItemAtPosition(11)).isBlank());
    assertEquals(View.VISIBLE, activity.centerMessage.getVisibility());
    savePng(activity, "MainActivity");
  }

  @Test
  public void activityMainStarts() throws Exception {
    ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
    assertTrue(
        activity.getFragmentManager().findFragmentById(R.id.fragment_container)
            instanceof MainFragment);
    savePng(activity, "ActivityMain");
  }
}
