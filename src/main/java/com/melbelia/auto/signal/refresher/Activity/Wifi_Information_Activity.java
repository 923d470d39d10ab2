/*
 * Shows details of the connected Wi-Fi network (SSID, BSSID, link speed, signal, encryption,
 * channel, frequency, IP and DHCP DNS servers) and surrounds them with ads. onCreate only binds
 * views and click handlers. Each onResume re-reads the connection, picks the data or no-data
 * panel, registers a scan-results receiver that refreshes the details, and runs the ad chain
 * AdMobConsent, AdsProcess, LoadAd. The preference "decide" steers every ad call: "0" uses Ad
 * Manager classes and unit ids, and any other value uses the AdMob ones. onPause unregisters the
 * receiver and destroys the native and rectangle ads, and leaving through back may first show a
 * preloaded interstitial.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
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

import java.util.List;

/**
 * Most ad fields exist in both an Ad Manager and an AdMob form; which one a method fills depends
 * on the "decide" preference read at the time of that call.
 */
public class Wifi_Information_Activity extends BaseActivity {

    ImageView iv_back;
    TextView txtSsid;
    TextView txtBssid;
    TextView txtSpeed;
    TextView txtStrength;
    TextView txtEncryption;
    TextView txtChannel;
    TextView txtFrequency;
    TextView txtIp;
    TextView txtDns1;
    TextView txtDns2;
    /**
     * Recreated on every onResume and unregistered in onPause, so each visible period has exactly
     * one registration.
     */
    private WifiScanReceiver mWifiReceiver;
    WifiManager wifiManager;
    /**
     * Snapshot of the connection taken in onResume; showWifiDetails and the receiver read this
     * same object rather than querying the system again, so its values are as of the last resume.
     */
    WifiInfo wifiInfo;
    /**
     * SSID as the platform reports it, normally wrapped in double quotes; it is compared with the
     * unknown placeholder to choose between the two panels.
     */
    String ssid;
    RelativeLayout rl_no_data;
    RelativeLayout rl_data;
    Button dialog_conform_btn_yes;
    MyPref myPref;
    /**
     * Per-screen placement read in onResume from the preference keyed by this screen's name;
     * LoadAd compares it case-insensitively with "n" for native and "r" for rectangle banner.
     */
    String value;
    RelativeLayout rel_native_ad;
    RelativeLayout rel_ad_layout;
    RelativeLayout rel_ad_layout_rectangle_banner;

