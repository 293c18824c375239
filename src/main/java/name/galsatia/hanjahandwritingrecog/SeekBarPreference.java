/*
 * A dialog preference that picks an integer with a seek bar while a PreviewView draws a line at
 * the chosen width. The stored value is loaded when the dialog view is built, and the bar's max
 * and position are set from it; dragging only updates the preview. showDialog rewires the positive
 * button to onClick, which saves the bar's position if the change listener accepts it and then
 * closes the dialog.
 */
package name.galsatia.hanjahandwritingrecog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public static final String TAG = SeekBarPreference.class.getSimpleName();
    private Context context;
    /**
     * value starts at 0; defaultValue and maxValue come from the XML attributes.
     */
    private int defaultValue, maxValue, value = 0;
    private SeekBar seekBar;
    private PreviewView preview;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Reads android:defaultValue and android:max, falling back to 25 and 70.
        this.defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "defaultValue", 25);
        this.maxValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 70);
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Converts density-independent pixels with the display metrics; for example, 100 dip at
     * density 2.0 gives 200 px. A result truncated to 0 is replaced by dip * 3.
     */
    public int dipToPixels(float dip) {
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
        Log.d(TAG, dip + " dip is " + pixel + " pixels");
        if (pixel == 0) {
            pixel = (int) (dip * 3);
        }
        return pixel;
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);

        // Max and progress are set again each time the dialog view is bound, so the bar shows the
        // current value.
        seekBar.setMax(maxValue);
        seekBar.setProgress(value);
    }

    @Override
    public void onClick(View v) {
        // The change listener can veto the new value. Only an accepted value is stored and saved,
        // but the dialog closes either way.
        if (callChangeListener(seekBar.getProgress())) {
            value = seekBar.getProgress();
            persistInt(seekBar.getProgress());
        }
        getDialog().dismiss();
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout.LayoutParams params;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(6, 6, 6, 6);

        preview = new PreviewView(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dipToPixels(100));
        layout.addView(preview, params);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        layout.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // value is reloaded from storage each time the view is built, falling back to defaultValue
        // when nothing is stored.
        if (shouldPersist()) {
            value = getPersistedInt(defaultValue);
        }

        seekBar.setMax(maxValue);
        seekBar.setProgress(value);
        return layout;
    }

    @Override
    public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
        // The preview draws at progress + 10, so position 0 previews at width 10 while 0 is the
        // value that gets saved.
        this.preview.setStrokeWidth(progress + 10);
        preview.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar s) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar s) {

    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        super.onSetInitialValue(restore, defaultValue);
        if (restore) {
            // Without persistence the value resets to 25 rather than to the XML default.
            value = shouldPersist() ? getPersistedInt(this.defaultValue) : 25;
        } else {
            // The supplied default is cast to Integer and unboxed.
            value = ((Integer) defaultValue);
        }
    }

    @Override
    public void showDialog(Bundle state) {
        super.showDialog(state);
        // The dialog's buttons exist only once it is shown, so the positive button's listener is
        // replaced after super.showDialog.
        Button b = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(this);
    }
}
