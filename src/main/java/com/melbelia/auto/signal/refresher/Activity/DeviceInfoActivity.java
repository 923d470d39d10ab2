/*
 * Shows the device's build properties (brand, model, kernel and build version, build id,
 * fingerprint, API level, device and display strings) in text views, and places one adaptive
 * banner ad in the ad_layout container. The banner is decided again on each onResume. AdMobConsent
 * checks stored flags and connectivity, AdsProcess and LoadAd apply two more stored gates, and
 * LoadAdMobBannerAd builds either an Ad Manager or an AdMob banner sized by getAdSize. The banner
 * from the last load is kept in banner_adView so that the next load or onDestroy can release it.
 * The back icon and the back key both end in onBackPressed, which finishes the screen.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

public class DeviceInfoActivity extends BaseActivity implements View.OnClickListener {

    ImageView iv_back;
    TextView tv_os_api_level_value, tv_os_version_value, tv_model_value, tv_brand_value,tv_build_id_value,tv_fingerprint_value,tv_device_value,tv_display_value;

    RelativeLayout rel_ad_layout;
    AdRequest banner_adRequest;
    MyPref myPref;
    AdManagerAdRequest admanager_banner_request;
    /**
     * The banner of the last resume, destroyed when the next one replaces it or the screen ends.
     */
    BaseAdView banner_adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);

        // MyPref is built here, before any ad method runs, because AdsProcess, LoadAd and
        // LoadAdMobBannerAd all read from it.
        myPref = new MyPref(this);

        EUGeneralHelper.is_show_open_ad = true;

        EUGeneralClass.BottomNavigationColor_Splash_Screen(this);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_brand_value = findViewById(R.id.tv_brand_value);
        tv_brand_value.setText(Build.BRAND);
        // Selecting each value view is what starts marquee scrolling for long strings when the
        // layout uses that ellipsize mode.
        tv_brand_value.setSelected(true);

        tv_model_value = findViewById(R.id.tv_model_value);
        tv_model_value.setText(Build.MODEL);
        tv_model_value.setSelected(true);

        tv_os_version_value = findViewById(R.id.tv_os_version_value);
        // On Android the os.version system property holds the kernel version, and the incremental
        // build string follows it in parentheses.
        tv_os_version_value.setText(System.getProperties().getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")");
        tv_os_version_value.setSelected(true);

        tv_build_id_value = findViewById(R.id.tv_build_id_value);
        tv_build_id_value.setText(Build.ID);
        tv_build_id_value.setSelected(true);

        tv_fingerprint_value = findViewById(R.id.tv_fingerprint_value);
        tv_fingerprint_value.setText(Build.FINGERPRINT);
        tv_fingerprint_value.setSelected(true);

        tv_os_api_level_value = findViewById(R.id.tv_os_api_level_value);
        // Concatenating with "" turns the int into text, because setText given a bare int would
        // treat it as a string resource id.
        tv_os_api_level_value.setText("" + Build.VERSION.SDK_INT);
        tv_os_api_level_value.setSelected(true);

        tv_device_value = findViewById(R.id.tv_device_value);
        tv_device_value.setText(Build.DEVICE);
        tv_device_value.setSelected(true);

        tv_display_value = findViewById(R.id.tv_display_value);
        tv_display_value.setText(Build.DISPLAY);
        tv_display_value.setSelected(true);
    }

    @Override
    protected void onResume() {
        // Ad setup runs on every resume rather than once in onCreate, so the banner appears or
        // hides as connectivity and stored flags change. Exceptions are caught so that a failed ad
        // setup still leaves the device values usable.
        try {
            super.onResume();
            AdMobConsent();
        } catch (Exception e) {
            e.toString();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever banner the last load created; this is null when no banner was ever
        // loaded, for example when ads were hidden.
        if (banner_adView != null) {
            banner_adView.destroy();
        }
    }

    /*
     * Show and Initialize Banner
     * */
    private void AdMobConsent() {
        // The gates run in order. Removed ads or no connection hide the container. A user not
        // flagged as EEA, or one whose consent is already stored, goes on to AdsProcess. An EEA
        // user without stored consent is sent to DoConsentProcess, and no ad loads on this pass.
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            HideViews();
        } else if (!EUGeneralClass.isOnline(this)) {
            HideViews();
        } else if (!FastSave.getInstance().getBoolean("EEA_USER", false)) {
            AdsProcess();
        } else if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
            AdsProcess();
        } else {
            EUGeneralClass.DoConsentProcess(this);
        }
    }

    private void AdsProcess() {
        // Ads load only when GOOGLE_PLAY_STORE_USER_ONLY is set; otherwise the container is
        // hidden. A Check_R0_N1_RN2_NR3 value of "5" skips loading but leaves the container's
        // visibility as it was.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            if (!myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("5")) {
                LoadAd();
            }
        } else {
            HideViews();
        }
    }

    /*
     * Check Condition For Random then Which Ad Show
     * */
    private void LoadAd() {
        try {
            // A value of "4" also skips the banner; any other value, including the empty default,
            // loads it.
            if (!myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("4")) {
                LoadAdMobBannerAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Show Banner Code
     * */
    private void LoadAdMobBannerAd() {
        Bundle extras = new Bundle();
        // The npa extra set to "1" asks the AdMob adapter for non-personalised ads; the bundle is
        // attached only when SHOW_NON_PERSONALIZE_ADS is set.
        extras.putString("npa", "1");
        // Destroying the previous banner first keeps at most one live banner, since each resume
        // builds a new one.
        if (banner_adView != null) {
            banner_adView.destroy();
        }

        // A "decide" value of "0", which is also the default, selects an Ad Manager banner with
        // the adx_banner unit. Any other value selects an AdMob banner with the ADMOB_banner unit.
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                admanager_banner_request = new AdManagerAdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                admanager_banner_request = new AdManagerAdRequest.Builder()
                        .build();
            }

            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.setVisibility(View.VISIBLE);
            // Clearing the container drops the view added on the previous resume before the new
            // banner is attached.
            rel_ad_layout.removeAllViews();

            AdManagerAdView ad_manager_adView = new AdManagerAdView(this);
            ad_manager_adView.setAdSize(getAdSize());
            ad_manager_adView.setAdUnitId(myPref.getPref("adx_banner", ""));
            ad_manager_adView.loadAd(admanager_banner_request);
            // Stored before attaching so that onDestroy or the next load can destroy it.
            banner_adView = ad_manager_adView;

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.addView(ad_manager_adView, rlp);

        } else {
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                banner_adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                banner_adRequest = new AdRequest.Builder()
                        .build();
            }

            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.setVisibility(View.VISIBLE);
            rel_ad_layout.removeAllViews();

            AdView adView = new AdView(this);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(myPref.getPref("ADMOB_banner", ""));
            adView.loadAd(banner_adRequest);
            banner_adView = adView;

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.addView(adView, rlp);
        }


    }

    /*
     * Set Ad Size
     * */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts the full display width from pixels to dp, since the adaptive size call takes
        // dp. For example, 1080 px at density 2.75 gives (int) 392.7 = 392 dp, and the SDK chooses
        // the banner height for that width in the current orientation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /*
     * Hide the ad layout when ads can't or shouldn't be shown
     * */
    private void HideViews() {
        // Only the banner container is hidden; the device values stay on screen.
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling: it sets the shared flag and finishes this screen
        // without calling super.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
    }
}
