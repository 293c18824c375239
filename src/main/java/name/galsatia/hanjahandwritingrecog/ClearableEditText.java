/*
 * Builds a horizontal row in code: an EditText that takes all spare width, followed by an image
 * button that empties it. Callers reach the text field through getEditText.
 */
package name.galsatia.hanjahandwritingrecog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/** An EditText with a button that clears it. */
public class ClearableEditText extends LinearLayout {
  private final EditText editText;

  public ClearableEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER_VERTICAL);
    editText = new EditText(context);
    // Width 0 with weight 1 lets the EditText fill whatever width the button leaves.
    addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    ImageButton clear = new ImageButton(context);
    clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
    // The content description gives screen readers a name for this icon-only button.
    clear.setContentDescription(context.getString(R.string.clear));
    clear.setOnClickListener(v -> editText.setText(""));
    addView(clear);
  }

  public EditText getEditText() {
    return editText;
  }
}
