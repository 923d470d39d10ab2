/*
 * A home screen that sends taps on four tiles and the back action to other screens, sometimes
 * showing a full-screen interstitial ad first, and shows a native ad block. Each tap records its
 * target in action_name, then either opens the screen directly when the stored REMOVE_ADS flag is
 * set or goes through ShowAdMobInterstitialAd, which ends in NextScreen reading action_name back.
 * On resume AdMobConsent uses stored flags and connectivity to decide whether to hide the ad area,
 * start the consent process, or load both ad kinds through AdsProcess. The loaded ads are held in
 * fields shared by the load callbacks, the show path and the pause and destroy handlers.
 */
package com.melbelia.auto.signal.refresher.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melbelia.auto.signal.refresher.Activity.SignalStrengthActivity;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.ConstantMethod;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout rl_refresh_signal, rl_phone_info, rl_storage_info, rl_signal_info;
    ImageView iv_back;
    Activity home_activity = null;
    /**
     * Holds the pending destination between a tap and NextScreen; it starts as BACK, so a
     * NextScreen call before any tap opens StartActivity.
     */
    String action_name = "back";
    MyPref myPref;

    /**
     * Route keys that NextScreen matches case-insensitively; a value of action_name outside this
     * set makes NextScreen start nothing.
     */
    String BACK = "back", REFRESH_SIGNAL = "refresh_signal", PHONE_INFO = "phone_info",
            STORAGE_INFO = "storage_info", SIGNAL_INFO = "signal_info";

    /**
     * Only assigned in HideViews and onNativeAdLoaded. onPause uses it only when a native ad is
     * held, and a native ad is stored only after onNativeAdLoaded has assigned this field.
     */
    RelativeLayout rel_native_ad;

    /**
     * Set by the load callback and cleared on load failure or once shown, so each loaded
     * interstitial is shown at most once.
     */
    InterstitialAd ad_mob_interstitial;
    AdRequest interstitial_adRequest;

    NativeAd ad_mob_native_ad;
    AdRequest native_ad_request;

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so back does not run the default handling here; it
        // opens StartActivity, with an ad first when ads are enabled.
        boolean blnRemoveAds = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        action_name = BACK;

        if (!blnRemoveAds) {
            ShowAdMobInterstitialAd();
        } else {
            Start_Activity();
        }
    }

    @Override
    public void onClick(View v) {
        boolean blnRemoveAds = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // The back icon delegates to onBackPressed so both back paths share one ad decision; each
        // tile sets action_name before the ad call because NextScreen reads it afterwards.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_refresh_signal:
                action_name = REFRESH_SIGNAL;
                if (!blnRemoveAds) {
                    ShowAdMobInterstitialAd();
                } else {
                    Refresh_Signal_Activity();
                }
                break;
            case R.id.rl_phone_info:
                action_name = PHONE_INFO;
                if (!blnRemoveAds) {
                    ShowAdMobInterstitialAd();
                } else {
                    Phone_Info_Activity();
                }
                break;
            case R.id.rl_storage_info:
                action_name = STORAGE_INFO;
                if (!blnRemoveAds) {
                    ShowAdMobInterstitialAd();
                } else {
                    Storage_Info_Activity();
                }
                break;
            case R.id.rl_signal_info:
                action_name = SIGNAL_INFO;
                if (!blnRemoveAds) {
                    ShowAdMobInterstitialAd();
                } else {
                    Signal_Info_Activity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myPref = new MyPref(this);
        ConstantMethod.BottomNavigationColor(this);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        rl_refresh_signal = findViewById(R.id.rl_refresh_signal);
        rl_refresh_signal.setOnClickListener(this);

        rl_phone_info = findViewById(R.id.rl_phone_info);
        rl_phone_info.setOnClickListener(this);

        rl_storage_info = findViewById(R.id.rl_storage_info);
        rl_storage_info.setOnClickListener(this);

        rl_signal_info = findViewById(R.id.rl_signal_info);
        rl_signal_info.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Ads are decided again on each resume, so a native ad destroyed in onPause is
            // requested anew and a fresh interstitial is loaded.
            AdMobConsent();
        } catch (Exception ex) {
            ex.toString();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad_mob_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            ad_mob_native_ad.destroy();
        }
    }

    /**
     * Method to destroy ad on pause
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Only acts if a native ad was loaded and populated; if none is held the ad area is left
        // as it is.
        if (ad_mob_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            ad_mob_native_ad.destroy();
            // The destroyed ad leaves the screen; onResume requests a new one.
            ad_mob_native_ad = null;
            rel_native_ad.setVisibility(View.GONE);
        }
    }

    /**
     * Decision order: REMOVE_ADS hides the area; offline hides it; an EEA user without
     * ADS_CONSENT_SET goes to the consent process and loads nothing here; everyone else reaches
     * AdsProcess. Example: online, EEA_USER true, ADS_CONSENT_SET false leads to DoConsentProcess
     * only.
     */
    private void AdMobConsent() {
        boolean blnRemoveAds = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        if (blnRemoveAds) {
            HideViews();
        } else {
            if (EUGeneralClass.isOnline(MainActivity.this)) {
                boolean blnEEA = FastSave.getInstance().getBoolean("EEA_USER", false);
                if (blnEEA) {
                    boolean blnAdsConsentSetup = FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    if (blnAdsConsentSetup) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(MainActivity.this, MainActivity.this);
                    }
                } else {
                    AdsProcess();
                }
            } else {
                HideViews();
            }
        }
    }

    private void AdsProcess() {
        // Ads load only when GOOGLE_PLAY_STORE_USER_ONLY is stored true; with the default false
        // the ad area is hidden.
        boolean blnPlayStoreUser = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if (blnPlayStoreUser) {
            LoadAdMobNativeAd();
            LoadAdMobInterstitialAd();
        } else {
            HideViews();
        }
    }

    private void HideViews() {
        // Looks the container up each time, so the field is filled even when no native ad ever
        // loads.
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
    }

    private void LoadAdMobInterstitialAd() {
        try {
            // The bundle with "npa" set to "1" is built every time but attached to the request
            // only when SHOW_NON_PERSONALIZE_ADS is true.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            boolean blnNonPersonalAds = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
            if (blnNonPersonalAds) {
                interstitial_adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                interstitial_adRequest = new AdRequest.Builder().build();
            }

            // The ad unit id comes from MyPref key "adx_interstitial" with an empty default.
            // Loading is asynchronous, so a tap before onAdLoaded finds the field null and goes
            // straight to NextScreen.
            InterstitialAd.load(
                    MainActivity.this,
                    myPref.getPref("adx_interstitial", ""),
                    interstitial_adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd adMobInterstitial) {
                            ad_mob_interstitial = adMobInterstitial;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            ad_mob_interstitial = null;
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void LoadAdMobNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, myPref.getPref("adx_native", ""));

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Shows the container, inflates the template and replaces any earlier
                        // child, so repeated loads on each resume do not stack ad views.
                        rel_native_ad = findViewById(R.id.ad_layout);
                        rel_native_ad.setVisibility(View.VISIBLE);

                        FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                        frameLayout.setBackground(getResources().getDrawable(R.drawable.big_native_background));
                        NativeAdView adMobNativeAdView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.admob_native_ad_big_template, null);
                        PopulateAdMobNativeAdView(nativeAd, adMobNativeAdView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adMobNativeAdView);
                    }
                });

        // Video assets in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            // A failed load is only logged; the container keeps whatever visibility it already
            // had.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();

        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        boolean blnNonPersonalAds = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        if (blnNonPersonalAds) {
            native_ad_request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            native_ad_request = new AdRequest.Builder().build();
        }

        adLoader.loadAd(native_ad_request);
    }

    private void ShowAdMobInterstitialAd() {
        if (ad_mob_interstitial != null) {
            // The ad is shown only while the app process is at least STARTED; otherwise navigation
            // happens without an ad.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                DisplayInterstitialAd();
            } else {
                NextScreen();
            }
        } else {
            NextScreen();
        }
    }

    private void DisplayInterstitialAd() {
        if (ad_mob_interstitial != null) {
            ad_mob_interstitial.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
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
                            // Clearing here means later taps navigate directly until the next load
                            // on resume.
                            ad_mob_interstitial = null;
                            Log.e("TAG", "The ad was shown.");
                        }
                    });
        }

        // The target screen is started before show is called, so it is already underneath when the
        // ad is dismissed; the dismiss callback itself only logs.
        NextScreen();
        // Not covered by the null check above; the only caller reaches this method after checking
        // that the interstitial is non-null.
        ad_mob_interstitial.show(this);
        EUGeneralHelper.is_show_open_ad = false;
    }

    private void NextScreen() {
        // Dispatches on the key stored by the last tap or back press; a value matching no key does
        // nothing.
        if (action_name.equalsIgnoreCase(BACK)) {
            Start_Activity();
        } else if (action_name.equalsIgnoreCase(REFRESH_SIGNAL)) {
            Refresh_Signal_Activity();
        } else if (action_name.equalsIgnoreCase(PHONE_INFO)) {
            Phone_Info_Activity();
        } else if (action_name.equalsIgnoreCase(STORAGE_INFO)) {
            Storage_Info_Activity();
        } else if (action_name.equalsIgnoreCase(SIGNAL_INFO)) {
            Signal_Info_Activity();
        }
    }

    /**
     * Each of these helpers starts a new screen without finishing this one.
     */
    public void Start_Activity() {
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
    }

    public void Refresh_Signal_Activity() {
        Intent intent = new Intent(this, RefreshSignalActivity.class);
        startActivity(intent);
    }

    public void Phone_Info_Activity() {
        Intent intent = new Intent(this, PhoneInfoActivity.class);
        startActivity(intent);
    }

    public void Storage_Info_Activity() {
        Intent intent = new Intent(this, StorageInfoActivity.class);
        startActivity(intent);
    }

    public void Signal_Info_Activity() {
        Intent intent = new Intent(this, SignalStrengthActivity.class);
        startActivity(intent);
    }

    /**
     * This method is used to display ad mob native ad
     **/
    private void PopulateAdMobNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Kept so onPause and onDestroy can destroy it later.
        ad_mob_native_ad = nativeAd;

        // Each asset view is looked up in the inflated template; these views are disabled before
        // being handed to the ad view.
        View adAppIconView = adView.findViewById(R.id.ad_app_icon);
        adAppIconView.setEnabled(false);

        View adHeadlineView = adView.findViewById(R.id.ad_headline);
        adHeadlineView.setEnabled(false);

        View adBodyView = adView.findViewById(R.id.ad_body);
        adBodyView.setEnabled(false);

        View adAdvertiserView = adView.findViewById(R.id.tertiary);
        adAdvertiserView.setEnabled(false);

        View adCallToActionView = adView.findViewById(R.id.ad_call_to_action);
        // The tertiary view is registered as the advertiser view here and may be registered again
        // as the store view below.
        adView.setIconView(adAppIconView);
        adView.setHeadlineView(adHeadlineView);
        adView.setBodyView(adBodyView);
        adView.setCallToActionView(adCallToActionView);
        adView.setAdvertiserView(adAdvertiserView);

        View adMediaView = adView.findViewById(R.id.ad_media);
        adMediaView.setEnabled(false);

        adView.setMediaView((MediaView) adMediaView);

        ((TextView) adHeadlineView).setText(nativeAd.getHeadline());
        ((TextView) adBodyView).setText(nativeAd.getBody());
        ((Button) adCallToActionView).setText(nativeAd.getCallToAction());
        ((TextView) adAdvertiserView).setText(nativeAd.getAdvertiser());

        // The icon view is hidden when the ad has no icon and shown with its drawable otherwise.
        if (nativeAd.getIcon() == null) {
            adAppIconView.setVisibility(View.GONE);
        } else {
            ((ImageView) adAppIconView)
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
            adAppIconView.setVisibility(View.VISIBLE);
        }

        // The tertiary text is overwritten with the store name when the ad has only a store, with
        // the advertiser when one is present, and with an empty string otherwise. Example: store
        // set and advertiser empty gives the store name, registered as the store view.
        String adStore = "";

        if (adHasOnlyStore(nativeAd)) {
            adView.setStoreView(adAdvertiserView);
            adStore = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(adAdvertiserView);
            adStore = nativeAd.getAdvertiser();
        }
        ((TextView) adAdvertiserView).setText(adStore);
        // The body view is made visible whether or not the ad has body text.
        adBodyView.setVisibility(View.VISIBLE);
        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * True only when the store text is non-empty and the advertiser is empty or null;
     * TextUtils.isEmpty treats null as empty.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }
}
