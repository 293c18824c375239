/*
 * Takes a WebView evaluation result and parses it as a JSON value. It stores the value as the
 * activity's authorization when it is a string, then sends the stroke data it was built with.
 */
package app;

import android.webkit.ValueCallback;

import name.galsatia.hanjahandwritingrecog.MainActivity;

import org.json.JSONException;
import org.json.JSONTokener;

/** Takes the page's getAuthorization result, a JSON string literal, and sends the strokes. */
public class AuthorizationCallback implements ValueCallback<String> {
  private final MainActivity activity;
  private final String data;

  public AuthorizationCallback(MainActivity activity, String data) {
    this.activity = activity;
    this.data = data;
  }

  @Override
  public void onReceiveValue(String value) {
    Object authorization = null;
    try {
      // evaluateJavascript results arrive JSON-encoded, so a quoted string decodes to its plain
      // text, and null or a number decodes to a non-string.
      authorization = new JSONTokener(value).nextValue();
    } catch (JSONException e) {
      // no value: nothing is sent
    }
    // A parse failure or a non-string sets authorization to null, and sendRecognitionRequest still
    // runs afterwards.
    activity.settings.authorization = authorization instanceof String ? (String) authorization : null;
    activity.sendRecognitionRequest(data);
  }
}
