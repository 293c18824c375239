/*
 * Runs the main screen of a handwriting lookup app. The user draws a character on the paint view.
 * recognizeHandwriting sends the drawing over HTTP: a GET with a query string when the locale is
 * Japanese, and otherwise a POST whose authorization header is first produced by JavaScript in the
 * embedded WebView from a token fetched in onCreate. The JSON reply is parsed into hanjaList, and
 * updateResultGrid keeps that list exactly rows × columns long for the grid adapter. searchHanja
 * opens the chosen dictionary URL and writes a history row. onCreate must run first, because it
 * creates the HTTP client, views, settings, ads, billing and database helper that every other
 * method reads. Shared state lives in the AppSettings singleton and in this activity's fields.
 */
package name.galsatia.hanjahandwritingrecog;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.LocaleListCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.zzbgc;
import com.google.android.gms.internal.ads.zzbhy;
import com.google.android.gms.internal.ads.zzbsr;
import com.google.android.gms.internal.ads.zzcdr;
import com.google.android.gms.internal.ads.zzcdv;
import com.google.android.gms.internal.ads.zzcec;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import d3.u_2;

import app.AdsInitListener;
import app.AppSettings;
import app.AuthorizationCallback;
import app.BackCallback;
import app.HanjaResultAdapter;
import app.MainClickListener;
import app.MainDrawerToggle;
import app.MainResultCallback;
import app.PurchaseListener;
import app.ResultItemClickListener;
import app.ResultItemLongClickListener;
import app.RecognitionCallback;
import app.SearchActionListener;
import app.TokenCallback;
import app.UrlEncoder;

import model.HanjaEntry;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import l3.h3_2;
import l3.r2_2;
import l3.s2_2;
import l3.t2_2;
import l3.z_2;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import p2.c_2;
import p2.e_2;
import p2.i_2;

import db.HistoryDbHelper;

