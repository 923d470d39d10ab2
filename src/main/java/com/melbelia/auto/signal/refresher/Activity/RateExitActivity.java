/*
 * Offers rate-now and exit buttons and, on each resume, decides whether an ad goes in one of its
 * two ad areas, and which one. onResume reads the per-screen pref. AdMobConsent and AdsProcess
 * then apply the remove-ads, online and store-user gates, and LoadAd picks a native ad or a medium
 * rectangle banner. Failing the first two gates hides both areas. Either format is requested from
 * Ad Manager or AdMob according to the "decide" pref, with the npa extra when non-personalized ads
 * are set. Every pause and destroy releases the ads, so a later resume loads new ones.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.ConstantMethod;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

/**
 * The screen shown on leaving the app (HomeActivity's and StartActivity's back when
 * "Splash_Exit_Ads" is "1"): rate now opens the store page, exit closes the app. Its ad area
 * follows the "RateExitActivity" pref as HomeActivity's follows "HomeActivity".
 */
public class RateExitActivity extends BaseActivity implements View.OnClickListener {

    MyPref myPref;
    /**
     * The ad format for this screen, set in onResume before any ad is loaded; LoadAd compares it
     * with "n" and "r", ignoring case.
     */
    String value;

    ImageView iv_back;
    Button btn_rate_now, btn_exit;

