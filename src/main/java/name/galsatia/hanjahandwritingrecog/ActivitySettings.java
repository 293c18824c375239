/*
 * Builds the settings screen by inflating the preferences declared in R.xml.settings into the
 * platform PreferenceActivity.
 */
package name.galsatia.hanjahandwritingrecog;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings screen. */
public class ActivitySettings extends PreferenceActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.settings);
  }
}
