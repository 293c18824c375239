/*
 * Tests the settings screen and how start-up moves old dictionary site settings. The first test
 * reaches ActivitySettings from the drawer, sets rows, columns, site and stroke width, and checks
 * that a new MainActivity reads them into the grid, settings.strokeWidth and the search URL. The
 * second writes old-style preferences, starts MainActivity, and checks what start-up makes of them
 * in settings.dictSiteUrl and the NEW and CUSTOM keys. find walks a view tree depth first, and
 * strokeWidth drives the SeekBarPreference dialog to one of its buttons.
 */
package name.galsatia.hanjahandwritingrecog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends AppTest {
  static final String HANJA = "https://hanja.dict.naver.com/search?query=[word]";
  static final String WIKI = "https://en.wiktionary.org/wiki/[word]";
  static final String WEBLIO = "https://www.weblio.jp/content/[word]";
  /**
   * NEW and CUSTOM are the keys that start-up writes the site into, after which the two old keys
   * are gone.
   */
  static final String NEW = "SETTINGS_NEW_DICT_SITE_URL", CUSTOM = "SETTINGS_NEW_CUSTOM_DICT_SITE_URL";

  static <T extends View> T find(View view, Class<T> type) {
    // Returns the view itself when it matches, else the first match among its children in order,
    // searched depth first, or null when there is none.
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Sets the stroke width in its dialog, and closes the dialog with the given button. */
  static void strokeWidth(SeekBarPreference preference, int width, int button) {
    // A null state bundle opens a fresh dialog, which must show a PreviewView as well as its
    // SeekBar.
    preference.showDialog(null);
    AlertDialog dialog = (AlertDialog) preference.getDialog();
    assertNotNull(find(dialog.getWindow().getDecorView(), PreviewView.class));
    find(dialog.getWindow().getDecorView(), SeekBar.class).setProgress(width);
    dialog.getButton(button).performClick();
  }

  static SharedPreferences prefs() {
    return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

  @Test
  public void settingsFromTheDrawerShapeTheGridAndTheSearch() throws Exception {
    MainActivity activity = startMain();
    activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_settings));
    ActivitySettings screen =
        Robolectric.buildActivity(
                ActivitySettings.class, shadowOf(activity).getNextStartedActivity())
            .setup()
            .get();
    ((ListPreference) screen.findPreference("SETTINGS_RESULT_NUM_ROWS")).setValue("3");
    ((ListPreference) screen.findPreference("SETTINGS_RESULT_NUM_COLUMNS")).setValue("4");
    ((ListPreference) screen.findPreference(NEW)).setValue(WIKI);
    SeekBarPreference width = (SeekBarPreference) screen.findPreference("SETTINGS_STROKE_WIDTH");
    // Traced values: 40 is kept by the positive button, 10 is dropped by the negative one, 60 is
    // refused by a listener returning false, and 30 with persisting off becomes the preference
    // value without being stored, so the next MainActivity still reads 40.
    strokeWidth(width, 40, DialogInterface.BUTTON_POSITIVE);
    strokeWidth(width, 10, DialogInterface.BUTTON_NEGATIVE);
    width.setOnPreferenceChangeListener((preference, value) -> false);
    strokeWidth(width, 60, DialogInterface.BUTTON_POSITIVE);
    width.setOnPreferenceChangeListener(null);
    width.setPersistent(false);
    strokeWidth(width, 30, DialogInterface.BUTTON_POSITIVE);
    assertEquals(30, width.getValue());

    activity = startMain();
    // 3 rows by 4 columns make the 12 cells.
    assertEquals(12, activity.resultGrid.getCount());
    assertEquals(4, activity.resultGrid.getNumColumns());
    assertEquals(40, settings.strokeWidth);
    activity.searchEditText.setText("山");
    // The typed character replaces [word] in the WIKI pattern, percent-encoded in the started uri.
    activity.searchHanja();
    assertEquals(
        "https://en.wiktionary.org/wiki/%E5%B1%B1",
        shadowOf(activity).getNextStartedActivity().getStringExtra("uri"));
  }

  static void startWith(String list, String url) {
    // clear() leaves only the two old keys for each case, and commit writes them synchronously
    // before startMain reads them.
    prefs().edit().clear().putString("SETTINGS_DICT_SITE_URL_LIST", list)
        .putString("SETTINGS_DICT_SITE_URL", url).commit();
    startMain();
  }

  @Test
  public void oldSiteSettingsMoveOnceAndOutdatedUrlsAreRewritten() throws Exception {
    // A list and URL both set to WIKI move WIKI to NEW and delete both old keys.
    startWith(WIKI, WIKI);
    assertEquals(WIKI, settings.dictSiteUrl);
    assertEquals(WIKI, prefs().getString(NEW, null));
    assertFalse(prefs().contains("SETTINGS_DICT_SITE_URL_LIST"));
    assertFalse(prefs().contains("SETTINGS_DICT_SITE_URL"));

    // A site unknown in both keys falls back to HANJA.
    startWith("https://gone.example/[word]", "https://gone.example/[word]");
    assertEquals(HANJA, settings.dictSiteUrl);

    startWith("http://", "https://mine.example/[word]");
    assertEquals("https://mine.example/[word]", settings.dictSiteUrl);
    assertEquals("https://", prefs().getString(NEW, null));
    assertEquals("https://mine.example/[word]", prefs().getString(CUSTOM, null));

    // A WIKI list with a different URL falls back to HANJA, and CUSTOM is stored empty.
    startWith(WIKI, "https://other.example/[word]");
    assertEquals(HANJA, settings.dictSiteUrl);
    assertEquals("", prefs().getString(CUSTOM, null));

    // A hanja?q= pattern already under NEW is rewritten to HANJA.
    prefs().edit().clear().putString(NEW, "https://hanja.dict.naver.com/hanja?q=[word]").commit();
    startMain();
    assertEquals(HANJA, settings.dictSiteUrl);

    // WEBLIO is replaced by HANJA once and SETTINGS_IS_WEBLIO_OUT_CHECKED is set, so choosing
    // WEBLIO again afterwards is kept.
    prefs().edit().clear().putString(NEW, WEBLIO).commit();
    startMain();
    assertEquals(HANJA, settings.dictSiteUrl);
    assertTrue(prefs().getBoolean("SETTINGS_IS_WEBLIO_OUT_CHECKED", false));
    prefs().edit().putString(NEW, WEBLIO).commit();
    startMain();
    assertEquals(WEBLIO, settings.dictSiteUrl);
  }
}