    /**
     * The two ad areas are looked up again each time they are shown or hidden, so they stay null
     * until the first such call.
     */
    RelativeLayout rel_native_ad;
    RelativeLayout rel_ad_layout_rectangle_banner;
    /**
     * The last native ad bound to a view, held so DestroyAds can release it.
     */
    NativeAd ad_mob_native_ad;
    /**
     * At most one of these two banner views is created per load, chosen by "decide"; DestroyAds
     * releases whichever is non-null.
     */
    AdView adView_rectangle_banner;
    AdManagerAdView adx_adView_rectangle_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_exit);

        // Set on entry; AppOpenManager reads it when the app comes back to the foreground.
        EUGeneralHelper.is_show_open_ad = true;
        // Created here because onResume needs it to read the ad prefs.
        myPref = new MyPref(this);
        EUGeneralClass.BottomNavigationColor_Splash_Screen(this);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        btn_rate_now = findViewById(R.id.btn_rate_now);
        btn_rate_now.setOnClickListener(this);

        btn_exit = findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.btn_rate_now) {
            // The screen is not finished after rating, unlike the exit button.
            ConstantMethod.RateApp(this);
        } else if (view.getId() == R.id.btn_exit) {
            // Closes this screen and every screen below it in the task.
            finishAffinity();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Re-read on each resume, as the other screens do.
            value = myPref.getPref("RateExitActivity", "");
            AdMobConsent();
        } catch (Exception exception) {
            exception.toString();
        }
    }

    private void AdMobConsent() {
        // Same gate as HomeActivity: no ads bought off and online, else the ad areas are hidden.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false) && EUGeneralClass.isOnline(this)) {
            AdsProcess();
        } else {
            HideViews();
        }
    }

    /**
     * Second gate: ads load only when GOOGLE_PLAY_STORE_USER_ONLY is true; otherwise both areas
     * are hidden.
     */
    private void AdsProcess() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            // "5" loads nothing and leaves the areas as they are.
            if (!myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("5")) {
                LoadAd();
            }
        } else {
            HideViews();
        }
    }

    /**
     * Example: a value of "N" still takes the native path, since case is ignored; a value matching
     * neither letter falls through both branches and leaves the areas as the layout has them.
     */
    private void LoadAd() {
        try {
            // "n" a native ad, "r" a medium rectangle banner, anything else nothing.
            if (value.equalsIgnoreCase("n")) {
                LoadAdMobNativeAd();
            } else if (value.equalsIgnoreCase("r")) {
                Load_Rectangle_Banner_Ad();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Looks both areas up before hiding them, as this can run before either loader has found them.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
        rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
    }

    /**
     * The non-personalized extras are attached only when SHOW_NON_PERSONALIZE_ADS is set.
     */
    private Bundle NonPersonalizedExtras() {
        if (!FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            // A null result tells both loaders to add no network extras, so the request stays a
            // default one.
            return null;
        }
        Bundle extras = new Bundle();
        // "npa" set to "1" is the AdMob adapter's key for a non-personalized request.
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Unlike the native path, the areas are switched before the request returns, so the banner
     * area is visible and empty while the banner loads.
     */
    private void Load_Rectangle_Banner_Ad() {
        rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
        rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
        // Cleared so repeated resumes do not stack banners.
        rel_ad_layout_rectangle_banner.removeAllViews();

        Bundle extras = NonPersonalizedExtras();
        View banner;
        // "decide" "0" (or unset) uses Ad Manager and the ADX unit, anything else AdMob.
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            AdManagerAdRequest.Builder request = new AdManagerAdRequest.Builder();
            if (extras != null) {
                request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            // A new view on each resume; DestroyAds released the previous one in onPause.
            adx_adView_rectangle_banner = new AdManagerAdView(this);
            adx_adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adx_adView_rectangle_banner.setAdUnitId(myPref.getPref("ADX_rectangle_banner", ""));
            adx_adView_rectangle_banner.loadAd(request.build());
            banner = adx_adView_rectangle_banner;
        } else {
            AdRequest.Builder request = new AdRequest.Builder();
            if (extras != null) {
                request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            adView_rectangle_banner = new AdView(this);
            adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView_rectangle_banner.setAdUnitId(myPref.getPref("ADMOB_rectangle_banner", ""));
            adView_rectangle_banner.loadAd(request.build());
            banner = adView_rectangle_banner;
        }
        // Full width, with the height taken from the medium rectangle size.
        rel_ad_layout_rectangle_banner.addView(banner, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void LoadAdMobNativeAd() {
        // One flag picks both the unit pref ("adx_native" or "ADMOB_native") and the request type
        // below, so the unit and the request always come from the same network.
        boolean adx = myPref.getPref("decide", "0").equalsIgnoreCase("0");
        AdLoader adLoader = new AdLoader.Builder(this, myPref.getPref(adx ? "adx_native" : "ADMOB_native", ""))
                .forNativeAd(nativeAd -> {
                    // The native area shows only once an ad has loaded.
                    rel_native_ad = findViewById(R.id.ad_layout);
                    rel_native_ad.setVisibility(View.VISIBLE);
                    rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                    rel_ad_layout_rectangle_banner.setVisibility(View.GONE);

                    // Inflated with no parent; the addView call below attaches it.
                    NativeAdView adView = (NativeAdView) getLayoutInflater()
                            .inflate(R.layout.admob_native_ad_big_template, null);
                    PopulateAdMobNativeAdView(nativeAd, adView);

                    FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                    // Cleared first so a newly loaded ad replaces the earlier one instead of
                    // sitting beside it.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load is only logged; the areas stay as they were.
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("Unified Native:", "Failed to load native ad!");
                    }
                })
                .build();

        Bundle extras = NonPersonalizedExtras();
        if (adx) {
            AdManagerAdRequest.Builder request = new AdManagerAdRequest.Builder();
            if (extras != null) {
                request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            adLoader.loadAd(request.build());
        } else {
            AdRequest.Builder request = new AdRequest.Builder();
            if (extras != null) {
                request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            adLoader.loadAd(request.build());
        }
    }

    /**
     * Registers each asset view with the NativeAdView so the SDK knows which views hold which
     * asset, then fills the headline, body and button text.
     */
    private void PopulateAdMobNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Kept in a field so onPause and onDestroy can release it.
        ad_mob_native_ad = nativeAd;

        TextView headlineView = adView.findViewById(R.id.ad_headline);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        ImageView iconView = adView.findViewById(R.id.ad_app_icon);

        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setIconView(iconView);
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        // An ad with no icon collapses the icon view instead of leaving an empty image.
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        // Last, once every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Called from both onPause and onDestroy; each reference is checked because one resume creates
     * at most one of the three.
     */
    private void DestroyAds() {
        if (ad_mob_native_ad != null) {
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
        // Ads are released whenever the screen leaves the foreground; onResume loads new ones when
        // it comes back.
        DestroyAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DestroyAds();
    }

    @Override
    public void onBackPressed() {
        // Back leaves this screen only, returning to the one that opened it.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
    }
}
