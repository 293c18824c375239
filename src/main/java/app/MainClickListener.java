/*
 * One listener class serves four MainActivity buttons, picked by the action code given at
 * construction. Any code other than 0 to 2 clears the drawing.
 */
package app;

import android.view.View;

import name.galsatia.hanjahandwritingrecog.MainActivity;

/** MainActivity's clicks: 0 the pad, 1 search, 2 undo, 3 clear. */
public class MainClickListener implements View.OnClickListener {
  private final MainActivity activity;
  private final int action;

  public MainClickListener(MainActivity activity, int action) {
    this.activity = activity;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0:
        activity.centerMessage.setVisibility(View.GONE);
        break;
      case 1:
        activity.searchHanja();
        break;
      case 2:
        // undo returns true while strokes remain, so the remaining strokes are recognized again.
        // Removing the last stroke clears the drawing instead.
        if (activity.paintView.undo()) {
          activity.paintView.recognize();
        } else {
          activity.clearDrawing();
        }
        break;
      default:
        activity.clearDrawing();
    }
  }
}
