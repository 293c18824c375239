/*
 * Draws one horizontal line across the middle of the view, using the width set through
 * setStrokeWidth.
 */
package name.galsatia.hanjahandwritingrecog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Draws a sample stroke at the chosen width. */
public class PreviewView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public PreviewView(Context context) {
    super(context);
    paint.setColor(Color.BLACK);
    paint.setStrokeCap(Paint.Cap.ROUND);
  }

  public void setStrokeWidth(int width) {
    paint.setStrokeWidth(width);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float y = getHeight() / 2f;
    // Insetting both ends by half the height keeps the round caps inside the view when the stroke
    // width is at most the height; for example, in a 200 by 40 view the line runs from x 20 to x
    // 180.
    canvas.drawLine(getHeight() / 2f, y, getWidth() - getHeight() / 2f, y, paint);
  }
}
