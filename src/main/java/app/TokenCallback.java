/*
 * Reads the handwrite token from a JSON reply into the shared settings. A network failure, a body
 * that is not a JSON object, or a missing token field only logs a warning and leaves the old token
 * in place.
 */
package app;

import android.util.Log;

import java.io.IOException;

import name.galsatia.hanjahandwritingrecog.MainActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the handwrite token from the site's {"token": ...} answer. */
public class TokenCallback implements Callback {
  private final MainActivity activity;

  public TokenCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    Log.w("TokenCallback", "No handwrite token", e);
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    try {
      // getString throws when token is absent, so the assignment is skipped and the previous value
      // stays.
      activity.settings.handwriteToken = new JSONObject(response.body().string()).getString("token");
    } catch (JSONException e) {
      Log.w("TokenCallback", "No handwrite token", e);
    }
  }
}
