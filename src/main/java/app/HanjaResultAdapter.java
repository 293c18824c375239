/*
 * Turns a list of HanjaEntry into grid cells. It inflates item_hanja only when no view is
 * recycled, and it applies the shared text size and marquee setting on every bind, so a changed
 * setting shows on the next redraw.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import model.HanjaEntry;
import name.galsatia.hanjahandwritingrecog.R;

/** The result grid's cells: the hanja over its meaning, which scrolls when marquee is on. */
public class HanjaResultAdapter extends ArrayAdapter<HanjaEntry> {
  public HanjaResultAdapter(Context context, List<HanjaEntry> list) {
    super(context, R.layout.item_hanja, list);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // A recycled cell keeps its old text and styling until the lines below overwrite all of it.
    if (view == null) {
      view = LayoutInflater.from(getContext()).inflate(R.layout.item_hanja, parent, false);
    }
    AppSettings settings = AppSettings.getInstance();
    HanjaEntry entry = getItem(position);
    ((TextView) view.findViewById(R.id.hanja_text)).setText(entry.hanja);
    TextView meaning = view.findViewById(R.id.meaning_text);
    meaning.setText(entry.meaning);
    meaning.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.meaningTextSize);
    meaning.setEllipsize(
        settings.isMarqueed ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
    // A marquee scrolls only while the TextView is selected, so selection follows the setting;
    // with it off, a long meaning ends in an ellipsis.
    meaning.setSelected(settings.isMarqueed);
    return view;
  }
}