    AdManagerAdRequest admanager_banner_request;
    AdRequest banner_adRequest;
    AdManagerAdView adx_adView_rectangle_banner;
    AdView adView_rectangle_banner;
    /**
     * The banner of the last resume, destroyed when the next one replaces it or the screen ends.
     */
    BaseAdView banner_adView;
    AdManagerAdRequest adx_rectangle_banner_adRequest;
    AdRequest rectangle_banner_adRequest;
    /**
     * Held so onPause and onDestroy can destroy the native ad once it has been shown.
     */
    NativeAd ad_mob_native_ad;
    AdManagerAdRequest admanager_native_ad_request;
    AdRequest admob_native_ad_request;
    /**
     * Filled asynchronously by the load callback; it stays null until the load finishes, after a
     * failed load, and once the ad has been shown.
     */
    AdManagerInterstitialAd admanager_interstitial;
    AdRequest admob_interstitial_adRequest;
    /**
     * Same lifecycle as the Ad Manager interstitial, used when "decide" is not "0".
     */
    InterstitialAd admob_interstitial;
    AdManagerAdRequest admanager_interstitial_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_information);

        myPref = new MyPref(this);

        EUGeneralClass.BottomNavigationColor(this);

        // Sets a static flag on EUGeneralHelper on entry; DisplayInterstitialAd sets it false
        // after showing an interstitial and BackScreen sets it true again.
        EUGeneralHelper.is_show_open_ad = true;

        iv_back = findViewById(R.id.iv_back);
        txtSsid = findViewById(R.id.txt_ssid);
        txtBssid = findViewById(R.id.txt_bssid);
        txtSpeed = findViewById(R.id.txt_speed);
        txtStrength = findViewById(R.id.txt_strength);
        txtEncryption = findViewById(R.id.txt_encryption);
        txtChannel = findViewById(R.id.txt_channel);
        txtFrequency = findViewById(R.id.txt_frequency);
        txtIp = findViewById(R.id.txt_ip);
        txtDns1 = findViewById(R.id.txt_dns1);
        txtDns2 = findViewById(R.id.txt_dns2);

        rl_data = findViewById(R.id.rl_data);
        rl_no_data = findViewById(R.id.rl_no_data);

        dialog_conform_btn_yes = findViewById(R.id.dialog_conform_btn_yes);

        // This button sits on the no-data panel and opens the system Wi-Fi settings; when the user
        // comes back, onResume re-reads the connection and can switch to the data panel.
        dialog_conform_btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the back arrow gets the same interstitial
                // handling as the system back key.
                onBackPressed();
            }
        });

    }

    /**
     * Fills the data panel from wifiInfo and the latest scan results. Without fine location
     * permission it returns before writing any view, so the panel keeps its layout defaults. Link
     * speed, signal, frequency and IP come from the connection; encryption and channel come from
     * the scan entry whose BSSID equals the connected one.
     */
    private void showWifiDetails() {
        int link = wifiInfo.getLinkSpeed();
        String mac = wifiInfo.getBSSID();
        if (ActivityCompat.checkSelfPermission(Wifi_Information_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        wifiInfo.getMacAddress();
        // Returns the cached results of the last scan, which need not include the connected access
        // point.
        @SuppressLint("MissingPermission") List<ScanResult> results = wifiManager.getScanResults();
        if (results == null) {
            return;
        }

        String capabilities = "";
        // Both stay at these defaults when no scan entry matches: freq 1 maps to channel -1 in
        // convertFrequencyToChannel, and the empty capabilities string is labelled "Open WiFi".
        int freq = 1;

        // Take capabilities and frequency from the scan result of the connected access point
        for (int i = 0; i < results.size(); i++) {
            // The loop has no break, so if several entries share the connected BSSID the last one
            // wins.
            if (results.get(i).BSSID.equals(wifiInfo.getBSSID())) {
                capabilities = results.get(i).capabilities;
                freq = results.get(i).frequency;
            }
        }

        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

        txtSsid.setText(ssid);
        txtBssid.setText(mac);
        txtSpeed.setText(link + " Mbps");
        txtStrength.setText(wifiInfo.getRssi() + " dBm");
        txtEncryption.setText(getEncryptionFromCapabilities(capabilities));
        txtChannel.setText(String.valueOf(convertFrequencyToChannel(freq)));
        // Uses the connection's frequency, not the scan entry's; for example 2437 MHz displays as
        // "2.437 GHz".
        txtFrequency.setText((wifiInfo.getFrequency() / 1000f) + " GHz");
        txtIp.setText(Formatter.formatIpAddress(wifiInfo.getIpAddress()));
        // DNS servers come from DhcpInfo in the same int format and are formatted the same way.
        txtDns1.setText(Formatter.formatIpAddress(dhcpInfo.dns1));
        txtDns2.setText(Formatter.formatIpAddress(dhcpInfo.dns2));
    }

    /**
     * Builds a label from substring tests on the upper-cased capabilities string. Because "WPA2"
     * also contains "WPA", "[WPA2-PSK-CCMP][ESS]" yields "WPA / WPA2", "[WPA-PSK-TKIP]" yields
     * "WPA", "[WEP][ESS]" yields "WEP", and "[ESS]" or "" yields "Open WiFi". A null argument
     * throws.
     */
    public static String getEncryptionFromCapabilities(String cap) {
        String encryption = "";
        if (cap.toUpperCase().contains("WEP".toUpperCase())) {
            encryption += "WEP";
        }
        if (cap.toUpperCase().contains("WPA".toUpperCase())) {
            if (!encryption.equals("")) {
                encryption += " / ";
            }
            encryption += "WPA";
        }
        if (cap.toUpperCase().contains("WPA2".toUpperCase())) {
            if (!encryption.equals("")) {
                encryption += " / ";
            }
            encryption += "WPA2";
        }
        if (encryption.equals("")) {
            encryption = "Open WiFi";
        }
        return encryption;
    }

    /**
     * Maps a frequency in MHz to a channel by counting 5 MHz steps from a band base. For 2.4 GHz,
     * 2437 gives (2437 - 2412) / 5 + 1 = 6; for 5 GHz, 5180 gives (5180 - 5170) / 5 + 34 = 36.
     * Integer division drops remainders, so 2414 gives 1. Anything outside both ranges, including
     * the default 1, returns -1.
     */
    public static int convertFrequencyToChannel(int freq) {
        if (freq >= 2412 && freq <= 2484) {
            return (freq - 2412) / 5 + 1;
        } else if (freq >= 5170 && freq <= 5825) {
            return (freq - 5170) / 5 + 34;
        } else {
            return -1;
        }
    }

    @Override
    protected void onResume() {
        // Everything runs inside one try: an exception at any step skips the remaining steps,
        // including receiver registration and ad loading, and is then discarded.
        try {
            mWifiReceiver = new WifiScanReceiver();
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiInfo = wifiManager.getConnectionInfo();
            ssid = wifiInfo.getSSID();
            // "<unknown ssid>" is the platform placeholder when no SSID is available, for example
            // when not connected; that case shows the no-data panel and a toast instead of
            // details.
            if (ssid.equals("<unknown ssid>")) {
                rl_no_data.setVisibility(View.VISIBLE);
                rl_data.setVisibility(View.GONE);
                Toast.makeText(this, "Wi-Fi not connected..", Toast.LENGTH_SHORT).show();
            } else {
                rl_no_data.setVisibility(View.GONE);
                rl_data.setVisibility(View.VISIBLE);
                showWifiDetails();
            }
            // Registered after the first display, so later scan broadcasts refresh the details
            // through WifiScanReceiver.
            registerReceiver(mWifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            super.onResume();

            // Read after the panel choice; LoadAd consults it only when the no-data panel is
            // visible.
            value = myPref.getPref("Wifi_Information_Activity", "");

            AdMobConsent();
        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * First gate of the ad chain: hides all ad containers when the REMOVE_ADS flag is set or the
     * device is offline, and otherwise continues to AdsProcess.
     */
    private void AdMobConsent() {
        boolean is_remove_ad = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        if (!is_remove_ad) {
            boolean onLine = EUGeneralClass.isOnline(this);
            if (onLine) {
                AdsProcess();
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }

    /**
     * Second gate: ads load only when GOOGLE_PLAY_STORE_USER_ONLY is true, otherwise the
     * containers are hidden. When the shared hide preference equals "5", nothing is loaded and the
     * containers keep whatever visibility they already had.
     */
    private void AdsProcess() {
        boolean isTester = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if (isTester) {
            String hide_ad = myPref.getPref("Check_R0_N1_RN2_NR3", "");
            if (!hide_ad.equalsIgnoreCase("5")) {
                LoadAd();
            }
        } else {
            HideViews();
        }
    }

    /**
     * Preloads the interstitial for the back action, then picks one inline ad. On the no-data
     * panel the per-screen value chooses native ("n") or rectangle ("r"), and any other value
     * loads neither. On the data panel an adaptive banner loads unless the shared hide preference
     * is "4".
     */
    private void LoadAd() {
        try {
            LoadAdMobInterstitialAd();
            if (rl_no_data.getVisibility() == View.VISIBLE) {
                if (value.equalsIgnoreCase("n")) {
                    LoadAdMobNativeAd();
                } else if (value.equalsIgnoreCase("r")) {
                    Load_Rectangle_Banner_Ad();
                }
            } else {
                String hide_ad = myPref.getPref("Check_R0_N1_RN2_NR3", "");
                if (!hide_ad.equalsIgnoreCase("4")) {
                    LoadAdMobBannerAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adaptive banner: destroys the previous one, shows only the banner container,
     * clears it and adds a fresh view. Storing the view in banner_adView lets the next call and
     * onDestroy release it; onPause leaves it alive.
     */
    private void LoadAdMobBannerAd() {
        String decide = myPref.getPref("decide", "0");
        if (banner_adView != null) {
            banner_adView.destroy();
        }
        if (decide.equalsIgnoreCase("0")) {
            // Create an ad request.
            admanager_banner_request = new AdManagerAdRequest.Builder().build();

            rel_ad_layout = this.findViewById(R.id.ad_layout_banner);
            rel_ad_layout.setVisibility(View.VISIBLE);
            rel_ad_layout_rectangle_banner = this.findViewById(R.id.ad_layout_rectangle_banner);
            rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
            rel_native_ad = this.findViewById(R.id.ad_layout);
            rel_native_ad.setVisibility(View.GONE);

            // Cleared before adding so repeated resumes do not stack banners inside the container.
            rel_ad_layout.removeAllViews();

            final AdManagerAdView adView = new AdManagerAdView(this);
            // Sized by getAdSize to the full window width in the current orientation.
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(myPref.getPref("adx_banner", ""));
            adView.loadAd(admanager_banner_request);
            banner_adView = adView;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = this.findViewById(R.id.ad_layout_banner);
            rel_ad_layout.addView(adView, params);

        } else {
            // Create an ad request.
            banner_adRequest = new AdRequest.Builder().build();

            rel_ad_layout = this.findViewById(R.id.ad_layout_banner);
            rel_ad_layout.setVisibility(View.VISIBLE);
            rel_ad_layout_rectangle_banner = this.findViewById(R.id.ad_layout_rectangle_banner);
            rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
            rel_native_ad = this.findViewById(R.id.ad_layout);
            rel_native_ad.setVisibility(View.GONE);

            rel_ad_layout.removeAllViews();

            // Same layout steps as the Ad Manager branch, but with AdMob classes and the
            // "ADMOB_banner" unit id.
            final AdView adView = new AdView(this);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(myPref.getPref("ADMOB_banner", ""));
            adView.loadAd(banner_adRequest);
            banner_adView = adView;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = this.findViewById(R.id.ad_layout_banner);
            rel_ad_layout.addView(adView, params);

        }
    }

    /**
     * Converts the window width from pixels to dp for an anchored adaptive banner; for example
     * 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        float widthPixels = outMetrics.widthPixels;

        // On API 30 and above the current window bounds are used, which reflect a resized or
        // multi-window window; older versions keep the display metrics width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            widthPixels = bounds.width();
        }

        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Hides all three ad containers without destroying any of the ad views inside them.
     */
    private void HideViews() {
        rel_ad_layout = this.findViewById(R.id.ad_layout_banner);
        rel_ad_layout.setVisibility(View.GONE);
        rel_native_ad = this.findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
        rel_ad_layout_rectangle_banner = this.findViewById(R.id.ad_layout_rectangle_banner);
        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
    }

    /**
     * Starts an asynchronous interstitial load for the network chosen by "decide"; the result
     * arrives on the callback and goes into the matching field, so ShowAdMobInterstitialAd finds
     * null until the load completes. A failed load stores null, and the back action then just
     * closes the screen.
     */
    private void LoadAdMobInterstitialAd() {
        try {
            String decide = myPref.getPref("decide", "0");
            if (decide.equalsIgnoreCase("0")) {
                admanager_interstitial_adRequest = new AdManagerAdRequest.Builder().build();
                AdManagerInterstitialAd.load(this, myPref.getPref("adx_interstitial", ""), admanager_interstitial_adRequest,
                        new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                                admanager_interstitial = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                admanager_interstitial = null;
                            }
                        });
            } else {
                admob_interstitial_adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, myPref.getPref("ADMOB_interstitial", ""), admob_interstitial_adRequest,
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
     * Shows the interstitial only if it has loaded and the process lifecycle is at least STARTED,
     * meaning the app is in the foreground; every other case calls BackScreen directly. "decide"
     * is read again here, so it has to match its value at load time for the stored ad to be found.
     */
    private void ShowAdMobInterstitialAd() {
        String decide = myPref.getPref("decide", "0");
        if (decide.equalsIgnoreCase("0")) {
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

    /**
     * BackScreen runs before show, so the activity is already finishing while the ad is on screen,
     * and the static open-ad flag ends up false after show. Apart from clearing the field when the
     * ad is shown, the callbacks only log.
     */
    private void DisplayInterstitialAd() {
        String decide = myPref.getPref("decide", "0");
        if (decide.equalsIgnoreCase("0")) {
            if (admanager_interstitial != null) {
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
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        admanager_interstitial = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }
            BackScreen();
            admanager_interstitial.show(Wifi_Information_Activity.this);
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
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        admob_interstitial = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }
            BackScreen();
            // Mirrors the Ad Manager branch: callback set, screen finished, ad shown, open-ad flag
            // set false.
            admob_interstitial.show(Wifi_Information_Activity.this);
            EUGeneralHelper.is_show_open_ad = false;
        }
    }

    /**
     * Loads a medium rectangle (300x250 dp) ad into its own container, hiding the banner and
     * native containers and clearing old views first. A new view is created on each call and kept
     * in a field so onPause and onDestroy can destroy it.
     */
    private void Load_Rectangle_Banner_Ad() {
        try {
            String decide = myPref.getPref("decide", "0");
            if (decide.equalsIgnoreCase("0")) {
                // Create an ad request.
                adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder().build();

                rel_ad_layout_rectangle_banner = this.findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);
                rel_native_ad = this.findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);
                rel_ad_layout = this.findViewById(R.id.ad_layout_banner);
                rel_ad_layout.setVisibility(View.GONE);

                rel_ad_layout_rectangle_banner.removeAllViews();

                adx_adView_rectangle_banner = new AdManagerAdView(this);
                adx_adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adx_adView_rectangle_banner.setAdUnitId(myPref.getPref("ADX_rectangle_banner", ""));
                adx_adView_rectangle_banner.loadAd(adx_rectangle_banner_adRequest);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = this.findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adx_adView_rectangle_banner, params);

            } else {
                // Create an ad request.
                rectangle_banner_adRequest = new AdRequest.Builder().build();

                rel_ad_layout_rectangle_banner = this.findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);
                rel_native_ad = this.findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);
                rel_ad_layout = this.findViewById(R.id.ad_layout_banner);
                rel_ad_layout.setVisibility(View.GONE);

                rel_ad_layout_rectangle_banner.removeAllViews();

                adView_rectangle_banner = new AdView(this);
                adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView_rectangle_banner.setAdUnitId(myPref.getPref("ADMOB_rectangle_banner", ""));
                adView_rectangle_banner.loadAd(rectangle_banner_adRequest);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = this.findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adView_rectangle_banner, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a native ad loader for the unit id matching "decide". On load, the listener shows
     * only the native container, inflates the medium template into the frame and fills it; a
     * failed load only logs and leaves the containers as they were. The request type sent at the
     * end follows the same "decide" value read at the start.
     */
    private void LoadAdMobNativeAd() {
        AdLoader.Builder builder;
        String decide = myPref.getPref("decide", "0");
        if (decide.equalsIgnoreCase("0")) {
            builder = new AdLoader.Builder(this, myPref.getPref("adx_native", ""));
        } else {
            builder = new AdLoader.Builder(this, myPref.getPref("ADMOB_native", ""));
        }
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Show the ad.
                        rel_native_ad = findViewById(R.id.ad_layout);
                        rel_native_ad.setVisibility(View.VISIBLE);
                        rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
                        rel_ad_layout = findViewById(R.id.ad_layout_banner);
                        rel_ad_layout.setVisibility(View.GONE);

                        // The frame is cleared before the new ad view is added, so a reload after
                        // a resume replaces the previous ad instead of adding a second one.
                        FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                        frameLayout.setBackground(getResources().getDrawable(R.drawable.big_native_background));
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.admob_native_ad_medium_new_template, null);
                        PopulateAdMobNativeAdView(nativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });

        // Video assets in the native ad start muted.
        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader =
                builder
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        super.onAdFailedToLoad(loadAdError);
                                        Log.e("Unified Native:", "Failed to load native ad!");
                                    }
                                })
                        .build();
        if (decide.equalsIgnoreCase("0")) {
            admanager_native_ad_request = new AdManagerAdRequest.Builder().build();
            adLoader.loadAd(admanager_native_ad_request);
        } else {
            admob_native_ad_request = new AdRequest.Builder().build();
            adLoader.loadAd(admob_native_ad_request);
        }
    }

    /**
     * Binds the native ad's assets to the template views and stores the ad so onPause and
     * onDestroy can destroy it. The texts are set before the visibility checks because the body
     * check reads its text back. setNativeAd is called last, after every asset view has been
     * registered.
     */
    private void PopulateAdMobNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        ad_mob_native_ad = nativeAd;

        // Asset views are made non-clickable; only the call to action stays enabled.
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
        // Registered as the advertiser view first; the store check below may register the same
        // view as the store view instead.
        adView.setAdvertiserView(tertiaryView);
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        ((TextView) headlineView).setText(nativeAd.getHeadline());
        TextView body = (TextView) bodyView;
        body.setText(nativeAd.getBody());
        ((Button) callToActionView).setText(nativeAd.getCallToAction());
        TextView tertiary = (TextView) tertiaryView;
        tertiary.setText(nativeAd.getAdvertiser());

        // A missing icon hides the icon view rather than leaving an empty image.
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) iconView).setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        // The tertiary line shows the store when there is a store and no advertiser, the
        // advertiser when that is non-empty, and is blank otherwise; this overwrites the
        // advertiser text set just above.
        String store;
        if (adHasOnlyStore(nativeAd)) {
            adView.setStoreView(tertiaryView);
            store = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(tertiaryView);
            store = nativeAd.getAdvertiser();
        } else {
            store = "";
        }
        tertiary.setText(store);

        // An empty body is hidden so the template does not reserve space for it.
        if (body.getText().toString().isEmpty()) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * True only for a non-empty store with an empty or null advertiser; a store with advertiser ""
     * gives true, and any non-empty advertiser gives false.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Final release of every ad object the screen holds, including the adaptive banner that
     * onPause leaves alive.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        if (banner_adView != null) {
            banner_adView.destroy();
        }
    }

    /**
     * Ads are torn down on every pause. onResume runs AdMobConsent again, which reloads them. The
     * scan receiver is unregistered here too; onResume registers a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mWifiReceiver);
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
     * Back goes through the interstitial only when GOOGLE_PLAY_STORE_USER_ONLY is true and
     * REMOVE_ADS is false; otherwise the screen closes directly. super is not called, so closing
     * is left to BackScreen.
     */
    @Override
    public void onBackPressed() {
        boolean isTester = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if (isTester) {
            boolean is_remove_ad = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
            if (!is_remove_ad) {
                ShowAdMobInterstitialAd();
            } else {
                BackScreen();
            }
        } else {
            BackScreen();
        }
    }

    /**
     * Resets the static open-ad flag to true before finishing the activity.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
    }

    /**
     * Refreshes the details whenever scan results arrive, as long as the SSID from the last
     * onResume was known; it reuses the stored wifiInfo together with the fresh scan results.
     */
    private class WifiScanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context c, Intent intent) {
            if (!ssid.equals("<unknown ssid>")) {
                showWifiDetails();
            }
        }

    }

}
