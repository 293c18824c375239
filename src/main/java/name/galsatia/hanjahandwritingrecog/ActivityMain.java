/*
 * Hosts the app's main screen. onCreate reads saved preferences into the shared AppSettings
 * object, shows MainFragment in the fragment container, binds the in-app billing service and
 * starts BillingHelper setup. Menu items switch to HistoryFragment, open settings, start the
 * "premium" purchase, open a store page or share a link. Back and the home icon return from
 * history to the main fragment. The premium flag in AppSettings decides whether the banner ad and
 * the buy item are shown, and the lifecycle callbacks pass pause, resume and destroy on to the ad
 * view and release the billing binding.
 */
package name.galsatia.hanjahandwritingrecog;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.List;

import app.AppSettings;

import name.galsatia.hanjahandwritingrecog.billing.BillingHelper;
import name.galsatia.hanjahandwritingrecog.billing.PurchaseListener;

public class ActivityMain extends Activity {
    public static final String TAG = ActivityMain.class.getSimpleName();
    /**
     * Singleton instance filled by loadSettings; this class reads its premium flag for ads and the
     * menu.
     */
    private AppSettings settings = AppSettings.getInstance();
    // UI
    LinearLayout extraLayout;
    /**
     * Created once in setupFragments. onBackPressed and the home item check which of these two
     * instances is visible to decide where to go.
     */
    private MainFragment mainFragment;
    HistoryFragment historyFragment;
    LinearLayout adLayout;
    private AdView adView;
    // settings
    private SharedPreferences prefs;
    // In-App Billing
    com.android.vending.billing.IInAppBillingService billingService;
    private BillingHelper billingHelper;
    /**
     * The same instance is passed to bindService and later to unbindService; unbinding needs the
     * object that was bound.
     */
    private ServiceConnection serviceConnection = new BillingServiceConnection(this);
    // callback for handling results of purchase attempts
    private PurchaseListener purchaseListener = new PurchaseCallback(this);

