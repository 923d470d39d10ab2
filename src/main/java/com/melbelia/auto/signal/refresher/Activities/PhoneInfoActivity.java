/*
 * Gathers and shows device hardware details: manufacturer and model, the Android release with its
 * name, the largest back and front camera picture sizes in megapixels, screen resolution, diagonal
 * size, density and the highest used CPU frequency. These are all computed once in onCreate. Each
 * onResume runs a chain of stored flags that can end in loading a native ad into the ad slot.
 * onPause destroys the shown ad and hides the slot, so every resume requests a fresh one. The ad
 * callback sets ad_mob_native_ad and rel_native_ad, and the pause and destroy handlers read them.
 */
package com.melbelia.auto.signal.refresher.Activities;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.ConstantMethod;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import java.io.IOException;
import java.io.RandomAccessFile;

public class PhoneInfoActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity phoneinfo_activity = null;
    ImageView iv_back;
    AdRequest native_ad_request;
    /**
     * Holds the native ad now on screen. PopulateAdMobNativeAdView sets it, and onPause destroys
     * and clears it.
     */
    NativeAd ad_mob_native_ad;
    /**
     * Ad slot container, looked up lazily by HideViews or by the load callback. onPause uses it
     * only when an ad is held, and in that case the callback has already assigned it.
     */
    RelativeLayout rel_native_ad;
    MyPref myPref;
    TextView tv_model_name, tv_version_code, tv_back_camera_value, tv_front_camera_value, tv_resolution_value, tv_size_value, tv_density_value, tv_cpu_value;
    int CVersion;
    AdRequest interstitial_adRequest;
    InterstitialAd ad_mob_interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_info);
        ConstantMethod.BottomNavigationColor(PhoneInfoActivity.this);
        // LoadAdMobNativeAd reads the ad unit id from this, so it has to exist before onResume
        // starts the ad path.
        myPref = new MyPref(PhoneInfoActivity.this);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_model_name = findViewById(R.id.tv_model_name);
        tv_version_code = findViewById(R.id.tv_version_code);
        tv_back_camera_value = findViewById(R.id.tv_back_camera_value);
        // The camera lookups run synchronously on the main thread during onCreate, and each
        // matching camera is opened and released in turn.
        tv_back_camera_value.setText(getBackCameraResolutionInMp());
        tv_front_camera_value = findViewById(R.id.tv_front_camera_value);
        tv_front_camera_value.setText(getFrontCameraResolutionInMp());
        tv_resolution_value = findViewById(R.id.tv_resolution_value);
        tv_resolution_value.setText(getDeviceScreenResolution());
        tv_size_value = findViewById(R.id.tv_size_value);
        tv_size_value.setText(getDeviceSize());
        tv_density_value = findViewById(R.id.tv_density_value);
        tv_density_value.setText(getDeviceDensity());

        tv_cpu_value = findViewById(R.id.tv_cpu_value);
        tv_cpu_value.setText(getMaxCPUFreqGHz());

        tv_model_name.setText(Build.MANUFACTURER + " " + Build.MODEL);
        CVersion = Build.VERSION.SDK_INT;
        // Maps the SDK level to a release name. For example, a device on O_MR1 shows its release
        // string followed by " : Oreo". Levels that aren't listed leave the text view as the
        // layout set it.
        switch (CVersion) {
            case Build.VERSION_CODES.O:
            case Build.VERSION_CODES.O_MR1:
                tv_version_code.setText(Build.VERSION.RELEASE + " : Oreo");
                break;
            case Build.VERSION_CODES.P:
                tv_version_code.setText(Build.VERSION.RELEASE + " : Pie");
                break;
            case Build.VERSION_CODES.N:
            case Build.VERSION_CODES.N_MR1:
                tv_version_code.setText(Build.VERSION.RELEASE + " : Nougat");
                break;
            case Build.VERSION_CODES.M:
                tv_version_code.setText(Build.VERSION.RELEASE + " : Marshmallow");
                break;
            case Build.VERSION_CODES.LOLLIPOP:
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                tv_version_code.setText(Build.VERSION.RELEASE + " : Lollipop");
                break;
            case Build.VERSION_CODES.KITKAT:
            case Build.VERSION_CODES.KITKAT_WATCH:
                tv_version_code.setText(Build.VERSION.RELEASE + " : KitKat");
                break;
            case Build.VERSION_CODES.JELLY_BEAN_MR2:
            case Build.VERSION_CODES.JELLY_BEAN_MR1:
            case Build.VERSION_CODES.JELLY_BEAN:
                tv_version_code.setText(Build.VERSION.RELEASE + " : Jelly Bean");
                break;
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
                tv_version_code.setText(Build.VERSION.RELEASE + " : Ice Cream Sandwich");
                break;
            case Build.VERSION_CODES.HONEYCOMB_MR2:
            case Build.VERSION_CODES.HONEYCOMB_MR1:
            case Build.VERSION_CODES.HONEYCOMB:
                tv_version_code.setText(Build.VERSION.RELEASE + " : Honeycomb");
                break;
        }

    }

    /**
     * Besides hiding the ad slot, this also caches the container in rel_native_ad.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
    }

    /**
     * Starts MainActivity from the application context with no intent flags. This activity isn't
     * finished here.
     */
    private void BackScreen() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Doesn't call super, so the default finish never happens, and back goes through BackScreen
     * instead. The on-screen back icon routes here too, through onClick.
     */
    @Override
    public void onBackPressed() {
        BackScreen();
    }

    /**
     * Only iv_back has this listener registered, so that is the only id checked.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back)
            onBackPressed();
    }

    public String getBackCameraResolutionInMp() {
        int numberOfCameras = Camera.getNumberOfCameras();
        long maxResolution = -1;
        float resolutionInMegaPixels = -1;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                // Each matching camera is opened only to read its parameters, and is released
                // before the loop moves to the next one. A camera that can't be opened (no camera
                // permission, or in use by another app) or read is skipped.
                Camera cam = null;
                try {
                    cam = Camera.open(i);
                    Camera.Parameters params = cam.getParameters();
                    // The supported sizes are fetched again on each use. width * height is
                    // multiplied as int and then widened to long.
                    for (int j = 0; j < params.getSupportedPictureSizes().size(); j++) {
                        long pixelCount = params.getSupportedPictureSizes().get(j).width * params.getSupportedPictureSizes().get(j).height;
                        if (pixelCount > maxResolution) {
                            maxResolution = pixelCount;
                            // The megapixel value is only recomputed when a larger size is found,
                            // so it always matches the largest size seen across all back cameras.
                            resolutionInMegaPixels = maxResolution / 1024000.0f;
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    if (cam != null) {
                        cam.release();
                    }
                }
            }
        }
        // With no back-facing camera that could be read the value stays -1, so this returns
        // "-1 MP". The divisor is 1,024,000, so a 4000 x 3000 sensor gives 12,000,000 / 1,024,000
        // ≈ 11.72, which rounds up to "12 MP".
        return (int) Math.ceil(resolutionInMegaPixels) + " MP";
    }

    public String getFrontCameraResolutionInMp() {
        int numberOfCameras = Camera.getNumberOfCameras();
        long maxResolution = -1;
        float resolutionInMegaPixels = -1;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            // Same scan as the back-camera method, but only front-facing cameras count.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Camera cam = null;
                try {
                    cam = Camera.open(i);
                    Camera.Parameters params = cam.getParameters();
                    for (int j = 0; j < params.getSupportedPictureSizes().size(); j++) {
                        long pixelCount = params.getSupportedPictureSizes().get(j).width * params.getSupportedPictureSizes().get(j).height;
                        if (pixelCount > maxResolution) {
                            maxResolution = pixelCount;
                            resolutionInMegaPixels = maxResolution / 1024000.0f;
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    if (cam != null) {
                        cam.release();
                    }
                }
            }
        }
        // With no front-facing camera that could be read the value stays -1 and the text reads
        // "-1 MP". Otherwise the largest picture size is rounded up to whole megapixels, using the
        // same 1,024,000 divisor.
        return (int) Math.ceil(resolutionInMegaPixels) + " MP";
    }

    /**
     * Height and width come from the default display's metrics. The platform status bar height is
     * then added twice to the height. For example, a reported 1080 x 2160 with a 63 px status bar
     * gives "1080 x 2286".
     */
    public String getDeviceScreenResolution() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int realHeight = metrics.heightPixels;
        int realWidth = metrics.widthPixels;
        // getIdentifier returns 0 when the dimen isn't found, so the status bar height keeps its
        // default of 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;


        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        realHeight = realHeight + statusBarHeight + statusBarHeight;
        return realWidth + " x " + realHeight;
    }

    /**
     * Computes the diagonal from each axis's pixels divided by that axis's dpi, using the same
     * doubled status bar height as the resolution. For example, 1080 px at xdpi 400 is 2.7 in, and
     * 2286 px at ydpi 400 is 5.715 in. sqrt(7.29 + 32.66) ≈ 6.32, which gives "6.3 Inches".
     */
    public String getDeviceSize() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double x = Math.pow((double) displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        double y = Math.pow((double) (displayMetrics.heightPixels + statusBarHeight + statusBarHeight) / displayMetrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.1f", screenInches) + " Inches";
    }

    /**
     * Uses the logical density scale, not the measured xdpi/ydpi. DENSITY_DEFAULT is 160, so a
     * scale of 2.75 gives "440 PPI".
     */
    public String getDeviceDensity() {
        float scaleFactor = getResources().getDisplayMetrics().density;
        float ppi = DisplayMetrics.DENSITY_DEFAULT * scaleFactor;
        return (int) ppi + " PPI";
    }

    /**
     * Reads cpu0's time_in_state, where each line is a frequency in kHz followed by the time spent
     * at it. It keeps the highest frequency that has nonzero time. For example, "2035200 1500"
     * becomes 2035 MHz and then "2.0 GHz". Only cpu0 is consulted.
     */
    public String getMaxCPUFreqGHz() {
        int lastFreq = -1;
        try (RandomAccessFile relativeTimeInStatFile = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state", "r")) {
            String line = null;
            while ((line = relativeTimeInStatFile.readLine()) != null) {
                String[] splits = line.split("\\s+");

                int timeSpent = Integer.parseInt(splits[1]);
                if (timeSpent > 0) {
                    // Integer division truncates kHz to whole MHz before the comparison.
                    int freq = Integer.parseInt(splits[0]) / 1000;
                    lastFreq = (freq > lastFreq) ? freq : lastFreq;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the file can't be opened or no line has nonzero time, lastFreq stays -1 and the
        // text is "-1.0 GHz".
        return "" + String.format("%.1f", (double) lastFreq * .001) + " GHz";

    }

    /**
     * Decides whether an ad may load, in this order. If ads were removed or the device is offline,
     * the slot is hidden. An EEA user without stored consent goes to the consent process. Everyone
     * else reaches AdsProcess.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        AdsProcess();
                    } else {
                        // No ad request is made from this method on this branch.
                        EUGeneralClass.DoConsentProcess(PhoneInfoActivity.this, PhoneInfoActivity.this);
                    }
                } else {
                    AdsProcess();
                }
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }

    /**
     * A native ad is only requested when the GOOGLE_PLAY_STORE_USER_ONLY flag is stored as true.
     * Otherwise the slot is hidden.
     */
    private void AdsProcess() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadAdMobNativeAd();
        } else {
            HideViews();
        }
    }


    /**
     * The ad unit id comes from the stored "adx_native" preference, defaulting to "". On success
     * the callback shows the slot and inflates the big template into native_ad_layout. Videos
     * start muted. On failure it only logs, and the slot's visibility is left unchanged.
     */
    private void LoadAdMobNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, myPref.getPref("adx_native", ""));
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    // OnLoadedListener implementation.
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Show the ad.
                        rel_native_ad = findViewById(R.id.ad_layout);
                        rel_native_ad.setVisibility(View.VISIBLE);
                        FrameLayout frameLayout =
                                findViewById(R.id.native_ad_layout);
                        frameLayout.setBackground(getResources().getDrawable(R.drawable.big_native_background));
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.admob_native_ad_big_template, null);
                        PopulateAdMobNativeAdView(nativeAd, adView);
                        // Clears any earlier ad view, so repeated resumes leave exactly one ad
                        // view in the frame.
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
        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("Unified Native:", "Failed to load native ad!");
                    }
                })
                .build();
        // "npa" = "1" is the AdMob adapter's extra for non-personalized ads. It is only attached
        // when SHOW_NON_PERSONALIZE_ADS is stored as true.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            native_ad_request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

        } else {
            native_ad_request = new AdRequest.Builder()
                    .build();
        }
        adLoader.loadAd(native_ad_request);
    }

    /**
     * Stores the ad for the lifecycle handlers, looks up the template's asset views and registers
     * them with the NativeAdView. The casts below require the layout to use an ImageView for the
     * icon, TextViews for the headline, body and tertiary views, and a Button for the call to
     * action.
     */
    private void PopulateAdMobNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        ad_mob_native_ad = nativeAd;
        View adAppIcon = adView.findViewById(R.id.ad_app_icon);
        // The icon, headline, body, tertiary and media views are disabled here. The call-to-action
        // view is left enabled.
        adAppIcon.setEnabled(false);
        View headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setEnabled(false);
        View bodyView = adView.findViewById(R.id.ad_body);
        bodyView.setEnabled(false);
        View tertiaryView = adView.findViewById(R.id.tertiary);
        tertiaryView.setEnabled(false);
        View ctaView = adView.findViewById(R.id.ad_call_to_action);




        // The headline and body and CTA buttons are guaranteed to be in the NativeAd.
        adView.setIconView(adAppIcon);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(ctaView);
        // tertiaryView starts out registered as the advertiser view. Further down it may be
        // re-registered as the store view.
        adView.setAdvertiserView(tertiaryView);

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        mediaView.setEnabled(false);
        adView.setMediaView(mediaView);

        ((TextView) headlineView).setText(nativeAd.getHeadline());
        ((TextView) bodyView).setText(nativeAd.getBody());
        ((Button) ctaView).setText(nativeAd.getCallToAction());

        TextView advertiserView = ((TextView) tertiaryView);
        String advertiser = "";
        // This text is provisional; it is always overwritten by the final text set further down.
        advertiserView.setText(nativeAd.getAdvertiser());
        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adAppIcon.setVisibility(View.GONE);
        } else {
            ((ImageView) adAppIcon).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adAppIcon.setVisibility(View.VISIBLE);
        }


        // The tertiary view shows the store when only a store is present. Otherwise it shows the
        // advertiser when that is non-empty, and otherwise an empty string. Its registration with
        // adView is switched to match.
        if (adHasOnlyStore(nativeAd)) {
            adView.setStoreView(tertiaryView);
            advertiser = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(tertiaryView);
            advertiser = nativeAd.getAdvertiser();
        }
        advertiserView.setText(advertiser);
        bodyView.setVisibility(View.VISIBLE);

        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Returns true if the ad has only a store asset.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        // TextUtils.isEmpty treats null and "" alike. A non-empty advertiser therefore always
        // makes this false, even when a store is present.
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    @Override
    protected void onResume() {
        // super.onResume and the ad chain are both inside the try. Any exception from the flags,
        // consent or ad code is caught, and the toString result is discarded, so the screen still
        // opens.
        try {
            super.onResume();
            AdMobConsent();
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only acts when an ad is held. Because the field is then cleared, a second pause does
        // nothing.
        if (ad_mob_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            ad_mob_native_ad.destroy();
            // The destroyed ad leaves the screen; onResume requests a new one.
            ad_mob_native_ad = null;
            rel_native_ad.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Since onPause clears the field, this only destroys an ad that is still held when
        // destruction runs.
        if (ad_mob_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            ad_mob_native_ad.destroy();
        }
    }

}
