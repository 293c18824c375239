/*
 * Returns a fresh HanjaPaintView as the fragment's entire view, with no layout file involved.
 */
package name.galsatia.hanjahandwritingrecog;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The older version's main screen: the drawing pad. */
public class MainFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
    return new HanjaPaintView(getActivity());
  }
}