    /**
     * Replaces whatever is in R.id.fragment_container with the given fragment. A null fragment or
     * one that is already attached is ignored, so tapping the menu item for the visible fragment
     * twice does nothing. The commit is asynchronous, so the new fragment may not report
     * isVisible() yet when this returns.
     */
    private void showFragment(Fragment f) {
        if (f == null) return;
        if (f.isAdded()) return;
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, f);
        transaction.commit();
    }

    private void loadSettings() {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String[] dict_site_titles = getResources().getStringArray(R.array.settings_dict_site_titles);
        String[] dict_site_urls = getResources().getStringArray(R.array.settings_dict_site_urls);
        settings.dictSiteUrl = prefs.getString("SETTINGS_DICT_SITE_URL", "http://");
        // A stored URL that begins with one particular dictionary path is rewritten to that site's
        // search URL, which has [word] as its query parameter.
        if (settings.dictSiteUrl != null && settings.dictSiteUrl.trim().startsWith("http://m.hanja.naver.com/hanja")) {
            settings.dictSiteUrl = prefs.getString("SETTINGS_DICT_SITE_URL", "http://m.hanja.naver.com/search/?query=[word]&mflag=1");
            settings.dictSiteUrl = "http://m.hanja.naver.com/search/?query=[word]&mflag=1";
        }
        if (settings.dictSiteUrl == null || settings.dictSiteUrl.equals("")
                || settings.dictSiteUrl.equals("http://")
                || !(settings.dictSiteUrl.startsWith("http://") || settings.dictSiteUrl.startsWith("https://"))) {
            settings.dictSiteUrl = dict_site_urls[0];
        }
        // The title array is read as parallel to the URL array, and the title at the matching
        // index is used. A URL that matches no entry leaves dictSiteTitle at its previous value.
        for (int i = 0; i < dict_site_urls.length; ++i) {
            String url = dict_site_urls[i];
            if (url.equals(settings.dictSiteUrl)) {
                settings.dictSiteTitle = dict_site_titles[i];
                break;
            }
        }
        // Rows and columns are stored as strings and parsed here, so a non-numeric stored value
        // throws NumberFormatException out of onCreate. The defaults give a result grid of 2 rows
        // by 6 columns.
        settings.resultNumRows = Integer.parseInt(prefs.getString("SETTINGS_RESULT_NUM_ROWS", "2"));
        settings.resultNumColumns = Integer.parseInt(prefs.getString("SETTINGS_RESULT_NUM_COLUMNS", "6"));

        // Stroke width is stored as an int, with a default of 25.
        settings.strokeWidth = prefs.getInt("SETTINGS_STROKE_WIDTH", 25);
    }

    private void setupFragments() {
        // getActionBar returns null when the theme has no action bar, hence the check.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        }
        mainFragment = new MainFragment();
        historyFragment = new HistoryFragment();
        showFragment(mainFragment);
    }

    private void setupBilling() {
        // In-app Billing
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        billingHelper = new BillingHelper(this, base64EncodedPublicKey);
        billingHelper.enableDebugLogging(true);
        // Setup completion is delivered to a BillingSetupListener that holds this activity.
        billingHelper.startSetup(new BillingSetupListener(this));
    }

    /**
     * Reads settings.premium when called, so a later change to the flag does not show or hide the
     * ad area until this runs again. Premium users get the area hidden; everyone else gets a
     * banner loaded into it.
     */
    final void setupAdLayout() {
        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        if (settings.premium) {
            adLayout.setVisibility(LinearLayout.GONE);
        } else {
            adLayout.setVisibility(LinearLayout.VISIBLE);
            loadBannerAd();
        }
    }

    /**
     * Needs adLayout, which setupAdLayout assigns just before calling this. The emulator and the
     * listed device ids receive test ads rather than live ones.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("F20CB0C1863021C520D4C27AB26F0D0F")
                .addTestDevice("1F5C4DDEAEAD8ADBB6E98A9A694174F2")
                .addTestDevice("FD01D8F853837CDB7A3CD370299AF366")
                .addTestDevice("371A7F0F47F33A53DFAE528149C9FA80")
                .addTestDevice("A94B7C9BE4607EA50AA5D9455894DB4E")
                .build();
        adView.loadAd(adRequest);

    }

    /**
     * The selector is fixed at 0, so this returns the first case's app-details page; the default
     * branch returns the same URL.
     */
    private String getStoreUrl() {
        String storeUrl = "";
        switch (0) {
            case 0:
                storeUrl = "https://play.google.com/store/apps/details?id=name.choe.hanjahandwritingrecog";
                break;
            case 1:
                storeUrl = "http://tsto.re/0000668024";
                break;
            case 2:
                storeUrl = "http://m.nstore.naver.com/appstore/web/detail.nhn?productNo=1555170";
                break;
            case 3:
                storeUrl = "http://olleh.kr/s?2h37JP9";
                break;
            default:
                storeUrl = "https://play.google.com/store/apps/details?id=name.choe.hanjahandwritingrecog";
                break;
        }
        return storeUrl;
    }

    /**
     * Asks the billing service (API version 3) for a buy intent for the "premium" in-app item.
     * When one comes back, the purchase goes to BillingHelper with request code 1001, and its
     * result returns through onActivityResult. Needs billingService to be bound. Any exception is
     * printed and otherwise ignored, so a purchase that fails to start shows nothing to the user.
     */
    public void startPurchase() {
        try {
            Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(),
                    "premium", "inapp", null);
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            Log.d(TAG, "pendingIntent ==> " + pendingIntent);
            if (pendingIntent != null) {
                billingHelper.dispose();
                billingHelper.launchPurchaseFlow(this, "premium", 1001, purchaseListener, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Response code 0 is the billing API's success value. premium becomes true only when exactly
     * one owned item is listed and it is "premium". An empty list, several items or a failed query
     * leave the flag unchanged. A RemoteException from the service goes to the caller.
     */
    public void queryPurchases() throws RemoteException {
        // Check for items the user owns
        Bundle ownedItems = billingService.getPurchases(3, getPackageName(), "inapp", null);
        int response = ownedItems.getInt("RESPONSE_CODE");
        if (response == 0) {
            List<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            Log.d(TAG, "billing ownedSkus ==> " + ownedSkus);
            if (ownedSkus != null && ownedSkus.size() == 1) {
                if ("premium".equals(ownedSkus.get(0))) {
                    this.settings.premium = true;
                } else {
                    this.settings.premium = false;
                }
            }
        }
    }

    /**
     * Returns true when an active network exists and is connected or connecting. With no active
     * network the info is null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BillingHelper gets the first chance at each result, including request code 1001 from
        // startPurchase. billingHelper must already exist, which setupBilling in onCreate ensures.
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity from the main fragment and returns to the main fragment from
        // history; anything else gets default handling.
        if (this.mainFragment != null && this.mainFragment.isVisible()) {
            finish();
        } else if (this.historyFragment != null && this.historyFragment.isVisible()) {
            // replace the fragment
            showFragment(this.mainFragment);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showFragment runs, because the transaction targets
        // R.id.fragment_container inside it.
        setContentView(R.layout.activity_main_old);

        // Settings load first, so AppSettings is filled before fragments are attached and billing
        // starts.
        loadSettings();
        setupFragments();
        setupBilling();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A non-null billingService is taken to mean the binding is live. adView exists only if a
        // banner was loaded.
        if (billingService != null) unbindService(serviceConnection);
        if (adView != null) adView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent i;
        // Every path, including unknown items, ends in return true, so the selection is always
        // reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; "home" selected
                if (this.historyFragment != null && this.historyFragment.isVisible()) {
                    showFragment(this.mainFragment);
                }
                break;
            case R.id.action_settings:
                i = new Intent(this, ActivitySettings.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                break;
            case R.id.action_history:
                showFragment(historyFragment);
                break;
            case R.id.action_buy:
                startPurchase();
                break;
            case R.id.action_rate:
                switch (0) {
                    case 0:
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl())));
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl())));
                        break;
                    default:
                        break;
                }
                break;
            case R.id.action_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareText = "https://play.google.com/store/apps/details?id=name.choe.hanjahandwritingrecog";
                // Before a fixed cutoff time in epoch milliseconds the share text comes from
                // getStoreUrl; after it the fixed details link is used.
                if (Calendar.getInstance().getTimeInMillis() < 1405350000000L) {
                    shareText = getStoreUrl();
                }
                // The link is formatted into the share_message string and offered through a
                // chooser titled with action_share.
                String shareSubject = getString(R.string.share_message, shareText);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareSubject);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.action_share)));
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ad view exists only after a banner has been loaded, so pause and resume are passed
        // on only then.
        if (adView != null) adView.pause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the buy item for premium users each time the menu is prepared.
        if (this.settings.premium) {
            MenuItem item = menu.findItem(R.id.action_buy);
            item.setVisible(false);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so the offline toast appears each time the activity becomes
        // visible without a network.
        if (!isOnline()) {
            Toast.makeText(getApplicationContext(), R.string.offline_message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
