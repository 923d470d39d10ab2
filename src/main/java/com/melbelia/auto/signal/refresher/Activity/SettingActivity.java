/*
 * Shows a settings screen whose rows lead to sharing, rating, more apps, a privacy policy screen
 * and a licenses dialog, and whose bottom ad_layout may hold an anchored adaptive banner. Each
 * resume runs the ad chain onResume, AdMobConsent, AdsProcess, LoadAd, LoadAdMobBannerAd, which
 * checks the FastSave flags "REMOVE_ADS" and "GOOGLE_PLAY_STORE_USER_ONLY", connectivity and
 * stored preference strings. Some outcomes call HideViews, some build a banner, and some do
 * nothing and leave the layout as it was. The banner_adView field carries the current banner
 * between a reload and the next one or onDestroy, which destroy it. The shared
 * EUGeneralHelper.is_show_open_ad flag is set true both on creation and when leaving.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.appizona.yehiahd.fastsave.FastSave;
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

import de.psdev.licensesdialog.LicensesDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    ImageView iv_back;
    RelativeLayout rl_share_app, rl_rate, rl_more, rl_privacy_policy, rl_licenses;
    MyPref myPref;
    AdManagerAdRequest admanager_banner_request;
    AdRequest banner_adRequest;
    RelativeLayout rel_ad_layout;
    /**
     * The banner of the last resume, destroyed when the next one replaces it or the screen ends.
     */
    BaseAdView banner_adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view setup happens here once, while ads are handled on every resume instead.
        SetView();
    }

    /**
     * Any exception is printed and swallowed, so the remaining views after the failing line stay
     * unassigned and have no click handling.
     */
    private void SetView() {
        try {
            setContentView(R.layout.activity_setting);
            myPref = new MyPref(this);
            EUGeneralHelper.is_show_open_ad = true;
            EUGeneralClass.BottomNavigationColor_Splash_Screen(this);
            iv_back = findViewById(R.id.iv_back);
            // One listener, this activity, serves every row, and onClick tells them apart by view
            // id.
            iv_back.setOnClickListener(this);
            rl_share_app = findViewById(R.id.rl_share_app);
            rl_share_app.setOnClickListener(this);
            rl_rate = findViewById(R.id.rl_rate);
            rl_rate.setOnClickListener(this);
            rl_more = findViewById(R.id.rl_more);
            rl_more.setOnClickListener(this);
            rl_privacy_policy = findViewById(R.id.rl_privacy_policy);
            rl_privacy_policy.setOnClickListener(this);
            rl_licenses = findViewById(R.id.rl_licenses);
            rl_licenses.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // An id not listed in the switch falls through with no action.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_share_app:
                EUGeneralClass.ShareApp(SettingActivity.this);
                break;
            case R.id.rl_rate:
                EUGeneralClass.ConformRateDialog(SettingActivity.this);
                break;
            case R.id.rl_more:
                EUGeneralClass.MoreApps(SettingActivity.this);
                break;
            case R.id.rl_privacy_policy:
                PrivacyPolicyScreen();
                break;
            case R.id.rl_licenses:
                // Any exception from building or showing the licenses dialog is printed and the
                // tap is otherwise ignored.
                try {
                    LicenseAgreement();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void PrivacyPolicyScreen() {
        Intent intent = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    private void LicenseAgreement() {
        // The dialog content comes from the raw notices resource, not from code.
        new LicensesDialog.Builder(SettingActivity.this)
                .setNotices(R.raw.notices)
                .build()
                .show();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Because this runs on each resume, coming back from the privacy policy screen or from
            // sharing rebuilds the banner.
            AdMobConsent();
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last banner built, since nothing else holds it after the screen ends.
        if (banner_adView != null) {
            banner_adView.destroy();
        }
    }

    private void AdMobConsent() {
        // The default of false means that ads are considered unless the flag has been stored as
        // true; offline or ad-free both end in a hidden layout.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            boolean internet = EUGeneralClass.isOnline(SettingActivity.this);
            if (internet) {
                AdsProcess();
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }

    private void AdsProcess() {
        boolean only_google_play = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        // Only a stored true continues to loading; false or absent hides the layout.
        if (only_google_play) {
            String Check_SERVER_POSITION = myPref.getPref("Check_R0_N1_RN2_NR3", "");
            // When the stored value is "5" (case-insensitive) neither loading nor hiding happens,
            // so the layout keeps its earlier visibility.
            if (!Check_SERVER_POSITION.equalsIgnoreCase("5")) {
                LoadAd();
            }
        } else {
            HideViews();
        }
    }

    private void LoadAd() {
        try {
            String Check_SERVER_POSITION = myPref.getPref("Check_R0_N1_RN2_NR3", "");
            // A value of "4" likewise skips loading without hiding; the empty default passes both
            // checks.
            if (!Check_SERVER_POSITION.equalsIgnoreCase("4")) {
                LoadAdMobBannerAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LoadAdMobBannerAd() {
        // Each resume creates a fresh ad view, so the previous one is destroyed first.
        if (banner_adView != null) {
            banner_adView.destroy();
        }
        // A "decide" value of "0", which is also the default when unset, picks an Ad Manager
        // banner with the "adx_banner" unit; any other value picks a plain AdView with
        // "ADMOB_banner".
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            admanager_banner_request = new AdManagerAdRequest.Builder().build();
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.setVisibility(View.VISIBLE);
            // Clears the old banner's view from the container before the new one is added, so only
            // one banner is ever attached.
            rel_ad_layout.removeAllViews();
            AdManagerAdView adView = new AdManagerAdView(this);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(myPref.getPref("adx_banner", ""));
            adView.loadAd(admanager_banner_request);
            // Kept so the next reload and onDestroy can destroy this banner.
            banner_adView = adView;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.addView(adView, params);
        } else {
            banner_adRequest = new AdRequest.Builder().build();
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.setVisibility(View.VISIBLE);
            rel_ad_layout.removeAllViews();
            AdView adView = new AdView(this);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(myPref.getPref("ADMOB_banner", ""));
            adView.loadAd(banner_adRequest);
            banner_adView = adView;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.addView(adView, params);
        }
    }

    /**
     * Converts the available width from pixels to dp, which the adaptive size call expects. For
     * example, 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int adWidth;
        // From API 30 the current window bounds are used, so a split-screen window yields its own
        // width rather than the full display's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            adWidth = windowMetrics.getBounds().width();
        } else {
            adWidth = widthPixels;
        }
        int adaptiveWidth = (int) (adWidth / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adaptiveWidth);
    }

    private void HideViews() {
        // The layout is only made GONE; the banner in banner_adView is not destroyed here.
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Both the hardware back and the back icon end in BackScreen.
        BackScreen();
    }

    private void BackScreen() {
        // Set again just before finishing so the flag is true on leaving as well as on entry.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
    }

}
