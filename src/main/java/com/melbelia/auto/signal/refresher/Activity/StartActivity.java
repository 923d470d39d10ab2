/*
 * Shows the start screen: it sends the user on to HomeActivity or SettingActivity, checks for an
 * immediate Play in-app update when created, and fills one ad slot on every resume. onResume reads
 * the "StartActivity" preference into value and then calls AdMobConsent. AdMobConsent checks flags
 * stored in FastSave and either hides both ad containers, starts the consent process, or calls
 * AdsProcess. AdsProcess hands off to LoadAd, which chooses a native ad or a medium-rectangle
 * banner from value. Each loader picks Ad Manager or AdMob from the "decide" preference, shows its
 * own container and hides the other. The created ad objects are kept in fields so that onPause and
 * onDestroy can release them.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

/**
 * Handles clicks for all three buttons through one onClick that switches on the view id, so a new
 * clickable view needs its own case there.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity as a context; onResume sets it again, and it is used for isOnline checks
     * and for the HomeActivity intent.
     */
    Activity start_activity;

    RelativeLayout rl_start, rl_setting, rate;
    MyPref myPref;
    /**
     * Placement code read in onResume; LoadAd compares it case-insensitively with "n" (native) or
     * "r" (rectangle banner), and any other value, including the "" default, loads no ad.
     */
    String value;

    //initilize both type of ads

    //Admob ads
    NativeAd ad_mob_native_ad;
    /**
     * Kept as fields, not locals, so that onPause and onDestroy can call destroy on whichever
     * banner was created.
     */
    AdView adView_rectangle_banner;
    AdRequest rectangle_banner_adRequest, admob_native_ad_request;

    //admanager ads
    AdManagerAdRequest admanager_native_ad_request, adx_rectangle_banner_adRequest;
    AdManagerAdView adx_adView_rectangle_banner;

    /**
     * The native container and the banner container are toggled as a pair, so after a load at most
     * one of them is left visible.
     */
    RelativeLayout rel_native_ad, rel_ad_layout_rectangle_banner;

    /**
     * Ties the update flow started in CheckUpdate to its result in onActivityResult.
     */
    private int REQUEST_CODE = 107;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        start_activity = StartActivity.this;

        // Sets the shared EUGeneralHelper flag to true; onBackPressed sets it again before it
        // opens RateExitActivity.
        EUGeneralHelper.is_show_open_ad = true;

        EUGeneralClass.BottomNavigationColor_Splash_Screen(this);

        // Runs before myPref exists, which works because CheckUpdate does not use it; its answer
        // arrives later, asynchronously.
        CheckUpdate();

        myPref = new MyPref(StartActivity.this);

        // A builder with no detect or penalty calls builds an empty policy, so this replaces any
        // VM policy set earlier with one that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        rl_start = findViewById(R.id.rl_start);
        rl_start.setOnClickListener(this);

        rl_setting = findViewById(R.id.rl_setting);
        rl_setting.setOnClickListener(this);

        rate = findViewById(R.id.rate);
        rate.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // A "Splash_Exit_Ads" value of "1" (any case) opens RateExitActivity instead of leaving;
        // any other value, including the "" default, closes every activity in the task.
        if (myPref.getPref("Splash_Exit_Ads", "").equalsIgnoreCase("1")) {
            EUGeneralHelper.is_show_open_ad = true;
            startActivity(new Intent(StartActivity.this, RateExitActivity.class));
        } else {
            finishAffinity();
        }
    }

    /**
     * Asks Play Core for update info asynchronously and acts only on success: the full-screen flow
     * starts only when an update is available and the IMMEDIATE type is allowed, so a failed query
     * or a flexible-only update does nothing.
     */
    public void CheckUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // The user's choice comes back to onActivityResult under REQUEST_CODE; if
                        // the flow cannot be launched, the stack trace is printed and the screen
                        // carries on.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, StartActivity.this, REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast is shown only when the update flow was accepted. A result other than
        // RESULT_OK (cancelled or failed) is logged.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) Toast.makeText(this, "Start Download", Toast.LENGTH_SHORT).show();

            if (resultCode != RESULT_OK) {
                Log.d("mmm", "Update flow failed" + resultCode);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start:
                // Start and Settings need EUGeneralClass.isOnline to report a connection, while
                // Rate does not.
                if (EUGeneralClass.isOnline(start_activity)) {
                    // PermissionDialog only calls home(), so this opens HomeActivity directly.
                    PermissionDialog();
                } else {
                    NoInternetDialog();
                }
                break;

            case R.id.rate:
                EUGeneralClass.ConformRateDialog(StartActivity.this);
                break;

            case R.id.rl_setting:
                if (EUGeneralClass.isOnline(start_activity)) {
                    setting_activity();
                } else {
                    NoInternetDialog();
                }
                break;

        }
    }

    /**
     * The dialog cannot be cancelled, so back or an outside tap does nothing: Yes only dismisses
     * it and keeps the user here, while No dismisses it and closes every activity in the task.
     */
    public void NoInternetDialog() {
        final Dialog conform_dialog = new Dialog(StartActivity.this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_nointernet);
        conform_dialog.setCancelable(false);

        Button Yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        final Button No = conform_dialog.findViewById(R.id.dialog_conform_btn_no);

        Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });

        No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
                finishAffinity();
            }
        });
        conform_dialog.show();
    }

    public void setting_activity() {
        // Uses the application context rather than start_activity, unlike home().
        startActivity(new Intent(getApplicationContext(), SettingActivity.class));
    }

    public void home() {
        startActivity(new Intent(start_activity, HomeActivity.class));
    }

    private void PermissionDialog() {
        home();
    }

    @Override
    protected void onResume() {
        // Catches every exception from the preference read or the ad setup, so a failure leaves
        // the screen without an ad instead of ending the activity; value must be read before
        // AdMobConsent because LoadAd depends on it.
        try {
            super.onResume();

            value = myPref.getPref("StartActivity", "");

            start_activity = StartActivity.this;

            AdMobConsent();

        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Checks in order: REMOVE_ADS true hides ads; offline hides ads; a user who is not EEA goes to
     * AdsProcess; an EEA user goes to AdsProcess only when ADS_CONSENT_SET is true, and otherwise
     * DoConsentProcess runs and the containers are left untouched. All defaults are false, so with
     * nothing stored and a connection the code reaches AdsProcess.
     */
    private void AdMobConsent() {
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            HideViews();
        } else {
            if (!EUGeneralClass.isOnline(this)) {
                HideViews();
            } else {
                if (!FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    AdsProcess();
                } else {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(this);
                    }
                }
            }
        }
    }

    /**
     * Ads load only when GOOGLE_PLAY_STORE_USER_ONLY is true; when it is false both containers are
     * hidden. When it is true but the "Check_R0_N1_RN2_NR3" preference equals "5", nothing loads
     * and the containers keep their current visibility.
     */
    private void AdsProcess() {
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
            if (value.equalsIgnoreCase("n")) {
                //load native ad
                LoadAdMobNativeAd();
            } else if (value.equalsIgnoreCase("r")) {
                //load Rectangle banner ad
                Load_Rectangle_Banner_Ad();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks both containers up again on each call because the fields may still be null when this
     * runs before any load method.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);

        rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
    }

    private void Load_Rectangle_Banner_Ad() {

        try {
            // The AdMob adapter reads "npa" = "1" as a request for non-personalized ads; the
            // bundle is attached only when SHOW_NON_PERSONALIZE_ADS is true.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            // A "decide" value of "0", which is also the default, builds an AdManagerAdView with
            // the "ADX_rectangle_banner" unit; any other value builds an AdMob AdView with
            // "ADMOB_rectangle_banner". Both branches otherwise do the same steps.
            if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder().build();
                }

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                // The container is made visible at once, before the load result is known.
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);

                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);

                // Removes the banner added on an earlier resume, since each onResume creates a new
                // banner view.
                rel_ad_layout_rectangle_banner.removeAllViews();

                adx_adView_rectangle_banner = new AdManagerAdView(this);
                // The SDK requires both the size and the unit id to be set before loadAd.
                adx_adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adx_adView_rectangle_banner.setAdUnitId(myPref.getPref("ADX_rectangle_banner", ""));
                adx_adView_rectangle_banner.loadAd(adx_rectangle_banner_adRequest);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adx_adView_rectangle_banner, layoutParams);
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

                // Same clearing as the Ad Manager branch, so repeated resumes do not stack banners
                // in the container.
                rel_ad_layout_rectangle_banner.removeAllViews();

                adView_rectangle_banner = new AdView(StartActivity.this);
                adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView_rectangle_banner.setAdUnitId(myPref.getPref("ADMOB_rectangle_banner", ""));
                adView_rectangle_banner.loadAd(rectangle_banner_adRequest);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adView_rectangle_banner, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LoadAdMobNativeAd() {
        AdLoader.Builder builder;
        // The same "decide" switch chooses the native unit: "adx_native" for "0", "ADMOB_native"
        // otherwise; the request built at the end uses the matching type.
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            builder = new AdLoader.Builder(StartActivity.this, myPref.getPref("adx_native", ""));
        } else {
            builder = new AdLoader.Builder(StartActivity.this, myPref.getPref("ADMOB_native", ""));
        }

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad_mob_native_ad) {

                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.VISIBLE);

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.GONE);

                FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                frameLayout.setBackground(getResources().getDrawable(R.drawable.big_native_background));

                // Inflated with no parent; removeAllViews just before addView replaces any native
                // view from an earlier load.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_ad_medium_new_template, null);

                PopulateAdMobNativeAdView(ad_mob_native_ad, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);


            }
        });

        // Video assets in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // A load failure is only logged; no container changes and there is no retry.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();

        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        // An Ad Manager loader is sent an AdManagerAdRequest, and an AdMob loader a plain
        // AdRequest, matching the choice made when the builder was created.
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
     * Saves the ad in the field used by onPause and onDestroy, registers each asset view on the
     * NativeAdView, fills their text, and calls setNativeAd last so the ad is bound once all views
     * are set.
     */
    private void PopulateAdMobNativeAdView(NativeAd ad_mob_native_ad, NativeAdView adView) {

        this.ad_mob_native_ad = ad_mob_native_ad;

        MediaView mediaView = adView.findViewById(R.id.ad_media);

        View iconView = adView.findViewById(R.id.ad_app_icon);
        // The icon, headline, body and tertiary views are disabled; the call-to-action button is
        // not.
        iconView.setEnabled(false);

        View headline_View = adView.findViewById(R.id.ad_headline);
        headline_View.setEnabled(false);

        View bodyView = adView.findViewById(R.id.ad_body);
        bodyView.setEnabled(false);

        View tertiaryView = adView.findViewById(R.id.tertiary);
        tertiaryView.setEnabled(false);

        View callToActionView = adView.findViewById(R.id.ad_call_to_action);

        adView.setIconView(iconView);
        adView.setHeadlineView(headline_View);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setAdvertiserView(tertiaryView);
        adView.setMediaView(mediaView);

        ((TextView) headline_View).setText(ad_mob_native_ad.getHeadline());
        ((TextView) bodyView).setText(ad_mob_native_ad.getBody());
        ((Button) callToActionView).setText(ad_mob_native_ad.getCallToAction());

        String advertiser = "", store = "";
        TextView advertiserOrStoreTextView = (TextView) tertiaryView;
        // This advertiser text is temporary; it is overwritten by store at the end of this method.
        advertiserOrStoreTextView.setText(ad_mob_native_ad.getAdvertiser());

        if (ad_mob_native_ad.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) iconView).setImageDrawable(ad_mob_native_ad.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        // Chooses what the tertiary view shows. For example, store "S" with an empty advertiser
        // shows "S" as the store view; advertiser "A" shows "A" as the advertiser view whatever
        // the store is; if both are empty, store stays "" and the text is cleared.
        if (adHasOnlyStore(ad_mob_native_ad)) {
            adView.setStoreView(tertiaryView);
            store = ad_mob_native_ad.getStore();
        } else if (!TextUtils.isEmpty(ad_mob_native_ad.getAdvertiser())) {
            adView.setAdvertiserView(tertiaryView);
            advertiser = ad_mob_native_ad.getAdvertiser();
            store = advertiser;
        }

        advertiserOrStoreTextView.setText(store);
        // The body is shown even when the ad has no body text.
        bodyView.setVisibility(View.VISIBLE);

        adView.setNativeAd(ad_mob_native_ad);
    }

    /**
     * True only when a store is present and no advertiser is; TextUtils.isEmpty treats null and ""
     * alike.
     */
    private boolean adHasOnlyStore(NativeAd ad_mob_native_ad) {
        String store = ad_mob_native_ad.getStore();
        String advertiser = ad_mob_native_ad.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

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
    }

    @Override
    protected void onPause() {
        super.onPause();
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

}
