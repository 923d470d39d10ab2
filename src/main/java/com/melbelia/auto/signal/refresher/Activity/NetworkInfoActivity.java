/*
 * Reads the current Wi-Fi connection once, in onCreate. It shows the SSID, IP address and a signal
 * percentage, and adds MAC, BSSID, link speed and raw RSSI only when fine-location permission is
 * granted. On every onResume it reads a per-screen ad choice from the NetworkInfoActivity
 * preference into value. It then runs stored-flag and consent gates before loading either a native
 * ad ("n") or a medium-rectangle banner ("r") into one of two containers, hiding the other. The
 * loaded native ad and both banner views are kept in fields so that onPause and onDestroy can
 * destroy them. A static field points at the resumed instance until it is destroyed.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

public class NetworkInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Reassigned to this instance on every onResume and cleared in onDestroy.
     */
    public static Activity network_info_activity;
    TextView tv_wifi_name, tv_wifi_ip, tv_mac_ip, tv_bssid, tv_link_speed, tv_rssi, tv_wifi_perchantage;
    ImageView iv_back;
    RelativeLayout rel_native_ad, rel_ad_layout_rectangle_banner;
    NativeAd ad_mob_native_ad;
    AdRequest admob_native_ad_request;
    MyPref myPref;
    AdManagerAdRequest admanager_native_ad_request;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_info);
        myPref = new MyPref(this);

        EUGeneralClass.BottomNavigationColor_Splash_Screen(this);
        EUGeneralHelper.is_show_open_ad = true;

        tv_wifi_name = findViewById(R.id.tv_wifi_name);
        tv_wifi_perchantage = findViewById(R.id.tv_wifi_perchantage);
        tv_wifi_ip = findViewById(R.id.tv_wifi_ip);
        tv_mac_ip = findViewById(R.id.tv_mac_ip);
        tv_bssid = findViewById(R.id.tv_bssid);
        tv_link_speed = findViewById(R.id.tv_link_speed);
        tv_rssi = findViewById(R.id.tv_rssi);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        // The connection is read only here, so the shown values reflect the moment the screen was
        // created and are not refreshed while it stays open.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            int rssi = wifiInfo.getRssi();

            // The percentage comes from the same RSSI that is later shown raw in tv_rssi.
            tv_wifi_perchantage.setText(wifiPercentage(rssi) + "%");

            String ssid = wifiInfo.getSSID();

            // formatIpAddress turns the packed int address into dotted text; the connection info
            // is fetched a second time here instead of reusing wifiInfo.
            String ipAddress = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
            tv_wifi_ip.setText(ipAddress);

            // getSSID returns the name as the platform gives it, usually wrapped in double quotes,
            // and it is shown unchanged.
            tv_wifi_name.setText(ssid);

            // Without fine-location permission onCreate returns here. MAC, BSSID, link speed and
            // RSSI then keep whatever text the layout gives them, while name, IP and percentage
            // are already set.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            tv_mac_ip.setText(wifiInfo.getMacAddress());
            tv_bssid.setText(wifiInfo.getBSSID());
            tv_link_speed.setText(wifiInfo.getLinkSpeed() + " Mbps");
            tv_rssi.setText(wifiInfo.getRssi() + " dB");
        }
    }

    public Integer wifiPercentage(int rssi) {
        //Scales rssi between -100 and -50 to 0-100%, 100% at -50 and above, 0% otherwise.
        int percentage = (rssi >= 0 ? 0 : (rssi <= -100 ? 0 : ((rssi < -50 ? ((rssi + 100) * 2) : 100))));
        return percentage;
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // value must be read before AdMobConsent runs, because LoadAd branches on it. A
            // missing preference gives "", and then neither ad type loads.
            value = myPref.getPref("NetworkInfoActivity", "");
            network_info_activity = NetworkInfoActivity.this;
            AdMobConsent();
        } catch (Exception e) {
            e.toString();
        }
    }


    /*
     * Show and initialize Native Ad
     * */

    private void AdMobConsent() {

        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            HideViews();
        } else if (!EUGeneralClass.isOnline(this)) {
            HideViews();
        } else if (!FastSave.getInstance().getBoolean("EEA_USER", false)) {
            AdsProcess();
        } else if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
            AdsProcess();
        } else {
            // An EEA user without stored consent goes to DoConsentProcess instead, and no ad loads
            // on this pass.
            EUGeneralClass.DoConsentProcess(this);
        }
    }

    /**
     * Holds the ad-type choice read in onResume: "n" selects the native ad and "r" the rectangle
     * banner, compared case-insensitively.
     */
    String value;

    private void AdsProcess() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            // A value of "5" skips loading without hiding either container; when
            // GOOGLE_PLAY_STORE_USER_ONLY is unset, both containers are hidden.
            if (!myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("5")) {
                LoadAd();
            }
        } else {
            HideViews();
        }
    }

    private void LoadAd() {
        try {
            // Any value other than "n" or "r" loads nothing and leaves container visibility
            // unchanged.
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
        // Both ad containers are hidden, which covers every no-ad outcome of the gates.
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
        rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
    }

    AdView adView_rectangle_banner;
    AdManagerAdView adx_adView_rectangle_banner;
    AdRequest rectangle_banner_adRequest;
    AdManagerAdRequest adx_rectangle_banner_adRequest;

    private void Load_Rectangle_Banner_Ad() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // A "decide" value of "0", which is also the default, picks an Ad Manager request with
            // the ADX_rectangle_banner unit; any other value picks an AdMob request with the
            // ADMOB_rectangle_banner unit. The npa extra, which asks for non-personalised ads, is
            // attached only when SHOW_NON_PERSONALIZE_ADS is set.
            if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {

                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else {
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder()
                            .build();
                }

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);
                rel_native_ad = findViewById(R.id.ad_layout);
                // Showing the rectangle container hides the native one, so only one ad slot is
                // visible at a time.
                rel_native_ad.setVisibility(View.GONE);

                // Removes the banner added on an earlier resume before a new one is attached. The
                // new view is stored in a field so that onPause and onDestroy can destroy it.
                rel_ad_layout_rectangle_banner.removeAllViews();

                adx_adView_rectangle_banner = new AdManagerAdView(NetworkInfoActivity.this);
                // MEDIUM_RECTANGLE is the SDK's fixed 300x250 dp size.
                adx_adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adx_adView_rectangle_banner.setAdUnitId(myPref.getPref("ADX_rectangle_banner", ""));
                adx_adView_rectangle_banner.loadAd(adx_rectangle_banner_adRequest);

                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adx_adView_rectangle_banner, rlp);
            } else {

                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    rectangle_banner_adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else {
                    rectangle_banner_adRequest = new AdRequest.Builder()
                            .build();
                }

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);

                rel_ad_layout_rectangle_banner.removeAllViews();

                adView_rectangle_banner = new AdView(NetworkInfoActivity.this);
                adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView_rectangle_banner.setAdUnitId(myPref.getPref("ADMOB_rectangle_banner", ""));
                adView_rectangle_banner.loadAd(rectangle_banner_adRequest);

                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adView_rectangle_banner, rlp);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LoadAdMobNativeAd() {
        AdLoader.Builder builder;

        // The loader's unit id follows the same "decide" value as the request type below: "0"
        // pairs adx_native with an Ad Manager request, and anything else pairs ADMOB_native with
        // an AdMob request.
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            builder = new AdLoader.Builder(this, myPref.getPref("adx_native", ""));
        } else {
            builder = new AdLoader.Builder(this, myPref.getPref("ADMOB_native", ""));
        }


        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // An ad that arrives after the screen is gone is released, not shown.
                        if (isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }
                        rel_native_ad = findViewById(R.id.ad_layout);
                        // A loaded native ad makes its own container visible and hides the
                        // rectangle container, mirroring the banner path.
                        rel_native_ad.setVisibility(View.VISIBLE);
                        rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
                        FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                        frameLayout.setBackground(getResources().getDrawable(R.drawable.big_native_background));
                        NativeAdView ad_mob_native_ad_view;

                        // The template is inflated without a parent. It is populated and
                        // registered before being put into native_ad_layout, and removeAllViews
                        // drops any earlier native view first.
                        ad_mob_native_ad_view = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_ad_medium_new_template, null);


                        PopulateAdMobNativeAdView(nativeAd, ad_mob_native_ad_view);

                        frameLayout.removeAllViews();
                        frameLayout.addView(ad_mob_native_ad_view);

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

        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed load is only logged, and both containers keep whatever
                        // visibility they had.
                        Log.e("Unified Native:", "Failed to load native ad!");
                    }
                }).build();

        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (myPref.getPref("decide","0").equalsIgnoreCase("0")) {

            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                admanager_native_ad_request = new AdManagerAdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                admanager_native_ad_request = new AdManagerAdRequest.Builder()
                        .build();
            }
            adLoader.loadAd(admanager_native_ad_request);
        } else {
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                admob_native_ad_request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                admob_native_ad_request = new AdRequest.Builder()
                        .build();
            }
            adLoader.loadAd(admob_native_ad_request);
        }
    }

    private void PopulateAdMobNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // The ad is kept in a field so that onPause and onDestroy can destroy it.
        ad_mob_native_ad = nativeAd;

        View Ad_headline = adView.findViewById(R.id.ad_headline);
        // The headline, icon, body and advertiser views are disabled, while the call-to-action
        // button stays enabled.
        Ad_headline.setEnabled(false);

        View Ad_app_icon = adView.findViewById(R.id.ad_app_icon);
        Ad_app_icon.setEnabled(false);

        View Ad_body = adView.findViewById(R.id.ad_body);
        Ad_body.setEnabled(false);

        View Ad_call_to_action = adView.findViewById(R.id.ad_call_to_action);

        View Ad_advertiser = adView.findViewById(R.id.tertiary);
        Ad_advertiser.setEnabled(false);

        // Each asset view is registered with the NativeAdView so that the SDK can attribute clicks
        // and impressions to it. setNativeAd at the end has to follow these registrations.
        adView.setIconView(Ad_app_icon);
        adView.setHeadlineView(Ad_headline);
        adView.setBodyView(Ad_body);
        adView.setCallToActionView(Ad_call_to_action);
        adView.setAdvertiserView(Ad_advertiser);

        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        adView.setMediaView(nativeAdMedia);

        ((TextView) Ad_headline).setText(nativeAd.getHeadline());
        ((TextView) Ad_body).setText(nativeAd.getBody());
        ((Button) Ad_call_to_action).setText(nativeAd.getCallToAction());
        ((TextView) Ad_advertiser).setText(nativeAd.getAdvertiser());

        String store = "";

        // With no icon asset, the icon view is removed from the layout rather than left blank.
        if (nativeAd.getIcon() == null) {
            Ad_app_icon.setVisibility(View.GONE);
        } else {
            ((ImageView) Ad_app_icon).setImageDrawable(nativeAd.getIcon().getDrawable());
            Ad_app_icon.setVisibility(View.VISIBLE);
        }

        // If the app is not available for download, check to see if the ad has an advertiser.
        if (adHasOnlyStore(nativeAd)) {
            adView.setStoreView(Ad_advertiser);
            store = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(Ad_advertiser);
            store = nativeAd.getAdvertiser();
        }

        ((TextView) Ad_advertiser).setText(store);
        Ad_body.setVisibility(View.VISIBLE);

        adView.setNativeAd(nativeAd);
    }


    // Checks if the ad is only a App Store promo
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        // Example: a non-empty store with a null or "" advertiser gives true. Both non-empty gives
        // false, so the caller takes the advertiser branch.
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so that it does not outlive this screen.
        network_info_activity = null;

        // Each ad object is released if it was ever created. The fields stay set after destroy, so
        // an object already destroyed in onPause is destroyed again here.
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

        // Ads are destroyed, not just paused, on every pause. The next onResume runs AdMobConsent
        // again and builds fresh ones.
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


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key and the back icon share BackScreen, which sets the shared flag and finishes
        // without calling super.
        BackScreen();
    }

    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
    }
}
