/*
 * Records finger strokes as lists of integer [x, y] points and redraws all of them on every
 * invalidate. Each finger lift sends the whole ink, not just the new stroke, to the activity set
 * by setActivity; without an activity, recognize does nothing. undo and resetCanvas edit the same
 * list, and the stroke width is read from the shared settings at draw time.
 */
package name.galsatia.hanjahandwritingrecog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.AppSettings;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The drawing pad. When a stroke ends it clicks itself and sends all strokes so far to the
 * activity, as the form field "ink" holding a JSON array of strokes of [x, y] points.
 */
public class HanjaPaintView extends View {
  public boolean hasStrokes;
  private final ArrayList<JSONArray> strokes = new ArrayList<>();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private MainActivity activity;

  public HanjaPaintView(Context context) {
    this(context, null);
  }

  public HanjaPaintView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.BLACK);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeJoin(Paint.Join.ROUND);
  }

  public void setActivity(MainActivity activity) {
    this.activity = activity;
  }

  public void resetCanvas() {
    strokes.clear();
    invalidate();
  }

  /** Drops the last stroke, and tells whether any is left. */
  public boolean undo() {
    if (!strokes.isEmpty()) {
      strokes.remove(strokes.size() - 1);
      invalidate();
    }
    // Returns false both when the list was already empty and when the removed stroke was the last
    // one.
    return !strokes.isEmpty();
  }

  public void recognize() {
    if (activity != null) {
      // For example, one stroke through (10,20) and (15,25) is sent as
      // ink=%5B%5B%5B10%2C20%5D%2C%5B15%2C25%5D%5D%5D.
      activity.recognizeHandwriting(
          "ink=" + URLEncoder.encode(new JSONArray(strokes).toString(), StandardCharsets.UTF_8));
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Each touch down opens a new stroke, and the down point becomes its first point.
        strokes.add(new JSONArray());
        hasStrokes = true;
        // fall through: the first point
      case MotionEvent.ACTION_MOVE:
        // This guards against a move with no stroke to extend, for example after resetCanvas
        // emptied the list in the middle of a gesture.
        if (!strokes.isEmpty()) {
          strokes.get(strokes.size() - 1)
              .put(new JSONArray().put((int) event.getX()).put((int) event.getY()));
        }
        break;
      case MotionEvent.ACTION_UP:
        // performClick lets accessibility services see the lift as a click before recognition
        // starts.
        performClick();
        recognize();
        break;
      default:
        // Other actions, such as cancel or a second pointer, are not consumed and cause no redraw.
        return false;
    }
    invalidate();
    return true;
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The width is read on every draw, so a changed setting shows on the next redraw.
    paint.setStrokeWidth(AppSettings.getInstance().strokeWidth);
    for (JSONArray stroke : strokes) {
      Path path = new Path();
      for (int i = 0; i < stroke.length(); i++) {
        JSONArray point = stroke.optJSONArray(i);
        // The first point starts the path and is also joined to itself, so a lone tap draws a
        // zero-length segment.
        if (i == 0) {
          path.moveTo(point.optInt(0), point.optInt(1));
        }
        path.lineTo(point.optInt(0), point.optInt(1));
      }
      canvas.drawPath(path, paint);
    }
  }
}
