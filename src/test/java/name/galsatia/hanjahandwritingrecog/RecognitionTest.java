/*
 * Tests handwriting recognition against the local HTTPS server: MainActivity loads hanja.html into
 * its WebView and gets a handwrite token, each stroke asks the page for an authorization, and the
 * site's candidates fill the result grid. answerAuthorization plays the page's reply by echoing
 * the token quoted in the last evaluated script, and waitFor lets the network reply reach the main
 * thread. Further tests cover how loadResultsFromJson parses a reply, the cases that send nothing,
 * undo, and the Japanese path, which never touches the WebView.
 */
package name.galsatia.hanjahandwritingrecog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.AuthorizationCallback;

import model.HanjaEntry;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

public class RecognitionTest extends AppTest {
  static String cell(MainActivity activity, int i) {
    return ((HanjaEntry) activity.resultGrid.getItemAtPosition(i)).hanja;
  }

  /** Plays the WebView: the page's getAuthorization(token) gives the token back. */
  static void answerAuthorization(MainActivity activity) {
    ShadowWebView webView = shadowOf(activity.webView);
    String js = webView.getLastEvaluatedJavascript();
    // Takes the text between the first and last single quote, so the token must be the only quoted
    // text in the script; the reply is wrapped in double quotes because evaluateJavascript hands
    // back a string result as a JSON string.
    String token = js.substring(js.indexOf('\'') + 1, js.lastIndexOf('\''));
    webView.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + token + "\"");
  }

  @Test
  public void strokesFillTheGridWithTheSitesCandidates() throws Exception {
    MainActivity activity = startMain();
    assertEquals("file:///android_asset/hanja.html", shadowOf(activity.webView).getLastLoadedUrl());
    waitFor(() -> settings.handwriteToken != null);

    stroke(activity.paintView, 10, 50, 200, 50);
    answerAuthorization(activity);
    // DictSiteServer answers one stroke with a list led by 一 and two strokes with one led by 二.
    waitFor(() -> "一".equals(cell(activity, 0)));
    assertEquals(View.GONE, activity.centerMessage.getVisibility());

    stroke(activity.paintView, 10, 90, 200, 90);
    answerAuthorization(activity);
    waitFor(() -> "二".equals(cell(activity, 0)));
    // The two-stroke list has four entries, and position 1 keeps its meaning beside its hanja.
    assertEquals("사람 인", ((HanjaEntry) activity.resultGrid.getItemAtPosition(1)).meaning);
    assertEquals("八", cell(activity, 3));
    // The grid keeps 12 cells even though only four candidates arrive, so cells 4 to 11 are blank.
    assertEquals(12, activity.resultGrid.getCount());
    assertEquals("", cell(activity, 4));
  }

  @Test
  public void loadResultsFromJsonPicksItsTokens() throws Exception {
    MainActivity activity = startMain();
    // Of the six tokens split on ';', only 學 and 山 become cells: 學 keeps everything after its
    // first comma as its meaning, while ab, the empty token, ,xyz and 一,한 are dropped.
    MainActivity.loadResultsFromJson(activity, "{\"content\":\"學,배울 학,x;ab;,xyz;一,한;山,메 산\"}");
    assertEquals("學", cell(activity, 0));
    assertEquals("배울 학,x", ((HanjaEntry) activity.resultGrid.getItemAtPosition(0)).meaning);
    assertEquals("山", cell(activity, 1));
    assertEquals("", cell(activity, 2));

    // With resultNumColumns set to 1, hanjaList holds just the two parsed entries and no blank
    // padding.
    settings.resultNumColumns = 1;
    MainActivity.loadResultsFromJson(activity, "{\"content\":\"木,나무 목;水,물 수\"}");
    assertEquals(2, activity.hanjaList.size());
    // A reply with no content field throws JSONException to the caller.
    assertThrows(JSONException.class, () -> MainActivity.loadResultsFromJson(activity, "{}"));
  }

  @Test
  public void noTokenOrNoAuthorizationSendsNothing() throws Exception {
    MainActivity activity = startMain();
    waitFor(() -> settings.handwriteToken != null);
    // The token is cleared only after start-up has set it, so the stroke meets a null token rather
    // than one still arriving.
    settings.handwriteToken = null;
    stroke(activity.paintView, 10, 50, 200, 50);
    assertNull(shadowOf(activity.webView).getLastEvaluatedJavascript());

    // A page reply of the JSON literal null leaves authorization unset and starts no HTTP call.
    new AuthorizationCallback(activity, "ink=[]").onReceiveValue("null");
    assertNull(settings.authorization);
    assertEquals(0, activity.httpClient.dispatcher().runningCallsCount());
  }

  @Test
  public void undoRecognizesAgainThenClears() throws Exception {
    MainActivity activity = startMain();
    waitFor(() -> settings.handwriteToken != null);
    stroke(activity.paintView, 10, 50, 200, 50);
    stroke(activity.paintView, 10, 90, 200, 90);
    answerAuthorization(activity);
    waitFor(() -> "二".equals(cell(activity, 0)));

    // With two strokes drawn, undo recognizes the remaining one, so the page is asked again and
    // the grid goes back to the one-stroke list.
    activity.undoButton.performClick();
    answerAuthorization(activity);
    waitFor(() -> "一".equals(cell(activity, 0)));

    // Undoing the last stroke empties the grid, shows the center message again and leaves the pad
    // with no strokes.
    activity.undoButton.performClick();
    assertEquals("", cell(activity, 0));
    assertEquals(View.VISIBLE, activity.centerMessage.getVisibility());
    assertTrue(!activity.paintView.hasStrokes);
  }

  @Test
  @Config(qualifiers = "ja")
  public void japaneseSendsTheStrokesAsTheQuery() throws Exception {
    MainActivity activity = startMain();
    assertTrue(settings.isJapanese);
    assertNull(shadowOf(activity.webView).getLastLoadedUrl());
    stroke(activity.paintView, 10, 50, 200, 50);
    assertNull(shadowOf(activity.webView).getLastEvaluatedJavascript());
    waitFor(() -> "一".equals(cell(activity, 0)));
    assertNotNull(activity.getHeaders);
  }
}
