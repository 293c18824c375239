/*
 * Covers searching the picked hanja. Tapping cells collects them, the search button starts
 * WebViewActivity with the site URL for the joined characters, that activity loads the URL into
 * its WebView, and HistoryActivity lists the search afterwards. The second test checks the guards:
 * a long press on a blank cell is not consumed, one on a filled cell puts its hanja in the search
 * box and stores its meaning, and neither an empty box nor a dictSiteUrl with no [word] marker
 * starts anything.
 */
package name.galsatia.hanjahandwritingrecog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {
  /**
   * Two candidates, so only cells 0 and 1 are filled and the rest of the grid is blank.
   */
  static final String CANDIDATES = "{\"content\":\"學,배울 학;生,날 생\"}";

  @Test
  public void pickedCandidatesOpenTheSiteAndTheHistoryListsTheSearch() throws Exception {
    MainActivity activity = startMain();
    MainActivity.loadResultsFromJson(activity, CANDIDATES);
    // Positions 0 then 1 pick 學 then 生, and that order is kept in the history row checked below.
    activity.resultGrid.performItemClick(null, 0, 0);
    activity.resultGrid.performItemClick(null, 1, 1);
    activity.findViewById(R.id.btn_search).performClick();

    Intent page = shadowOf(activity).getNextStartedActivity();
    String url = "https://hanja.dict.naver.com/search?query=%E5%AD%B8%E7%94%9F";
    assertEquals(url, page.getStringExtra("uri"));
    // Building WebViewActivity from the same intent shows that it loads the uri extra into a
    // WebView placed straight in its content view.
    WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
    ViewGroup content = web.findViewById(android.R.id.content);
    assertEquals(url, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());

    shadowOf(activity).clickMenuItem(R.id.action_history);
    Intent history = shadowOf(activity).getNextStartedActivity();
    HistoryActivity list = Robolectric.buildActivity(HistoryActivity.class, history).setup().get();
    // HistoryActivity shows its rows in a fragment held in its content view; column 1 of a row's
    // cursor holds the searched word.
    ListView rows = (ListView) list.getFragmentManager().findFragmentById(android.R.id.content).getView();
    assertEquals(1, rows.getCount());
    assertEquals("學生", ((Cursor) rows.getItemAtPosition(0)).getString(1));
  }

  @Test
  public void onlyAFilledCellAFilledBoxAndAWordUrlSearch() throws Exception {
    MainActivity activity = startMain();
    MainActivity.loadResultsFromJson(activity, CANDIDATES);
    AdapterView.OnItemLongClickListener longPress = activity.resultGrid.getOnItemLongClickListener();
    // Position 5 is a blank cell, so the long press returns false and is not consumed.
    assertFalse(longPress.onItemLongClick(activity.resultGrid, null, 5, 5));
    longPress.onItemLongClick(activity.resultGrid, null, 1, 1);
    assertEquals("生", activity.searchEditText.getText().toString());
    Cursor row =
        activity.historyDbHelper.getReadableDatabase()
            .rawQuery("SELECT meaning_sound FROM hanja_history", null);
    row.moveToFirst();
    assertEquals("날 생", row.getString(0));

    shadowOf(activity).clearNextStartedActivities();
    // The empty box is searched first; the null check below covers both searches, so it must start
    // no activity either.
    activity.searchEditText.setText("");
    activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    settings.dictSiteUrl = "https://example.org/";
    activity.searchEditText.setText("山");
    activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertEquals(activity.getString(R.string.url_err_msg), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(activity).getNextStartedActivity());
    // Only the long-press row is in the table, so neither refused search was stored.
    assertEquals(
        1,
        DatabaseUtils.queryNumEntries(
            activity.historyDbHelper.getReadableDatabase(), "hanja_history"));
  }
}
