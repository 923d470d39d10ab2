/*
 * Serves as the app's home screen: a settings icon and six feature tiles each open another screen
 * through one shared click handler, and the signal-strength tile first asks for two runtime
 * permissions. On every resume it reads stored preferences to decide whether ads may show at all
 * and then which format to load: a native ad or a medium-rectangle banner, each from either Ad
 * Manager or AdMob. Each ad path shows its own container and hides the other, and the fallback
 * paths hide both. The created ad objects are kept in fields so the lifecycle callbacks can
 * release them, and the back key either opens an exit screen or closes the whole task.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;
import com.permissionx.guolindev.PermissionX;

/**
 * Implements View.OnClickListener so a single onClick, dispatching on view id, serves the info
 * icon and all the tiles registered in onCreate.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate, which runs before onResume, and then read by the ad methods and
     * onBackPressed.
     */
    MyPref myPref;
    /**
     * Ad format selector, re-read in every onResume and consumed by LoadAd: "n" loads a native ad,
     * "r" a rectangle banner, and any other value, including the "" default, loads nothing.
     */
    String value;

    LinearLayout ll_wifi_info,ll_signal_strength,ll_internet_speed_test,ll_network_refresh,ll_wifi_signal_strength,ll_network_test;
    ImageView iv_info;

    /**
     * Container for the native ad, hidden whenever the banner container is made visible and the
     * other way round.
     */
    RelativeLayout rel_native_ad;
    RelativeLayout rel_ad_layout_rectangle_banner;
    /**
     * Assigned only when a native ad is bound, so it stays null until the first successful native
     * load.
     */
    NativeAd ad_mob_native_ad;
    AdRequest rectangle_banner_adRequest;
    AdRequest admob_native_ad_request;
    AdView adView_rectangle_banner;
    AdManagerAdView adx_adView_rectangle_banner;
    AdManagerAdRequest adx_rectangle_banner_adRequest;
    AdManagerAdRequest admanager_native_ad_request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The same static flag is set again just before the exit screen is opened in
        // onBackPressed.
        EUGeneralHelper.is_show_open_ad = true;
        myPref = new MyPref(this);
        EUGeneralClass.BottomNavigationColor_Splash_Screen(this);

        iv_info = findViewById(R.id.iv_info);
        iv_info.setOnClickListener(this);

        ll_network_refresh = findViewById(R.id.ll_network_refresh);
        ll_network_refresh.setOnClickListener(this);

        ll_wifi_info = findViewById(R.id.ll_wifi_info);
        ll_wifi_info.setOnClickListener(this);

        ll_signal_strength = findViewById(R.id.ll_signal_strength);
        ll_signal_strength.setOnClickListener(this);

        ll_wifi_signal_strength = findViewById(R.id.ll_wifi_signal_strength);
        ll_wifi_signal_strength.setOnClickListener(this);

        ll_internet_speed_test = findViewById(R.id.ll_internet_speed_test);
        ll_internet_speed_test.setOnClickListener(this);

        ll_network_test = findViewById(R.id.ll_network_test);
        ll_network_test.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Every tile except signal strength starts its screen at once; that one waits for the
        // permission result in handlePermission.
        switch (view.getId()){

            case R.id.iv_info:
                startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                break;

            case R.id.ll_network_refresh:
                refresh_network();
                break;

            case R.id.ll_wifi_info:
                network_info();
                break;

            case R.id.ll_wifi_signal_strength:
                startActivity(new Intent(getApplicationContext(), WifiSignalStrengthActivity.class));
                break;

            case R.id.ll_signal_strength:
                handlePermission();
                break;

            case R.id.ll_internet_speed_test:
                startActivity(new Intent(getApplicationContext(), SpeedTest_Activity.class));
                break;

            case R.id.ll_network_test:
                network_tester_activity();
                break;
        }
    }

    //Ask Runtime Permission

    private String[] permissionList() {
        // Both permissions must be granted before the signal-strength screen is opened.
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private void handlePermission() {
        // PermissionX shows the explanation dialog for denied permissions, offers the settings
        // dialog for those that can no longer be asked for in-app, and then reports the final
        // result to request.
        PermissionX.init(this)
                .permissions(permissionList())
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "Core fundamental are based on these permissions", "OK"))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "You need to allow necessary permissions in Settings manually.without permission use can not use this function!\n\n Click On Go to Settings -> Click on Permissions -> Click on Location -> Click on Allow \"", "Go To Settings"))
                .request((allGranted, grantedList, deniedList) -> {
                    // allGranted is false if either permission is refused, so a partial grant only
                    // shows the toast.
                    if (allGranted) {
                        signal_strength_activity();
                    } else {
                        Toast.makeText(this, "These permissions are denied.", Toast.LENGTH_LONG).show();
                    }
                });
    }

    public void refresh_network() {
        startActivity(new Intent(getApplicationContext(), RefreshNetworkActivity.class));
    }

    public void network_info(){
        startActivity(new Intent(getApplicationContext(), Wifi_Information_Activity.class));
    }

    public void signal_strength_activity(){
        startActivity(new Intent(getApplicationContext(), SignalStrengthActivity.class));
    }

    public void network_tester_activity(){
        startActivity(new Intent(getApplicationContext(), NetworkTesterActivity.class));
    }


    @Override
    protected void onResume() {
        // Ad state is rebuilt on each resume, so preference changes made on other screens take
        // effect when the user returns here.
        try {
            super.onResume();

            // Read before AdMobConsent runs, because LoadAd branches on this value further down
            // the same call chain.
            value = myPref.getPref("HomeActivity", "");

            AdMobConsent();
        }catch (Exception exception){
            exception.toString();
        }
    }

    private void AdMobConsent() {
        // The chain: REMOVE_ADS set, or no connection, hides both containers; otherwise AdsProcess
        // decides further.
        if(!FastSave.getInstance().getBoolean("REMOVE_ADS",false)) {

            //Check Conditions that Ads can load or not
            if (EUGeneralClass.isOnline(this)) {
                AdsProcess();
            }else {
                HideViews();
            }
        }
        else {
            HideViews();
        }
    }

    private void AdsProcess() {
        // With GOOGLE_PLAY_STORE_USER_ONLY false both containers are hidden. With it true and
        // Check_R0_N1_RN2_NR3 not "5", an ad is loaded. With it true and that value "5", nothing
        // is loaded or hidden, so the containers keep their current visibility.
        if(FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY",false)){
            if(!myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("5")){
                LoadAd();
            }
        }
        else {
            HideViews();
        }
    }

    private void LoadAd() {
        try {
            // equalsIgnoreCase means "N" and "R" select the same formats as "n" and "r".
            if(value.equalsIgnoreCase("n")){
                LoadAdMobNativeAd();
            }else if(value.equalsIgnoreCase("r")){
                Load_Rectangle_Banner_Ad();
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Looks both containers up again instead of reusing the fields, so it works even when no ad
     * path has assigned them yet.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
        rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
    }

    private void Load_Rectangle_Banner_Ad() {
        try {
            // The "npa" extras bundle is always built but attached to the request only when
            // SHOW_NON_PERSONALIZE_ADS is true.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            // A "decide" value of "0", which is also the default when it is missing, selects an Ad
            // Manager view with the ADX_rectangle_banner unit. Any other value selects an AdMob
            // view with the ADMOB_rectangle_banner unit.
            if(myPref.getPref("decide","0").equalsIgnoreCase("0")){
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else {
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder().build();
                }

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                // Unlike the native path, the banner container becomes visible before any ad has
                // arrived.
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);

                // Clearing first keeps repeated onResume calls from stacking one more banner view
                // each time.
                rel_ad_layout_rectangle_banner.removeAllViews();
                adx_adView_rectangle_banner = new AdManagerAdView(this);
                // MEDIUM_RECTANGLE is the standard 300x250 dp slot.
                adx_adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adx_adView_rectangle_banner.setAdUnitId(myPref.getPref("ADX_rectangle_banner",""));
                // Loading starts before the view is attached; the view is added right below, so it
                // shows once the ad arrives.
                adx_adView_rectangle_banner.loadAd(adx_rectangle_banner_adRequest);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adx_adView_rectangle_banner, layoutParams);


            }else {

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

                // Same clearing as the Ad Manager branch, so only the newest AdMob banner stays in
                // the container.
                rel_ad_layout_rectangle_banner.removeAllViews();
                adView_rectangle_banner = new AdView(this);
                adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView_rectangle_banner.setAdUnitId(myPref.getPref("ADMOB_rectangle_banner",""));
                adView_rectangle_banner.loadAd(rectangle_banner_adRequest);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adView_rectangle_banner, layoutParams);

            }

        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    private void LoadAdMobNativeAd() {

        AdLoader.Builder builder;
        // The unit id follows the same "decide" rule as the banner: "0" uses adx_native, anything
        // else uses ADMOB_native.
        if(myPref.getPref("decide","0").equalsIgnoreCase("0")) {
            builder = new AdLoader.Builder(this, myPref.getPref("adx_native",""));
        }
        else{
            builder = new AdLoader.Builder(this, myPref.getPref("ADMOB_native",""));
        }


        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Container visibility changes only inside this callback, so a failed load
                        // leaves both containers as they were.
                        rel_native_ad = findViewById(R.id.ad_layout);
                        rel_native_ad.setVisibility(View.VISIBLE);
                        rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);

                        FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                        // The background is set on every loaded ad, on the frame that hosts the
                        // inflated template.
                        frameLayout.setBackground(getResources().getDrawable(R.drawable.big_native_background));
                        NativeAdView adView;
                        adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.admob_native_ad_medium_new_template, null);

                        // The template is filled in before it is attached, and it replaces
                        // whatever the frame held from an earlier load.
                        PopulateAdMobNativeAdView(nativeAd, adView);

                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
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
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // Failure is only logged; no retry and no fallback to the banner format.
                        Log.e("Unified Native:", "Failed to load native ad!");
                    }
                })
                .build();

        Bundle extras = new Bundle();
        extras.putString("npa", "1");


        // The request type matches the unit chosen for the builder above: an Ad Manager request
        // for the adx unit and an AdRequest for the AdMob unit.
        if(myPref.getPref("decide","0").equalsIgnoreCase("0")){
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                admanager_native_ad_request = new AdManagerAdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                admanager_native_ad_request = new AdManagerAdRequest.Builder().build();
            }
            adLoader.loadAd(admanager_native_ad_request);
        }
        else {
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

    private void PopulateAdMobNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Kept in the field so onDestroy can release it.
        ad_mob_native_ad = nativeAd;

        // Find the asset views and disable them so clicks go through the ad view.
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
        // The tertiary view is registered as the advertiser view here and may be re-registered as
        // the store view below.
        adView.setAdvertiserView(tertiaryView);
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        ((TextView) headlineView).setText(nativeAd.getHeadline());
        ((TextView) bodyView).setText(nativeAd.getBody());
        ((Button) callToActionView).setText(nativeAd.getCallToAction());
        ((TextView) tertiaryView).setText(nativeAd.getAdvertiser());

        // An ad without an icon collapses the icon slot instead of leaving it blank.
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) iconView)
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        String store = "";
        // Chooses what the tertiary view shows. A store with no advertiser shows the store. Any
        // non-empty advertiser shows the advertiser, even when a store is also present. If both
        // are empty it shows "" and stays registered as the advertiser view.
        if (adHasOnlyStore(nativeAd)) {
            adView.setStoreView(tertiaryView);
            store = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(tertiaryView);
            store = nativeAd.getAdvertiser();
        }

        ((TextView) tertiaryView).setText(store);

        // A null body was set as empty text, so it is hidden as well.
        if (((TextView) bodyView).getText().toString().isEmpty()) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
        }

        // Bound last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

    }

    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        // TextUtils.isEmpty treats null and "" alike, so a store is "only" when the advertiser is
        // null or empty.
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks are needed because usually only one ad path ran, leaving the other ad fields
        // unassigned.
        if (ad_mob_native_ad != null) {
            Log.e("Destroy :","Native Ad destroyed...");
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
        if (ad_mob_native_ad != null) {
            Log.e("Pause :","Native Ad paused...");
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
    public void onBackPressed() {
        // A Splash_Exit_Ads value of "1" opens the exit screen without finishing this one.
        // Otherwise finishAffinity closes this activity and all activities below it in the task.
        if(myPref.getPref("Splash_Exit_Ads","").equalsIgnoreCase("1")){
            EUGeneralHelper.is_show_open_ad = true;
            startActivity(new Intent(HomeActivity.this, RateExitActivity.class));
        }
        else{
            finishAffinity();
        }
    }
}
