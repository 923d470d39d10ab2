/*
 * Runs a network test screen: a fixed, ordered list of four testers (host resolution, then 10 kB,
 * 100 kB and 1 MB downloads) runs one after another on a background thread, and a single
 * start/stop button starts and stops the run. Each tester's active flag is saved to this
 * activity's private preferences in onPause and restored in onResume. The UI thread and the test
 * thread share two flags: running, which only the UI thread touches, and the volatile wantStop,
 * which the UI thread sets and the test thread reads. The screen also places ads: onResume decides
 * from stored flags and connectivity whether to hide the ad containers or to load an interstitial
 * plus either a native ad or a rectangle banner, and back navigation may show that interstitial
 * while the screen finishes. The testers must exist before setupViews and onResume run, because
 * both loop over them.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;
import com.melbelia.auto.signal.refresher.tester.Download100kbTester;
import com.melbelia.auto.signal.refresher.tester.Download10kbTester;
import com.melbelia.auto.signal.refresher.tester.Download1mbTester;
import com.melbelia.auto.signal.refresher.tester.HostResolutionTester;
import com.melbelia.auto.signal.refresher.tester.Tester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkTesterActivity extends BaseActivity implements View.OnClickListener {
    MyPref myPref;
    private AlertDialog dialog = null;
    /**
     * Ad layout choice read in onResume from the "NetworkTesterActivity" preference; LoadAd treats
     * "n" (any case) as native and "r" as rectangle banner, and any other value loads no inline
     * ad.
     */
    String value;
    /**
     * List order is run order; launch, onPause, onResume and setupViews all iterate this same
     * list.
     */
    private List<Tester> testers;
    /**
     * True from a start click until CleanupThread runs on the UI thread; both writes happen on the
     * UI thread.
     */
    private boolean running = false;
    /**
     * Volatile because the UI thread sets it (stop click, onPause) while the launch thread reads
     * it after each test.
     */
    private volatile boolean wantStop = false;
    ImageView iv_back, iv_info;
    private Button buttonStartStop;
    private TextView textNetworkType;
    /**
     * Null when there is no active network; otherwise a ConnectivityManager type constant, e.g.
     * TYPE_MOBILE (0) or TYPE_WIFI (1).
     */
    private Integer networkType;
    private ImageView imageNetworkType;
    RelativeLayout rel_native_ad, rel_ad_layout_rectangle_banner;
    AdRequest admob_interstitial_adRequest, admob_native_ad_request, rectangle_banner_adRequest;
    InterstitialAd admob_interstitial;
    NativeAd ad_mob_native_ad;
    AdManagerInterstitialAd admanager_interstitial;
    AdManagerAdRequest admanager_interstitial_adRequest, admanager_native_ad_request, adx_rectangle_banner_adRequest;
    AdView adView_rectangle_banner;
    AdManagerAdView adx_adView_rectangle_banner;
    Activity network_tester_activity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before setupViews, which calls each tester's setupViews, and before onResume,
        // which restores their active flags.
        testers = new ArrayList<>();
        testers.add(new HostResolutionTester());
        testers.add(new Download10kbTester());
        testers.add(new Download100kbTester());
        testers.add(new Download1mbTester());
        setContentView(R.layout.activity_network_tester);
        myPref = new MyPref(NetworkTesterActivity.this);
        EUGeneralHelper.is_show_open_ad = true;
        EUGeneralClass.BottomNavigationColor_Splash_Screen(NetworkTesterActivity.this);
        setupViews();
        // These properties set the lifetimes of cached successful and failed name lookups; zero
        // asks for no caching, so repeated host resolution tests are meant to go to the network
        // each time.
        System.setProperty("networkaddress.cache.ttl", "0");
        System.setProperty("networkaddress.cache.negative.ttl", "0");
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // getPreferences gives a file private to this activity; its keys are "<tester class
            // name>.isActive", the same keys onPause writes.
            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            Map<String, ?> sp_data = preferences.getAll();
            for (Tester tester : testers) {
                try {
                    // The cast throws if a non-boolean value sits under the key; the inner catch
                    // keeps that failure to this tester so the rest still load.
                    Boolean isActive = (Boolean) sp_data.get(tester.getClass().getName() + ".isActive");
                    // No stored key (e.g. first launch) leaves the tester at its own default
                    // active state.
                    if (isActive == null) {
                        Log.d("cssdsd", String.valueOf(isActive));
                    } else {
                        tester.setActive(isActive);
                        Log.d("cssdsdif", String.valueOf(isActive));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            network_tester_activity = NetworkTesterActivity.this;
            // Must be read before AdMobConsent, because LoadAd branches on it.
            value = myPref.getPref("NetworkTesterActivity", "");
            AdMobConsent();
        } catch (Exception e) {
            e.toString();
        }
    }


    /**
     * With REMOVE_ADS set or the device offline, both ad containers are hidden; otherwise
     * AdsProcess decides.
     */
    private void AdMobConsent() {
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            HideViews();
        } else {
            if (EUGeneralClass.isOnline(NetworkTesterActivity.this)) {
                AdsProcess();
            } else {
                HideViews();
            }
        }
    }

    private void AdsProcess() {
        // Ads load only when GOOGLE_PLAY_STORE_USER_ONLY is true and Check_R0_N1_RN2_NR3 is not
        // "5"; with that value "5" nothing is loaded or hidden, so the containers keep their
        // current visibility.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            if (!myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("5")) {
                LoadAd();
            }
        } else {
            HideViews();
        }
    }

    private void LoadAd() {
        try {
            // The interstitial is always preloaded here so it is ready by the time back is
            // pressed; the inline ad depends on value.
            LoadAdMobInterstitialAd();
            if (value.equalsIgnoreCase("n")) {
                LoadAdMobNativeAd();
            } else if (value.equalsIgnoreCase("r")) {
                Load_Rectangle_Banner_Ad();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
        rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
    }

    /**
     * Builds a medium rectangle (300x250 dp) banner; a "decide" preference of "0" uses an Ad
     * Manager view and unit "ADX_rectangle_banner", any other value uses an AdMob view and unit
     * "ADMOB_rectangle_banner".
     */
    private void Load_Rectangle_Banner_Ad() {
        try {
            Bundle extras = new Bundle();
            // The "npa"="1" extra requests non-personalized ads; it is attached below only when
            // SHOW_NON_PERSONALIZE_ADS is true.
            extras.putString("npa", "1");

            if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
                //ad_manager

                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else {
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder().build();
                }

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);
                // Cleared first because onResume calls this on every resume; without it each
                // resume would add another banner to the container.
                rel_ad_layout_rectangle_banner.removeAllViews();

                adx_adView_rectangle_banner = new AdManagerAdView(NetworkTesterActivity.this);
                adx_adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adx_adView_rectangle_banner.setAdUnitId(myPref.getPref("ADX_rectangle_banner", ""));
                adx_adView_rectangle_banner.loadAd(adx_rectangle_banner_adRequest);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adx_adView_rectangle_banner, layoutParams);

            } else {
                //admob

                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    rectangle_banner_adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else {
                    rectangle_banner_adRequest = new AdRequest.Builder().build();
                }

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);
                rel_ad_layout_rectangle_banner.removeAllViews();

                adView_rectangle_banner = new AdView(NetworkTesterActivity.this);
                adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView_rectangle_banner.setAdUnitId(myPref.getPref("ADMOB_rectangle_banner", ""));
                adView_rectangle_banner.loadAd(rectangle_banner_adRequest);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adView_rectangle_banner, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The unit id comes from "adx_native" when "decide" is "0" and from "ADMOB_native" otherwise;
     * the request type is chosen below by the same check, so the builder and the request always
     * match for one call.
     */
    private void LoadAdMobNativeAd() {
        AdLoader.Builder builder;
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            builder = new AdLoader.Builder(NetworkTesterActivity.this, myPref.getPref("adx_native", ""));
        } else {
            builder = new AdLoader.Builder(NetworkTesterActivity.this, myPref.getPref("ADMOB_native", ""));
        }
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Container visibility changes only on a successful load, so a failed load
                        // leaves both containers as they were.
                        rel_native_ad = findViewById(R.id.ad_layout);
                        rel_native_ad.setVisibility(View.VISIBLE);
                        rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);

                        FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                        frameLayout.setBackground(getResources().getDrawable(R.drawable.big_native_background));
                        // A fresh template is inflated for each loaded ad and replaces whatever
                        // the frame held before.
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.admob_native_ad_medium_new_template, null);
                        PopulateAdMobNativeAdView(nativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Failure only logs; no retry is made and the banner is not used as a fallback.
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();

        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            //ad_manager
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                admanager_native_ad_request = new AdManagerAdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                admanager_native_ad_request = new AdManagerAdRequest.Builder().build();
            }
            adLoader.loadAd(admanager_native_ad_request);
        } else {
            //admob
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                admob_native_ad_request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                admob_native_ad_request = new AdRequest.Builder().build();
            }
            adLoader.loadAd(admob_native_ad_request);
        }
    }

    private void PopulateAdMobNativeAdView(NativeAd nativeAd,
                                           NativeAdView adView) {
        // Kept in a field so onPause and onDestroy can release it.
        ad_mob_native_ad = nativeAd;

        // Set other ad assets.
        adView.findViewById(R.id.ad_app_icon).setEnabled(false);
        // Each asset view is registered with the NativeAdView before setNativeAd at the end, which
        // the SDK needs in order to tie clicks and impressions to these views.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.findViewById(R.id.ad_headline).setEnabled(false);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.findViewById(R.id.ad_body).setEnabled(false);
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.findViewById(R.id.tertiary).setEnabled(false);
        adView.setAdvertiserView(adView.findViewById(R.id.tertiary));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // The advertiser slot set above is overwritten here: a store with no advertiser shows the
        // store and registers the view as the store view; a non-empty advertiser shows the
        // advertiser; if both are empty the text becomes "".
        String advertiser = "";
        if (adHasOnlyStore(nativeAd)) {
            adView.setStoreView(adView.getAdvertiserView());
            advertiser = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(adView.getAdvertiserView());
            advertiser = nativeAd.getAdvertiser();
        }
        TextView advertiserTextView = (TextView) adView.getAdvertiserView();
        advertiserTextView.setText(advertiser);
        // The body view is hidden when the ad supplies no body text, so an empty line takes no
        // space.
        if (((TextView) adView.getBodyView()).getText().toString().isEmpty()) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
        }
        // Called last so the ad is bound only after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * TextUtils.isEmpty counts null as empty, so a null advertiser with a non-empty store gives
     * true, and a null store always gives false.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }


    /**
     * Loads asynchronously; the callbacks set the field that ShowAdMobInterstitialAd checks, the
     * loaded ad on success and null on failure, so a back press before loading finishes simply
     * closes the screen.
     */
    private void LoadAdMobInterstitialAd() {
        try {
            Bundle extras = new Bundle();
            // As for the banner and native requests, "npa"="1" is attached only when
            // SHOW_NON_PERSONALIZE_ADS is true.
            extras.putString("npa", "1");
            if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
                //ad_manager
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    admanager_interstitial_adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    admanager_interstitial_adRequest = new AdManagerAdRequest.Builder().build();
                }
                AdManagerInterstitialAd.load(NetworkTesterActivity.this, myPref.getPref("adx_interstitial", ""),
                        admanager_interstitial_adRequest, new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                                admanager_interstitial = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                admanager_interstitial = null;
                            }
                        });
            } else {
                //admob
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    admob_interstitial_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    admob_interstitial_adRequest = new AdRequest.Builder().build();
                }
                InterstitialAd.load(NetworkTesterActivity.this, myPref.getPref("ADMOB_interstitial", ""), admob_interstitial_adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                admob_interstitial = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                admob_interstitial = null;
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the ad only if one has loaded for the network that "decide" selects and the whole app
     * process is at least STARTED (in the foreground); in every other case the screen just
     * finishes.
     */
    private void ShowAdMobInterstitialAd() {
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            if (admanager_interstitial != null) {
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    DisplayInterstitialAd();
                } else {
                    BackScreen();
                }
            } else {
                BackScreen();
            }
        } else {
            if (admob_interstitial != null) {
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    DisplayInterstitialAd();
                } else {
                    BackScreen();
                }
            } else {
                BackScreen();
            }
        }
    }

    private void DisplayInterstitialAd() {
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            if (admanager_interstitial != null) {
                // Clearing the field once the ad is shown stops the same ad object from being
                // shown a second time.
                admanager_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        admanager_interstitial = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }

            // finish is requested before show, so the ad appears over the closing screen.
            BackScreen();
            admanager_interstitial.show(NetworkTesterActivity.this);
            // Set after BackScreen has set it true, so the flag ends false after an interstitial
            // is shown.
            EUGeneralHelper.is_show_open_ad = false;

        } else {
            if (admob_interstitial != null) {
                admob_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        admob_interstitial = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }

            BackScreen();
            admob_interstitial.show(NetworkTesterActivity.this);
            EUGeneralHelper.is_show_open_ad = false;
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial path runs only when GOOGLE_PLAY_STORE_USER_ONLY is true and REMOVE_ADS
        // is false; every other combination finishes at once.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                BackScreen();
            } else {
                ShowAdMobInterstitialAd();
            }
        } else {
            BackScreen();
        }
    }

    /**
     * Every exit from this screen goes through here or DisplayInterstitialAd, which set the shared
     * open-ad flag before finish.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog is never assigned in this class, so this branch runs only if something sets it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (ad_mob_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            ad_mob_native_ad.destroy();
        }
        if (adView_rectangle_banner != null) {
            adView_rectangle_banner.destroy();
        }
        if (adx_adView_rectangle_banner != null) {
            adx_adView_rectangle_banner.destroy();
        }
    }

    @Override
    protected void onPause() {
        // Makes a running test loop stop once the current tester's performTest returns; it cannot
        // interrupt a test in progress.
        wantStop = true;
        for (Tester tester : testers) {
            tester.onPause();
        }
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        for (Tester tester : testers) {
            editor.putBoolean(tester.getClass().getName() + ".isActive", tester.isActive());
        }
        // commit writes synchronously, so the flags are on disk before the activity leaves the
        // foreground; onResume reads them back.
        editor.commit();
        super.onPause();

        // Ads are destroyed on every pause; the next onResume goes through AdMobConsent again and
        // loads new ones.
        if (ad_mob_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            ad_mob_native_ad.destroy();
        }
        if (adView_rectangle_banner != null) {
            adView_rectangle_banner.destroy();
        }
        if (adx_adView_rectangle_banner != null) {
            adx_adView_rectangle_banner.destroy();
        }
    }


    private void setupViews() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_info = findViewById(R.id.iv_info);
        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Information dialog built fresh on each tap; only the yes button is given a
                // listener, and setCancelable(true) also lets back or an outside tap dismiss it.
                final Dialog conform_dialog = new Dialog(NetworkTesterActivity.this, R.style.TransparentBackground);
                conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                conform_dialog.setContentView(R.layout.dialog_network_tester_information);

                final Button yesButton = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
                final Button noButton = conform_dialog.findViewById(R.id.dialog_conform_btn_no);

                conform_dialog.setCancelable(true);
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        conform_dialog.dismiss();
                    }
                });
                conform_dialog.show();
            }
        });

        // Filled before the testers' setupViews run, so getNetworkType already returns a value by
        // then.
        updateNetworkType();
        buttonStartStop = findViewById(R.id.main__button_startstop);
        buttonStartStop.setOnClickListener(new StartStopClickListener());
        for (Tester tester : testers) {
            tester.setupViews(this);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back arrow goes through onBackPressed so it gets the same interstitial handling as
        // the system back button.
        if (id == R.id.iv_back) {
            onBackPressed();
        }
    }

    private void updateNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that case leaves
        // networkType null.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            networkType = null;
        } else {
            networkType = networkInfo.getType();
        }
    }

    /**
     * Public and nullable; callers must handle null when there is no connection.
     */
    public Integer getNetworkType() {
        return networkType;
    }


    /**
     * Called only from StartStopClickListener after running is set; it refreshes the network type,
     * prepares every tester on the UI thread, then runs the active ones on a new thread.
     */
    private void launch() {
        updateNetworkType();
        // Active flags are copied before the thread starts, so toggling a tester during a run does
        // not change which testers that run performs.
        final Map<Tester, Boolean> areActive = new HashMap<>();
        for (Tester tester : testers) {
            tester.prepareTest();
            areActive.put(tester, tester.isActive());
        }
        buttonStartStop.setText(R.string.stop_test);

        Thread launch = new Thread() {
            @Override
            public void run() {
                try {
                    for (Tester tester : testers) {
                        // Every tester has an entry because the map was built from this same list,
                        // so unboxing the value never meets null.
                        if (areActive.get(tester)) {
                            com.melbelia.auto.signal.refresher.tester.Log.debug("Launch test " + tester);
                            // Stops early when a test reports failure or a stop was requested;
                            // e.g. with 10 kB inactive, host resolution and 100 kB run, and if 100
                            // kB returns false the 1 MB test is skipped.
                            if (!tester.performTest() || wantStop) {
                                // Each exit path (early stop, normal end, any Throwable) posts
                                // exactly one CleanupThread, so running and the button are always
                                // reset.
                                runOnUiThread(new CleanupThread());
                                return;
                            }
                        }
                    }
                    runOnUiThread(new CleanupThread());
                } catch (Throwable thr) {
                    runOnUiThread(new CleanupThread());
                }
            }

            // Despite extending Thread, it is never started; runOnUiThread runs it as a Runnable
            // on the UI thread, which is required because it touches the button and running.
            class CleanupThread extends Thread {
                @Override
                public void run() {
                    running = false;
                    // Cleans up every tester, including those inactive in this run.
                    for (Tester tester : testers) {
                        tester.cleanupTests();
                    }
                    buttonStartStop.setText(R.string.start_test);
                }
            }
        };
        launch.start();
    }

    /**
     * Public read of the volatile stop flag for code that holds a reference to this activity.
     */
    public boolean isWantStop() {
        return wantStop;
    }

    class StartStopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A click during a run only requests a stop, and the button keeps "stop" until
            // CleanupThread runs; a click when idle resets wantStop, which onPause or a previous
            // stop may have left true, before launching.
            if (running) {
                wantStop = true;
            } else {
                running = true;
                wantStop = false;
                launch();
            }
        }
    }
}
