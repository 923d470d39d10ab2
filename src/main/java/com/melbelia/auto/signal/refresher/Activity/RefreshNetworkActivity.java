/*
 * Shows a screen with two rows, each opening a confirmation dialog that leads to the system Wi-Fi
 * settings or the airplane-mode settings, and manages the ads around that screen. On every resume
 * it reads the stored layout choice, and AdMobConsent decides whether to hide both ad containers
 * or to load an interstitial plus a native ad or a rectangle banner. That decision uses the
 * REMOVE_ADS flag, connectivity and the GOOGLE_PLAY_STORE_USER_ONLY flag. In every ad method the
 * "decide" preference picks Google Ad Manager requests and unit ids when it is "0", and plain
 * AdMob ones otherwise. Back navigation goes through onBackPressed, which may show the preloaded
 * interstitial, and BackScreen sets the static EUGeneralHelper.is_show_open_ad flag before
 * finishing.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

public class RefreshNetworkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Layout choice read in onResume from the "RefreshNetworkActivity" preference. LoadAd compares
     * it case-insensitively with "n" (native) and "r" (rectangle banner); any other value,
     * including the "" default, loads only the interstitial.
     */
    String value;
    MyPref myPref;
    /**
     * Containers for the native ad and the rectangle banner. Every method that uses them calls
     * findViewById again first, so these fields only hold the latest lookup.
     */
    RelativeLayout rel_native_ad, rel_ad_layout_rectangle_banner;
    /**
     * Last native ad handed to PopulateAdMobNativeAdView, kept so onPause and onDestroy can call
     * destroy on it.
     */
    NativeAd ad_mob_native_ad;
    AdView adView_rectangle_banner;
    AdRequest admob_interstitial_adRequest, rectangle_banner_adRequest, admob_native_ad_request;
    /**
     * Interstitials preloaded by LoadAdMobInterstitialAd, one per "decide" path. Each stays null
     * until its load succeeds, and it is set back to null when the load fails or once the ad has
     * been shown.
     */
    InterstitialAd admob_interstitial;
    AdManagerInterstitialAd admanager_interstitial;
    AdManagerAdRequest adx_rectangle_banner_adRequest, admanager_interstitial_adRequest, admanager_native_ad_request;
    AdManagerAdView adx_adView_rectangle_banner;

    ImageView iv_back;
    LinearLayout ll_refresh_wifi, ll_refresh_mobile_network;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setview();
    }

    private void setview() {
        setContentView(R.layout.activity_refresh_network);
        myPref = new MyPref(this);

        // Sets the static open-ad flag as soon as the screen is built. The settings buttons,
        // BackScreen and DisplayInterstitialAd also write this flag.
        EUGeneralHelper.is_show_open_ad = true;
        EUGeneralClass.BottomNavigationColor_Splash_Screen(this);

        iv_back = findViewById(R.id.iv_back);
        // The activity itself handles clicks for the back arrow and both rows, and onClick
        // dispatches on the clicked view's id.
        iv_back.setOnClickListener(this);
        ll_refresh_wifi = findViewById(R.id.ll_refresh_wifi);
        ll_refresh_wifi.setOnClickListener(this);
        ll_refresh_mobile_network = findViewById(R.id.ll_refresh_mobile_network);
        ll_refresh_mobile_network.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each row builds a new dialog on every tap, so repeated taps create separate dialogs; ids
        // not listed here do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                // The back arrow uses the same onBackPressed path as the system back key, so it
                // can also trigger the interstitial.
                onBackPressed();
                break;
            case R.id.ll_refresh_wifi:
                final Dialog dialog_refresh_wifi = new Dialog(this, R.style.TransparentBackground);
                // requestWindowFeature has to come before setContentView, or the dialog window
                // throws once content has been added.
                dialog_refresh_wifi.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog_refresh_wifi.setContentView(R.layout.dialog_refreshwifi);
                // Both dialog layouts use the same button ids, so the mobile-data dialog below
                // looks up its buttons the same way.
                Button Wifi_btn_yes = dialog_refresh_wifi.findViewById(R.id.dialog_conform_btn_yes);
                Button Wifi_btn_no = dialog_refresh_wifi.findViewById(R.id.dialog_conform_btn_no);
                Wifi_btn_yes.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View Wifi_yes) {

                        try {
                            // If no activity handles the Wi-Fi settings action, startActivity
                            // throws ActivityNotFoundException. The flag assignment is then
                            // skipped and only the stack trace is printed, and the dialog is
                            // dismissed in both cases.
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            EUGeneralHelper.is_show_open_ad = true;
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        dialog_refresh_wifi.dismiss();
                    }
                });
                Wifi_btn_no.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View Wifi_No) {
                        dialog_refresh_wifi.dismiss();
                    }
                });
                dialog_refresh_wifi.show();
                break;
            case R.id.ll_refresh_mobile_network:
                final Dialog dialog_refresh_mobile_data = new Dialog(this, R.style.TransparentBackground);
                dialog_refresh_mobile_data.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog_refresh_mobile_data.setContentView(R.layout.dialog_refresh_date_network);
                Button Mobile_btn_yes = dialog_refresh_mobile_data.findViewById(R.id.dialog_conform_btn_yes);
                Button Mobile_btn_no = dialog_refresh_mobile_data.findViewById(R.id.dialog_conform_btn_no);
                Mobile_btn_yes.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View Mobile_yes) {
                        try {
                            // The mobile-data row opens the airplane-mode settings screen, with
                            // the same ActivityNotFoundException handling as the Wi-Fi branch.
                            startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                            EUGeneralHelper.is_show_open_ad = true;
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        dialog_refresh_mobile_data.dismiss();
                    }
                });
                Mobile_btn_no.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View Mobile_no) {
                        dialog_refresh_mobile_data.dismiss();
                    }
                });
                dialog_refresh_mobile_data.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        // super.onResume and all ad setup share one try block, so a failure in reading preferences
        // or starting ads is caught here and not reported.
        try {
            super.onResume();
            // The choice is read before AdMobConsent runs, so LoadAd always sees the value stored
            // at this resume.
            value = myPref.getPref("RefreshNetworkActivity", "");
            AdMobConsent();
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Decision order: if REMOVE_ADS is true, both containers are hidden. Otherwise an offline
     * device also hides them, and only an online device goes on to AdsProcess. For example,
     * REMOVE_ADS false while offline gives HideViews.
     */
    private void AdMobConsent() {
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            HideViews();
        } else {
            if (EUGeneralClass.isOnline(RefreshNetworkActivity.this)) {
                AdsProcess();
            } else {
                HideViews();
            }
        }
    }

    private void AdsProcess() {
        // Ads load only when GOOGLE_PLAY_STORE_USER_ONLY is true. When it is true and
        // Check_R0_N1_RN2_NR3 equals "5", nothing is loaded and nothing is hidden, so both
        // containers keep their current visibility.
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
            // The interstitial is requested first, whatever the value, so a later back press can
            // show it even when no native ad or banner is placed.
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

    /**
     * Sets both ad containers to GONE; used for the no-ads, offline and non-Play-Store cases.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
        rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
    }

    private void Load_Rectangle_Banner_Ad() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // A missing "decide" preference defaults to "0", so the Ad Manager view with the
            // ADX_rectangle_banner unit is the default. Any other value uses an AdMob AdView with
            // ADMOB_rectangle_banner.
            if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder().build();
                }

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                // Showing the banner slot and hiding the native slot means the two are not visible
                // together after this call.
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);
                // This runs on every resume, so the old children are removed first; otherwise
                // banners from earlier resumes would stack up in the container.
                rel_ad_layout_rectangle_banner.removeAllViews();
                adx_adView_rectangle_banner = new AdManagerAdView(RefreshNetworkActivity.this);
                adx_adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adx_adView_rectangle_banner.setAdUnitId(myPref.getPref("ADX_rectangle_banner", ""));
                // loadAd is asynchronous: the view is added right away and fills in once the ad
                // arrives.
                adx_adView_rectangle_banner.loadAd(adx_rectangle_banner_adRequest);

                // MEDIUM_RECTANGLE is the fixed 300x250 dp size. Inside the container the view
                // gets full width and wrap_content height.
                RelativeLayout.LayoutParams mParams_rectangle_banner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adx_adView_rectangle_banner, mParams_rectangle_banner);
            } else {
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    rectangle_banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    rectangle_banner_adRequest = new AdRequest.Builder().build();
                }

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);
                rel_ad_layout_rectangle_banner.removeAllViews();
                adView_rectangle_banner = new AdView(RefreshNetworkActivity.this);
                adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView_rectangle_banner.setAdUnitId(myPref.getPref("ADMOB_rectangle_banner", ""));
                adView_rectangle_banner.loadAd(rectangle_banner_adRequest);

                RelativeLayout.LayoutParams mParams_rectangle_banner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adView_rectangle_banner, mParams_rectangle_banner);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The unit id and the request type both follow "decide": "0" uses adx_native with an
     * AdManagerAdRequest, and any other value uses ADMOB_native with an AdRequest. The ad is
     * placed only in the onNativeAdLoaded callback. A failed load is only logged and leaves the
     * container visibility unchanged.
     */
    private void LoadAdMobNativeAd() {
        AdLoader.Builder builder;
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            builder = new AdLoader.Builder(RefreshNetworkActivity.this, myPref.getPref("adx_native", ""));
        } else {
            builder = new AdLoader.Builder(RefreshNetworkActivity.this, myPref.getPref("ADMOB_native", ""));
        }

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // On success the native slot is shown and the banner slot hidden, the reverse of
                // Load_Rectangle_Banner_Ad.
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.VISIBLE);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
                FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                frameLayout.setBackground(getResources().getDrawable(R.drawable.big_native_background));
                // The template is inflated with a null parent, which the lint suppression covers.
                // frameLayout is cleared before the view is added, so only the newest native ad
                // view remains.
                @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_ad_medium_new_template, null);
                PopulateAdMobNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Video creatives start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();

        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                admanager_native_ad_request = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                admanager_native_ad_request = new AdManagerAdRequest.Builder().build();
            }
            adLoader.loadAd(admanager_native_ad_request);
        } else {
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                admob_native_ad_request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                admob_native_ad_request = new AdRequest.Builder().build();
            }
            adLoader.loadAd(admob_native_ad_request);
        }
    }

    /**
     * Registers each template view with the NativeAdView so the SDK can link the assets to the ad,
     * fills in the text and icon, and calls setNativeAd last, after every asset view is
     * registered. The icon, headline, body and tertiary views are disabled, while the
     * call-to-action button stays enabled.
     */
    private void PopulateAdMobNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        ad_mob_native_ad = nativeAd;

        View iconView = adView.findViewById(R.id.ad_app_icon);
        iconView.setEnabled(false);
        View headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setEnabled(false);
        View bodyView = adView.findViewById(R.id.ad_body);
        bodyView.setEnabled(false);
        View tertiaryView = adView.findViewById(R.id.tertiary);
        tertiaryView.setEnabled(false);
        View callToActionView = adView.findViewById(R.id.ad_call_to_action);

        adView.setIconView(iconView);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        // tertiaryView is first registered as the advertiser view and may be re-registered below
        // as the store view, depending on which text the ad provides.
        adView.setAdvertiserView(tertiaryView);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        TextView advertiser_start_txt = (TextView) (adView.getAdvertiserView());
        TextView body_start_txt = (TextView) (adView.getBodyView());
        Button cta_start_txt = (Button) (adView.getCallToActionView());

        ((TextView) headlineView).setText(nativeAd.getHeadline());
        body_start_txt.setText(nativeAd.getBody());
        cta_start_txt.setText(nativeAd.getCallToAction());
        // This advertiser text is replaced further down by advertiser_start_data.
        advertiser_start_txt.setText(nativeAd.getAdvertiser());

        // Icons are optional in native ads, so a null icon hides the image view instead of being
        // dereferenced.
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) iconView).setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        // Picks the tertiary text. It is the store when the store is set and the advertiser is
        // empty, otherwise the advertiser if set, otherwise "". For example, store "S" with an
        // empty advertiser shows "S"; store "S" with advertiser "A" shows "A", because
        // adHasOnlyStore is then false.
        String advertiser_start_data = "";
        if (adHasOnlyStore(nativeAd)) {
            adView.setStoreView(tertiaryView);
            advertiser_start_data = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(tertiaryView);
            advertiser_start_data = nativeAd.getAdvertiser();
        }
        advertiser_start_txt.setText(advertiser_start_data);

        // Body visibility follows the text just set from getBody(), so an empty body hides the
        // view.
        if (body_start_txt.getText().toString().isEmpty()) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing advertiser counts as empty here.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each ad object is released only if it was created; the fields stay null for ads that
        // were never loaded.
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
        super.onPause();
        // Releases the same three ad objects as onDestroy. LoadAd requests new ones on the next
        // resume, so ads are fetched again each time the screen returns to the foreground.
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

    /**
     * Starts an asynchronous interstitial load, and the callback stores the result in the field
     * for the selected path. ShowAdMobInterstitialAd can only show the ad if loading finished
     * before the back press.
     */
    private void LoadAdMobInterstitialAd() {
        try {
            Bundle extras = new Bundle();
            // As for the banner and native requests, "npa"="1" is attached only when
            // SHOW_NON_PERSONALIZE_ADS is true.
            extras.putString("npa", "1");
            if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    admanager_interstitial_adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    admanager_interstitial_adRequest = new AdManagerAdRequest.Builder().build();
                }
                AdManagerInterstitialAd.load(
                        RefreshNetworkActivity.this,
                        myPref.getPref("adx_interstitial", ""),
                        admanager_interstitial_adRequest,
                        new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                                admanager_interstitial = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Clearing the field on failure makes ShowAdMobInterstitialAd fall
                                // back to BackScreen.
                                admanager_interstitial = null;
                            }
                        });
            } else {
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    admob_interstitial_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    admob_interstitial_adRequest = new AdRequest.Builder().build();
                }
                InterstitialAd.load(RefreshNetworkActivity.this, myPref.getPref("ADMOB_interstitial", ""), admob_interstitial_adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                admob_interstitial = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                admob_interstitial = null;
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the interstitial only when one is loaded for the selected "decide" path and the app
     * process is at least STARTED; otherwise it just finishes. For example, decide "1" with
     * admob_interstitial still null goes straight to BackScreen.
     */
    private void ShowAdMobInterstitialAd() {
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            if (admanager_interstitial != null) {
                // ProcessLifecycleOwner reports the app-wide state rather than this activity's, so
                // no full-screen ad is shown while the whole app is in the background.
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

    /**
     * Callers reach this only after ShowAdMobInterstitialAd has found the matching field non-null.
     * BackScreen runs first and finishes this activity, and the ad is then shown from it.
     * Afterwards is_show_open_ad is set to false, overriding the true that BackScreen set.
     */
    private void DisplayInterstitialAd() {
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            if (admanager_interstitial != null) {
                admanager_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the field once the ad appears keeps the same interstitial from
                        // being reused.
                        admanager_interstitial = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }
            BackScreen();
            admanager_interstitial.show(RefreshNetworkActivity.this);
            EUGeneralHelper.is_show_open_ad = false;
        } else {
            if (admob_interstitial != null) {
                admob_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        admob_interstitial = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }
            BackScreen();
            admob_interstitial.show(RefreshNetworkActivity.this);
            EUGeneralHelper.is_show_open_ad = false;
        }
    }

    @Override
    public void onBackPressed() {
        // A non-Play-Store user, or one with REMOVE_ADS true, finishes directly; only a Play Store
        // user with ads enabled goes through ShowAdMobInterstitialAd. super.onBackPressed is not
        // called, so every path closes the screen through finish() in BackScreen.
        if(FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY",false)){
            if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                BackScreen();
            } else {
                ShowAdMobInterstitialAd();
            }
        }else {
            BackScreen();
        }
    }

    /**
     * Common exit: sets is_show_open_ad to true, then finish() ends the activity, which leads to
     * the onPause and onDestroy ad cleanup.
     */
    private void BackScreen(){
        EUGeneralHelper.is_show_open_ad=true;
        finish();
    }
}
