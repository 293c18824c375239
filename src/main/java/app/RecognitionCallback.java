/*
 * OkHttp callback for the recognition request. It reads the body on the callback's thread, then
 * MainActivity.loadResultsFromJson fills the grid on the UI thread. A network failure and any
 * exception while loading both show the same short toast.
 */
package app;

import android.widget.Toast;

import java.io.IOException;

import name.galsatia.hanjahandwritingrecog.MainActivity;
import name.galsatia.hanjahandwritingrecog.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Puts the recognizer's answer into the grid on the UI thread; a failure shows a toast. */
public class RecognitionCallback implements Callback {
  private final MainActivity activity;

  public RecognitionCallback(MainActivity activity) {
    this.activity = activity;
  }

  private void showError() {
    Toast.makeText(activity, R.string.process_error_message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFailure(Call call, IOException e) {
    // A toast has to be shown on the UI thread, so the failure is posted there.
    activity.runOnUiThread(this::showError);
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    // The body can be read only once, and it is read here, before the hop to the UI thread. A
    // reply with an error status still goes to the parser.
    String json = response.body().string();
    activity.runOnUiThread(
        () -> {
          try {
            MainActivity.loadResultsFromJson(activity, json);
          } catch (Exception e) {
            showError();
          }
        });
  }
}