import web.JsInterface;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

  /**
   * Used throughout as the literal zero for loop starts and index comparisons.
   */
  public static final int DEFAULT_VALUE = 0;

  public AdView adView;

  public final AppSettings settings = AppSettings.getInstance();

  /**
   * The single placeholder instance that updateResultGrid adds for every empty cell, so all
   * padding cells are the same object.
   */
  public final HanjaEntry blankCell = new HanjaEntry();
  /**
   * Replaced with a new list in several places rather than cleared, so callers must read the field
   * again instead of keeping a reference; the adapter only receives copies through addAll.
   */
  public ArrayList hanjaList = new ArrayList<>();

  public final BackCallback backCallback = new BackCallback(this, true);

  /**
   * Assigned near the end of onCreate; queryInAppPurchases dereferences it without a null check,
   * so it must not run before onCreate finishes.
   */
  public p2.b_2 billingClient;

  /**
   * When a search text is a single character equal to lastSearchText, searchHanja stores
   * meaningSound with the history row; otherwise it stores an empty string.
   */
  public String lastSearchText, meaningSound;

  public LinearLayout adLayout;
  public OkHttpClient httpClient;
  /**
   * Each header set is built on first use and cached for the activity's lifetime, so the user
   * agent read at that moment is reused by every later request.
   */
  public Headers postHeaders, getHeaders;

  public MainDrawerToggle drawerToggle;

  public DrawerLayout drawerLayout;
  public GridView resultGrid;
  public FloatingActionButton undoButton, clearButton;
  public HistoryDbHelper historyDbHelper;
  public NavigationView navigationView;
  public HanjaPaintView paintView;
  public HanjaResultAdapter resultAdapter;
  public EditText searchEditText;
  public TextView centerMessage;
  public WebView webView;

  /**
   * Set in the constructor because registerForActivityResult has to be called before the activity
   * reaches the STARTED state.
   */
  public final ActivityResultLauncher imagePickerLauncher;

  public MainActivity() {
    ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
    imagePickerLauncher = registerForActivityResult(contract, new MainResultCallback(this));
  }

  /**
   * Reads the "content" string, splits it on ';' and turns each piece of the form "key,rest" into
   * an entry, splitting at the first comma. A piece counts only if it is longer than 3 characters
   * and its comma is not the first character; "A,bcd" becomes ("A", "bcd"), while ",abc" and "ab"
   * are skipped. Parsing stops once the count reaches rows × columns, for example 12 with a 2 × 6
   * grid. The JSON is parsed before hanjaList is replaced, so a malformed payload throws and
   * leaves the old list in place.
   */
  public static void loadResultsFromJson(MainActivity activity, String json) throws JSONException {
    var tempList = ((String) new JSONObject(json).get("content")).split(";");

    activity.hanjaList = new ArrayList<>();
    HanjaEntry newEntry;
    int numValidEntries = DEFAULT_VALUE;
    for (String tempWord : tempList) {
      if (tempWord != null && tempWord.length() > 3 && tempWord.indexOf(",") > DEFAULT_VALUE) {
        newEntry =
            new HanjaEntry(
                tempWord.substring(0, tempWord.indexOf(",")),
                tempWord.substring(tempWord.indexOf(",") + 1));

        activity.hanjaList.add(newEntry);
        numValidEntries++;
      }
      // Checked after every token, valid or not, so no further pieces are examined once the grid
      // is full.
      if (numValidEntries
          == activity.settings.resultNumRows * activity.settings.resultNumColumns) {
        break;
      }
    }
    // Pads the list with blank cells when fewer than rows × columns entries were found, then
    // refreshes the adapter.
    activity.updateResultGrid();
  }

  /**
   * Has three outcomes. When client.a() is false, error code 2 is logged and reported. When
   * client.e returns non-null, the method returns and the listener is left to be called through
   * the objects passed to e. Otherwise, error code 25 is logged with client.c(). Every failure
   * path logs with the value 9 and calls listener.c with the failure result and an empty list.
   */
  public final void queryInAppPurchases() {
    p2.b_2 client = billingClient;
    PurchaseListener listener = new PurchaseListener(this);

    i_2 logger;
    c_2 billingResult;
    int errorCode;
    if (!client.a()) {
      logger = client.f;
      billingResult = p2.j_2.i;
      errorCode = 2;
    } else if (TextUtils.isEmpty("inapp")) {
      zzb.zzk("BillingClient", "Please provide a valid product type.");
      logger = client.f;
      billingResult = p2.j_2.e;
      errorCode = 50;
    } else {
      if (client.e(
              new e_2(client, "inapp", listener, 0),
              new l.j_2(client, listener, 12),
              client.b())
          != null) {
        return;
      }
      billingResult = client.c();
      logger = client.f;
      errorCode = 25;
    }
    zzgh logEntry = p2.h_2.a(errorCode, 9, billingResult);
    ((f.h_2) logger).Q(logEntry);
    listener.c(billingResult, zzai.zzk());
  }

  /**
   * Resetting to an empty list and calling updateResultGrid leaves the grid full of blank cells
   * rather than empty. hasStrokes is cleared before the canvas is reset, and the hint message
   * becomes visible again.
   */
  public final void clearDrawing() {
    hanjaList = new ArrayList<>();
    updateResultGrid();
    paintView.hasStrokes = false;
    paintView.resetCanvas();
    centerMessage.setVisibility(View.VISIBLE);
  }

  /**
   * The text is encoded for the configured site before any checks. A site URL without the "[word]"
   * placeholder shows an error toast, while empty text returns silently; in neither case is
   * anything opened or stored.
   */
  public final void searchHanja() {
    String siteUrl = settings.dictSiteUrl;
    String searchText = searchEditText.getText().toString();
    String encodedWordStr = UrlEncoder.encode(searchText, siteUrl);

    if (!siteUrl.contains("[word]")) {
      Toast.makeText(
              getApplicationContext(), R.string.url_err_msg, Toast.LENGTH_LONG)
          .show();
      return;
    }

    if (TextUtils.isEmpty(searchText)) {
      return;
    }

    // replaceAll takes a regex, so the bracket is escaped. Every occurrence of the placeholder is
    // replaced with the encoded text.
    var url = siteUrl.replaceAll("\\[word]", encodedWordStr);
    Intent newIntent;

    // When the external-browser setting is on but no activity can handle the URL, the in-app
    // WebViewActivity is used instead, so startActivity always gets a resolvable intent.
    if (settings.isUsingBrowser) {
      newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      if (newIntent.resolveActivity(getPackageManager()) == null) {
        newIntent = new Intent(MainActivity.this, WebViewActivity.class);
        newIntent.putExtra("uri", url);
      }
    } else {
      newIntent = new Intent(MainActivity.this, WebViewActivity.class);
      newIntent.putExtra("uri", url);
    }
    startActivity(newIntent);

    // encodedWordStr is reused here to hold the meaning value for the history row. Searching "X"
    // when lastSearchText is "X" stores meaningSound; any text that trims to more than one
    // character stores "".
    if (searchText.trim().length() == 1
        && searchText.trim().equals(lastSearchText)) {
      encodedWordStr = meaningSound;
    } else {
      encodedWordStr = "";
    }
    // SQLiteDatabase.insert returns -1 on a failed insert instead of throwing, so the toast only
    // covers exceptions such as failing to open the database.
    try {
      var db = historyDbHelper.getWritableDatabase();

      var values = new ContentValues();
      values.put("hanja", searchText);
      values.put("meaning_sound", encodedWordStr);
      values.put("memo", (String) null);
      values.put("search_result", "");
      values.put("insert_dt", System.currentTimeMillis());
      db.insert("hanja_history", null, values);
    } catch (Exception e) {
      Toast.makeText(
              getApplicationContext(),
              getString(R.string.process_error_message),
              Toast.LENGTH_SHORT)
          .show();
    }
  }

  /**
   * The Japanese path needs no authorization and sends the request at once. Otherwise, a drawing
   * made while handwriteToken is still null is dropped without any request. When a token exists,
   * the page loaded in webView computes the authorization from it, and AuthorizationCallback
   * receives the result together with imageJson.
   */
  public final void recognizeHandwriting(String imageJson) {
    if (settings.isJapanese) {
      sendRecognitionRequest(imageJson);
      return;
    }

    if (settings.handwriteToken == null) {
      return;
    }
    webView.evaluateJavascript(
        "getAuthorization('" + settings.handwriteToken + "')",
        new AuthorizationCallback(this, imageJson));
  }

  /**
   * Uses AppSettings.recognizeUrl, which onResume sets from the current language. In the Japanese
   * case, imageJson is appended after "?" as the query string, so it must already be in query
   * form.
   */
  public final void sendRecognitionRequest(String imageJson) {
    Request request;
    RequestBody reqBody;
    Request.Builder reqBuilder;
    Headers.Builder headersBuilder;
    String userAgent = "";

    if (settings.isJapanese) {
      reqBuilder = new Request.Builder();
      var queryPrefix = "?";
      reqBuilder.url(AppSettings.recognizeUrl + queryPrefix + imageJson);

      // These are the GET headers, built once; later calls reuse the same referer and user agent.
      if (getHeaders == null) {
        headersBuilder = new Headers.Builder();
        headersBuilder.add("referer", "https://dict.naver.com/linedict/");
        if (webView != null) {
          String userAgentString = webView.getSettings().getUserAgentString();
          if (userAgentString != null) {
            userAgent = userAgentString;
          }
        }
        headersBuilder.add("user-agent", userAgent);
        getHeaders = headersBuilder.build();
      }
      // headers() replaces every header on the builder with the cached set.
      reqBuilder.headers(getHeaders);
      request = reqBuilder.build();
    } else {
      // Build the request body from the UTF-8 bytes of the image data
      MediaType mediaType = MediaType.parse("xhr");
      Charset charset = StandardCharsets.UTF_8;
      // If parse returns null, the charset stays UTF-8 and the body has no media type of its own,
      // so the content-type header added below is what describes it.
      if (mediaType != null) {
        Charset mediaCharset = mediaType.charset(null);
        if (mediaCharset == null) {
          mediaType = MediaType.parse(mediaType + "; charset=utf-8");
        } else {
          charset = mediaCharset;
        }
      }
      byte[] bytes = imageJson.getBytes(charset);
      // The offset 0 and count bytes.length send the whole encoded array.
      reqBody = RequestBody.create(bytes, mediaType, 0, bytes.length);
      reqBuilder = new Request.Builder();
      reqBuilder.url(AppSettings.recognizeUrl);
      reqBuilder.method("POST", reqBody);
      // The body is already built, but with no authorization value the method returns without
      // making any call.
      if (settings.authorization == null) {
        return;
      }

      if (postHeaders == null) {
        headersBuilder = new Headers.Builder();
        headersBuilder.add("charset", "utf-8");
        headersBuilder.add(
            "content-type", "application/x-www-form-urlencoded; charset=utf-8");
        headersBuilder.add("origin", "https://hanja.dict.naver.com");
        headersBuilder.add(
            "referer", "https://hanja.dict.naver.com/html/mobile/hanja_writing.html");
        if (webView != null) {
          String userAgentString = webView.getSettings().getUserAgentString();
          if (userAgentString != null) {
            userAgent = userAgentString;
          }
        }
        headersBuilder.add("user-agent", userAgent);
        postHeaders = headersBuilder.build();
      }
      // The cached set is applied first and the authorization is then added on top. Swapping these
      // two calls would wipe the authorization, since headers() replaces everything.
      reqBuilder.headers(postHeaders);
      reqBuilder.addHeader("authorization", settings.authorization);
      request = reqBuilder.build();
    }

    // enqueue runs the call asynchronously, and OkHttp delivers RecognitionCallback on a
    // background thread rather than the UI thread.
    httpClient.newCall(request).enqueue(new RecognitionCallback(this));
  }

  /**
   * Only the first locale in the configured list counts; API 24 and later read the full list. When
   * no locale is found, English is assumed, which sets both flags to false. For example, "ja_JP"
   * gives isJapanese true and isKorean false, and "ko_KR" gives isKorean true and isJapanese
   * false.
   */
  public final void updateLanguageSettings() {
    Configuration config = getResources().getConfiguration();
    var langCode =
        (Build.VERSION.SDK_INT >= 24
                ? LocaleListCompat.wrap(config.getLocales())
                : LocaleListCompat.create(config.locale))
            .get(0);

    if (langCode == null) {
      langCode = Locale.ENGLISH;
    }

    if (Locale.JAPANESE.getLanguage().equals(langCode.getLanguage())) {
      settings.isKorean = false;
      settings.isJapanese = true;
    } else {
      settings.isKorean = Locale.KOREAN.getLanguage().equals(langCode.getLanguage());
      settings.isJapanese = false;
    }
  }

  /**
   * Keeps hanjaList exactly rows × columns long and copies it into the adapter. With a 2 × 6 grid,
   * 5 results get 7 blankCell entries appended, while 15 results are cut to the first 12. A null
   * list returns without touching the adapter.
   */
  public final void updateResultGrid() {
    if (hanjaList == null) {
      return;
    }
    int defaultResultContentsNum = settings.resultNumRows * settings.resultNumColumns;
    if (hanjaList.size() < defaultResultContentsNum) {
      int missingCount = defaultResultContentsNum - hanjaList.size();
      for (var i = DEFAULT_VALUE; i < missingCount; i++) {
        hanjaList.add(blankCell);
      }
    } else if (hanjaList.size() > defaultResultContentsNum) {
      // The sublist is copied into a new list, so it no longer depends on the list it was taken
      // from.
      hanjaList = new ArrayList<>(hanjaList.subList(0, defaultResultContentsNum));
    }
    resultAdapter.clear();
    resultAdapter.addAll(hanjaList);
  }

  /**
   * When ads have been removed, the container is hidden and nothing is requested. Otherwise, a new
   * AdView replaces whatever the container held, and its width is worked out in dp from the
   * screen.
   */
  public final void loadAd() {
    adLayout = findViewById(R.id.ad_layout_main);

    if (settings.isAdRemoved) {
      adLayout.setVisibility(LinearLayout.GONE);
      return;
    }

    adLayout.setVisibility(View.VISIBLE);

    adView = new AdView(MainActivity.this);
    adView.setContentDescription(getString(R.string.desc_advertisement));

    d3.i_2 adSize;
    if (Build.VERSION.SDK_INT >= 30) {
      var bounds = getWindowManager().getCurrentWindowMetrics().getBounds();

      // On API 30 and later, the container's width is used if it has been laid out; a width of 0
      // means not yet measured, so the window width is used instead.
      var adWidthPixels = adLayout.getWidth();

      if (adWidthPixels == 0) {
        adWidthPixels = bounds.width();
      }

      var density = getResources().getDisplayMetrics().density;

      // Pixels are divided by density to get dp; for example, 1080 px at density 2.75 gives 392.
      var adWidth = (int) (adWidthPixels / density);

      adSize = zzcdv.zzc(MainActivity.this, adWidth, 50, 0);
      adSize.d = true;
    } else {
      @SuppressWarnings("deprecation")
      var display = getWindowManager().getDefaultDisplay();

      var outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);

      var widthPixels = outMetrics.widthPixels;

      var density = outMetrics.density;

      var adWidth = (int) (widthPixels / density);

      adSize = zzcdv.zzc(MainActivity.this, adWidth, 50, 0);
      adSize.d = true;
    }

    adView.setAdSize(adSize);
    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

    adLayout.removeAllViews();
    adLayout.addView(adView);

    // The collapsible request id is created once and kept in a static field, so later ad loads in
    // the same process reuse the same id.
    var extras = new Bundle();
    extras.putString("collapsible", "bottom");
    if (TextUtils.isEmpty(AppSettings.collapsibleRequestId)) {
      AppSettings.collapsibleRequestId = UUID.randomUUID().toString();
    }
    extras.putString("collapsible_request_id", AppSettings.collapsibleRequestId);

    var adRequestBuilder = new d3.g_2(2).b(extras);
    var adRequest = new d3.h_2(adRequestBuilder);

    adView.loadAd(adRequest);
  }

  @SuppressWarnings({"deprecation", "Convert2Diamond"})
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    HanjaHandwritingRecog.tracker.send(new z3.d_2("MainActivity").a());

    var builder = new OkHttpClient.Builder();
    httpClient = builder.build();

    setContentView(R.layout.activity_main);

    // Initialize the mobile ads SDK
    AdsInitListener initListener = new AdsInitListener();
    t2_2 adsManager = t2_2.c();
    boolean startInit = false;
    // Under the lock, the listener is queued when c is set. When neither c nor d is set, the
    // listener is queued, c is set and startInit becomes true. Otherwise b() is called. Only the
    // caller that set c runs the initialization below.
    synchronized (adsManager.a) {
      if (adsManager.c) {
        adsManager.b.add(initListener);
      } else if (!adsManager.d) {
        adsManager.c = true;
        adsManager.b.add(initListener);
        startInit = true;
      } else {
        adsManager.b();
      }
    }
    if (startInit) {
      synchronized (adsManager.e) {
        try {
          adsManager.a(this);
          adsManager.f.zzs(new s2_2(adsManager));
          adsManager.f.zzo(new zzbsr());
          u_2 requestConfig = adsManager.g;
          if (requestConfig.a != -1 || requestConfig.b != -1) {
            try {
              adsManager.f.zzu(new h3_2(requestConfig));
            } catch (RemoteException e) {
              zzcec.zzh("Unable to set request configuration parcel.", e);
            }
          }
        } catch (RemoteException e) {
          zzcec.zzk("MobileAdsSettingManager initialization failed", e);
        }
        // As the log text shows, the two flag checks pick a background executor, and only when
        // neither holds does initialization run on the calling thread.
        zzbgc.zza(this);
        if ((Boolean) zzbhy.zza.zze() && (Boolean) z_2.d.c.zza(zzbgc.zzkF)) {
          zzcec.zze("Initializing on bg thread");
          zzcdr.zza.execute(new r2_2(adsManager, this, 0));
        } else if ((Boolean) zzbhy.zzb.zze() && (Boolean) z_2.d.c.zza(zzbgc.zzkF)) {
          zzcdr.zzb.execute(new r2_2(adsManager, this, 1));
        } else {
          zzcec.zze("Initializing on calling thread");
          adsManager.e(this);
        }
      }
    }

    var toolbar = (Toolbar) findViewById(R.id.toolbar_main);
    // The home-as-up display is enabled so the drawer toggle's indicator can appear; the warning
    // below fires when that navigation icon is not visible.
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    drawerLayout = findViewById(R.id.drawer_layout);
    // The drawer cannot be swiped open at start; onOptionsItemSelected unlocks it on the first tap
    // of the home button.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    drawerToggle = new MainDrawerToggle(this, this, drawerLayout);
    drawerLayout.addDrawerListener(drawerToggle);

    // Sync the toggle indicator with the drawer state
    MainDrawerToggle toggle = drawerToggle;
    DrawerLayout toggleLayout = toggle.drawerLayout;
    // The indicator is set to fully open (1) or closed (0) to match the drawer's current state,
    // and the matching content description is chosen.
    toggle.setPosition(toggleLayout.isDrawerOpen(Gravity.START) ? 1.0F : 0.0F);
    if (toggle.drawerIndicatorEnabled) {
      DrawerArrowDrawable slider = toggle.slider;
      int contentDescRes =
          toggleLayout.isDrawerOpen(Gravity.START)
              ? toggle.closeDrawerContentDescRes
              : toggle.openDrawerContentDescRes;
      ActionBarDrawerToggle.Delegate delegate = toggle.delegate;
      // The missing-icon warning is logged at most once per toggle because of the flag set below.
      if (!toggle.warnedForDisplayHomeAsUp && !delegate.isNavigationVisible()) {
        Log.w(
            "ActionBarDrawerToggle",
            "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
        toggle.warnedForDisplayHomeAsUp = true;
      }
      delegate.setActionBarUpIndicator(slider, contentDescRes);
    }

    navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(MainActivity.this);
    SharedPreferences prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0);
    var tempSiteArr =
        Arrays.asList(
            getResources().getStringArray(R.array.settings_dict_site_urls));
    var tempSitePref = prefs.getString("SETTINGS_DICT_SITE_URL_LIST", null);
    var oldSitePref = prefs.getString("SETTINGS_DICT_SITE_URL", null);

    if (!TextUtils.isEmpty(tempSitePref) && !TextUtils.isEmpty(oldSitePref)) {
      if (tempSitePref.equals(oldSitePref)) {
        if (!tempSiteArr.contains(tempSitePref)) {
          tempSitePref = tempSiteArr.get(0);
        }
        prefs.edit().putString("SETTINGS_NEW_DICT_SITE_URL", tempSitePref).apply();
        prefs
            .edit()
            .putString("SETTINGS_NEW_CUSTOM_DICT_SITE_URL", "")
            .apply();
        oldSitePref = tempSitePref;
      } else {
        if ("http://".equals(tempSitePref) || "https://".equals(tempSitePref)) {
          prefs
              .edit()
              .putString("SETTINGS_NEW_DICT_SITE_URL", "https://")
              .apply();
          prefs
              .edit()
              .putString("SETTINGS_NEW_CUSTOM_DICT_SITE_URL", oldSitePref)
              .apply();
        } else {
          oldSitePref = tempSiteArr.get(0);
          prefs.edit().putString("SETTINGS_NEW_DICT_SITE_URL", oldSitePref).apply();
          prefs
              .edit()
              .putString("SETTINGS_NEW_CUSTOM_DICT_SITE_URL", "")
              .apply();
        }
      }
      prefs.edit().remove("SETTINGS_DICT_SITE_URL_LIST").apply();
      prefs.edit().remove("SETTINGS_DICT_SITE_URL").apply();
      settings.dictSiteUrl = oldSitePref;
    } else {
      settings.dictSiteUrl = prefs.getString("SETTINGS_NEW_DICT_SITE_URL", null);

      if (TextUtils.isEmpty(settings.dictSiteUrl)
          || "https://".equals(settings.dictSiteUrl)) {
        settings.dictSiteUrl = prefs.getString("SETTINGS_NEW_CUSTOM_DICT_SITE_URL", "");
        if (TextUtils.isEmpty(settings.dictSiteUrl)) {
          prefs.edit().putString("SETTINGS_NEW_DICT_SITE_URL", tempSiteArr.get(0)).apply();
          prefs
              .edit()
              .putString("SETTINGS_NEW_CUSTOM_DICT_SITE_URL", "")
              .apply();
          settings.dictSiteUrl = tempSiteArr.get(0);
        }
      }
    }

    // Two specific old search URLs are rewritten to their newer forms, both in preferences and in
    // the live setting.
    if ("https://hanja.dict.naver.com/hanja?q=[word]".equals(settings.dictSiteUrl)) {
      prefs
          .edit()
          .putString(
              "SETTINGS_NEW_DICT_SITE_URL",
              "https://hanja.dict.naver.com/search?query=[word]")
          .apply();
      settings.dictSiteUrl =
          "https://hanja.dict.naver.com/search?query=[word]";
    } else if ("https://dict.naver.com/linedict/zhendict/#/cnen/search?query=[word]"
        .equals(settings.dictSiteUrl)) {
      prefs
          .edit()
          .putString(
              "SETTINGS_NEW_DICT_SITE_URL",
              "https://english.dict.naver.com/english-chinese-dictionary/"
                  + "#/search?query=[word]")
          .apply();
      settings.dictSiteUrl =
          "https://english.dict.naver.com/english-chinese-dictionary/"
              + "#/search?query=[word]";
    }

    // These are stored as strings and parsed here, so a non-numeric value throws
    // NumberFormatException. The defaults give a 2 × 6 grid of 12 cells.
    settings.resultNumRows =
        Integer.parseInt(prefs.getString("SETTINGS_RESULT_NUM_ROWS", "2"));
    settings.resultNumColumns =
        Integer.parseInt(prefs.getString("SETTINGS_RESULT_NUM_COLUMNS", "6"));
    settings.strokeWidth = prefs.getInt("SETTINGS_STROKE_WIDTH", 25);
    settings.isMarqueed = prefs.getBoolean("SETTINGS_IS_MARQUEED", false);
    settings.isUsingBrowser = prefs.getBoolean("SETTINGS_IS_USING_BROWSER", false);
    // The stored value is an offset from 10; the default 2 gives a text size of 12.
    settings.meaningTextSize = prefs.getInt("SETTINGS_MEANING_TEXT_SIZE", 2) + 10;

    updateLanguageSettings();

    // This check runs only once: a URL containing a specific site path is reset to the first
    // built-in entry. The flag is then set whether or not anything changed.
    var isUrlChanged = prefs.getBoolean("SETTINGS_IS_WEBLIO_OUT_CHECKED", false);

    if (!isUrlChanged) {
      if (settings.dictSiteUrl != null && settings.dictSiteUrl.contains("www.weblio.jp/content")) {
        settings.dictSiteUrl = tempSiteArr.get(0);
        prefs.edit().putString("SETTINGS_NEW_DICT_SITE_URL", tempSiteArr.get(0)).apply();
        prefs
            .edit()
            .putString("SETTINGS_NEW_CUSTOM_DICT_SITE_URL", "")
            .apply();
      }
      prefs.edit().putBoolean("SETTINGS_IS_WEBLIO_OUT_CHECKED", true).apply();
    }

    paintView = findViewById(R.id.view_hanja_paint);
    // Each view gets the same listener class with its own index, 0 to 3, which is how the shared
    // class tells the paint view, search button, undo and clear apart.
    paintView.setActivity(this);
    paintView.setOnClickListener(new MainClickListener(this, 0));

    // The adapter has to exist before updateResultGrid runs, because that method clears and
    // refills it; the list passed in here is then replaced by a fresh, padded one.
    resultAdapter = new HanjaResultAdapter(MainActivity.this, hanjaList);

    hanjaList = new ArrayList<>();
    updateResultGrid();

    resultGrid = findViewById(R.id.hanja_grid_view);
    // isInEditMode is true only in the layout editor's preview, which gets a fixed 6 columns and
    // no click handling.
    if (resultGrid.isInEditMode()) {
      resultGrid.setNumColumns(6);
      resultGrid.setAdapter(new HanjaResultAdapter(MainActivity.this, hanjaList));
    } else {
      resultGrid.setNumColumns(settings.resultNumColumns);
      resultGrid.setAdapter(resultAdapter);
      resultGrid.setOnItemClickListener(new ResultItemClickListener(this));
      resultGrid.setOnItemLongClickListener(new ResultItemLongClickListener(this));
    }

    centerMessage = findViewById(R.id.center_message);

    var editTextForm = (ClearableEditText) findViewById(R.id.text_search_layout);
    searchEditText = editTextForm.getEditText();
    // The IME search action is routed through SearchActionListener, so the keyboard can start a
    // search like the button does.
    searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
    searchEditText.setSingleLine(true);
    searchEditText.setOnEditorActionListener(new SearchActionListener(this));

    Button searchBtn = findViewById(R.id.btn_search);
    searchBtn.setTextColor(Color.WHITE);
    searchBtn.setOnClickListener(new MainClickListener(this, 1));

    undoButton = findViewById(R.id.fab_undo);
    undoButton.setOnClickListener(new MainClickListener(this, 2));

    clearButton = findViewById(R.id.fab_clear);
    clearButton.setOnClickListener(new MainClickListener(this, 3));

    webView = findViewById(R.id.dummy_webview);
    // JavaScript must be enabled for the getAuthorization call in recognizeHandwriting, and the
    // page can reach JsInterface under the name "android".
    webView.getSettings().setJavaScriptEnabled(true);
    webView.addJavascriptInterface(new JsInterface(), "android");
    webView.setWebViewClient(new WebViewClient());
    WebView.setWebContentsDebuggingEnabled(true);

    // Only the non-Japanese path needs the handwrite token and the local page that computes
    // authorization. The token request is asynchronous, so handwriteToken can still be null when
    // the first drawing is submitted.
    if (!settings.isJapanese) {
      Request request;
      var reqBuilder = new Request.Builder();
      reqBuilder.url("https://hanja.dict.naver.com/api/zhko/getHandwriteToken");
      String userAgent = "";
      if (webView != null) {
        String userAgentString = webView.getSettings().getUserAgentString();
        if (userAgentString != null) {
          userAgent = userAgentString;
        }
      }
      reqBuilder.addHeader("user-agent", userAgent);
      request = reqBuilder.build();
      httpClient.newCall(request)
          .enqueue(new TokenCallback(this));
      webView.loadUrl("file:///android_asset/hanja.html");
    }

    PurchaseListener purchaseListener = new PurchaseListener(this);
    // A new client is created on every onCreate. The labeled block lets a successful service bind
    // leave early and skip the shared error reporting at its end.
    p2.b_2 client = new p2.b_2(this, purchaseListener);
    billingClient = client;
    var billingClientStartErrListener =
        new MainResultCallback(this);
    // Connect to the billing service
    startConnection:
    {
      // If client.a() is already true, no binding is attempted and the listener is told so
      // directly.
      if (client.a()) {
        zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
        i_2 logger = client.f;
        zzgl logEntry = p2.h_2.b(6);
        ((f.h_2) logger).S(logEntry);
        billingClientStartErrListener.a(p2.j_2.h);
      } else {
        i_2 logger;
        c_2 billingResult;
        zzgh logEntry;
        // The branches are chosen by the value of client.a: 1 reports code 37 without rebinding,
        // and 3 reports code 38, as the log text says. Any other value triggers a bind attempt.
        if (client.a == 1) {
          zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
          logger = client.f;
          billingResult = p2.j_2.d;
          logEntry = p2.h_2.a(37, 6, billingResult);
        } else if (client.a != 3) {
          client.a = 1;
          zzb.zzj("BillingClient", "Starting in-app billing setup.");
          client.h = new p2.g_2(client, billingClientStartErrListener);
          Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
          intent.setPackage("com.android.vending");
          List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
          int errorCode = 1;
          // The error codes for a failed attempt are 41 when no matching service is found, 40 when
          // the service's package or class does not match, and 39 when bindService returns false.
          // If the first match has no serviceInfo, the code stays 1.
          if (services != null && !services.isEmpty()) {
            ServiceInfo serviceInfo = services.get(0).serviceInfo;
            if (serviceInfo != null) {
              String packageName = serviceInfo.packageName;
              String className = serviceInfo.name;
              if ("com.android.vending".equals(packageName) && className != null) {
                ComponentName component = new ComponentName(packageName, className);
                Intent explicitIntent = new Intent(intent);
                explicitIntent.setComponent(component);
                explicitIntent.putExtra("playBillingLibraryVersion", client.b);
                if (client.e.bindService(explicitIntent, client.h, 1)) {
                  zzb.zzj("BillingClient", "Service was bonded successfully.");
                  break startConnection;
                }
                zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                errorCode = 39;
              } else {
                zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                errorCode = 40;
              }
            }
          } else {
            errorCode = 41;
          }
          // After any failed bind attempt, client.a goes from 1 back to 0 before the failure is
          // logged and reported.
          client.a = 0;
          zzb.zzj("BillingClient", "Billing service unavailable on device.");
          logger = client.f;
          billingResult = p2.j_2.c;
          logEntry = p2.h_2.a(errorCode, 6, billingResult);
        } else {
          zzb.zzk(
              "BillingClient",
              "Client was already closed and can't be reused. Please create another instance.");
          logger = client.f;
          billingResult = p2.j_2.i;
          logEntry = p2.h_2.a(38, 6, billingResult);
        }
        ((f.h_2) logger).Q(logEntry);
        billingClientStartErrListener.a(billingResult);
      }
    }

    // searchHanja writes through this helper, so searches depend on onCreate having reached this
    // point.
    historyDbHelper = new HistoryDbHelper(MainActivity.this);

    // Because the callback is tied to this activity's lifecycle, it is active only while the
    // activity is started and is removed when it is destroyed.
    getOnBackPressedDispatcher().addCallback(this, backCallback);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {

    final int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

      var toggle = drawerToggle;
      if (item.getItemId() == android.R.id.home && toggle.drawerIndicatorEnabled) {
        toggle.toggle();
      }

    } else if (itemId == R.id.action_history) {
      var historyActivityIntent = new Intent(MainActivity.this, HistoryActivity.class);
      startActivity(historyActivityIntent);
    }
    return true;
  }

  @Override
  public final boolean onNavigationItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.nav_settings) {
      startActivity(new Intent(MainActivity.this, ActivitySettings.class));
    }
    drawerLayout.closeDrawer(Gravity.START);
    return true;
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main_options_menu, menu);
    return true;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (adView != null) {
      adView.destroy();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    if (adView != null) {
      adView.pause();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    updateLanguageSettings();
    AppSettings.recognizeUrl =
        settings.isJapanese ? "https://hw.dict.naver.com/zh/recognize" : "https://hw.dict.naver.com/authentication";
    if (adView != null) {
      adView.resume();
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
  }
}
