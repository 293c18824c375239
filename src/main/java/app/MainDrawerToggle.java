/*
 * Moves the toolbar's drawer arrow from DrawerLayout events. Slide offsets move the arrow between
 * the menu icon and the back arrow. Opening or closing the drawer pins the arrow at one end and
 * swaps the accessibility description through the activity's delegate. toggle is called from
 * outside to open or close the start drawer.
 */
package app;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

import name.galsatia.hanjahandwritingrecog.MainActivity;
import name.galsatia.hanjahandwritingrecog.R;

/** The toolbar's drawer toggle: the arrow follows the drawer, and toggle() opens or closes it. */
public class MainDrawerToggle implements DrawerLayout.DrawerListener {
  public final ActionBarDrawerToggle.Delegate delegate;
  public final DrawerLayout drawerLayout;
  public final DrawerArrowDrawable slider;
  public boolean drawerIndicatorEnabled = true, warnedForDisplayHomeAsUp;
  public final int openDrawerContentDescRes = R.string.drawer_open,
      closeDrawerContentDescRes = R.string.drawer_close;

  public MainDrawerToggle(MainActivity activity, Activity host, DrawerLayout drawerLayout) {
    delegate = activity.getDrawerToggleDelegate();
    this.drawerLayout = drawerLayout;
    // The arrow drawable is built with the action bar's themed context, which it gets from the
    // delegate.
    slider = new DrawerArrowDrawable(delegate.getActionBarThemedContext());
  }

  /** Sets the arrow: 0 is the menu icon, 1 the back arrow. */
  public void setPosition(float position) {
    // The mirror flag changes only at exactly 0 or 1; positions in between keep the last mirror
    // and only move the progress.
    if (position == 1f) {
      slider.setVerticalMirror(true);
    } else if (position == 0f) {
      slider.setVerticalMirror(false);
    }
    slider.setProgress(position);
  }

  /** Opens the drawer when it is closed, and closes it when it is open. */
  public void toggle() {
    // isDrawerVisible is also true while the drawer is partly open, so toggling in mid-slide
    // closes it.
    if (drawerLayout.isDrawerVisible(Gravity.START)) {
      drawerLayout.closeDrawer(Gravity.START);
    } else {
      drawerLayout.openDrawer(Gravity.START);
    }
  }

  @Override
  public void onDrawerSlide(View drawerView, float slideOffset) {
    // Offsets are clamped to the range 0 to 1; for example, 1.2 becomes 1 and -0.1 becomes 0.
    setPosition(Math.min(1f, Math.max(0f, slideOffset)));
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    setPosition(1f);
    // While the drawer is open the description offers to close it, and while it is closed the
    // description offers to open it.
    delegate.setActionBarDescription(closeDrawerContentDescRes);
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    setPosition(0f);
    delegate.setActionBarDescription(openDrawerContentDescRes);
  }

  @Override
  public void onDrawerStateChanged(int newState) {}
}
