package app;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

import name.galsatia.hanjahandwritingrecog.MainActivity;
import name.galsatia.hanjahandwritingrecog.R;

/** The toolbar's drawer toggle: the arrow follows the drawer, and f() opens or closes it. */
public class MainDrawerToggle implements DrawerLayout.DrawerListener {
  public final ActionBarDrawerToggle.Delegate a;
  public final DrawerLayout b;
  public final DrawerArrowDrawable c;
  /** The indicator is shown; a warning was logged. */
  public boolean e = true, h;
  /** Descriptions of the open and close actions. */
  public final int f = R.string.drawer_open, g = R.string.drawer_close;

  public MainDrawerToggle(MainActivity activity, Activity host, DrawerLayout drawerLayout) {
    a = activity.getDrawerToggleDelegate();
    b = drawerLayout;
    c = new DrawerArrowDrawable(a.getActionBarThemedContext());
  }

  /** Sets the arrow: 0 is the menu icon, 1 the back arrow. */
  public void e(float position) {
    if (position == 1f) {
      c.setVerticalMirror(true);
    } else if (position == 0f) {
      c.setVerticalMirror(false);
    }
    c.setProgress(position);
  }

  /** Opens the drawer when it is closed, and closes it when it is open. */
  public void f() {
    if (b.isDrawerVisible(Gravity.START)) {
      b.closeDrawer(Gravity.START);
    } else {
      b.openDrawer(Gravity.START);
    }
  }

  @Override
  public void onDrawerSlide(View drawerView, float slideOffset) {
    e(Math.min(1f, Math.max(0f, slideOffset)));
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    e(1f);
    a.setActionBarDescription(g);
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    e(0f);
    a.setActionBarDescription(f);
  }

  @Override
  public void onDrawerStateChanged(int newState) {}
}
