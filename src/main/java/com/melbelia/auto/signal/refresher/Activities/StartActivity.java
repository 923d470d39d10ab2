/*
 * Start screen that shows device details, routes taps to settings, rating, purchase and the main
 * screen, and manages a native ad and a one-time "remove ads" purchase. A persisted REMOVE_ADS
 * flag ties the parts together: billing callbacks and purchase queries set it, AdMobConsent reads
 * it on every resume to choose between loading an ad and hiding the ad views, and onCreate reads
 * it to decide whether to schedule the notification services. The native ad is shown after a
 * resume, destroyed and hidden on pause, and requested again on the next resume.
 */
package com.melbelia.auto.signal.refresher.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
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
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.melbelia.auto.signal.refresher.Activity.SettingActivity;
import com.melbelia.auto.signal.refresher.LocalNotifications.EveningNotifyService;
import com.melbelia.auto.signal.refresher.LocalNotifications.MorningNotifyService;
import com.melbelia.auto.signal.refresher.LocalNotifications.ReBootReceiver;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.AppBgTask;
import com.melbelia.auto.signal.refresher.Utils.Constant;
import com.melbelia.auto.signal.refresher.Utils.ConstantMethod;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener {

    public static Activity start_activity;
    /**
     * Holds Build.VERSION.SDK_INT, set in onCreate for the version-name switch.
     */
    int CVersion;
    InterstitialAd ad_mob_interstitial;
    /**
     * Set by PopulateAdMobNativeAdView so onPause and onDestroy can destroy the ad on screen; null
     * means no ad is shown.
     */
    NativeAd ad_mob_native_ad;
    AdRequest native_ad_request;
    TextView tv_model_name, tv_version_code, tv_version_name;
    ImageView iv_remove_ads, iv_rate_us, iv_privacy_policy;
    RelativeLayout rl_refresh_signal;
    AdRequest interstitial_adRequest;
    RelativeLayout rel_native_ad;
    /**
     * Created in onCreate before anything reads the native ad unit key from it.
     */
    MyPref myPref;
    // Billing
    private BillingClient mBillingClient;

    /**
     * Decides on each resume whether to load an ad. With REMOVE_ADS set or no connection it hides
     * the ad views. Otherwise an EEA user without stored consent goes to the consent process, and
     * everyone else goes to AdsProcess. For example, online, EEA_USER true and ADS_CONSENT_SET
     * false leads to DoConsentProcess and loads no ad here.
     */
    private void AdMobConsent() {
        boolean REMOVE_ADS = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        if (!REMOVE_ADS) {

            boolean is_online = EUGeneralClass.isOnline(StartActivity.this);
            if (is_online) {

                boolean EEA_USER = FastSave.getInstance().getBoolean("EEA_USER", false);
                if (EEA_USER) {
                    boolean ADS_CONSENT_SET = FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    if (ADS_CONSENT_SET) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(StartActivity.this, this);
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
     * Loads the native ad only when the GOOGLE_PLAY_STORE_USER_ONLY preference is true; otherwise
     * the ad area stays hidden.
     */
    private void AdsProcess() {

        boolean GOOGLE_PLAY_STORE_USER_ONLY = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if (GOOGLE_PLAY_STORE_USER_ONLY) {
            LoadAdMobNativeAd();
        } else {
            HideViews();
        }
    }

    /**
     * Asks the user to confirm before starting the purchase. Yes starts the purchase flow and No
     * does nothing; both close the dialog.
     */
    private void ConformPurchaseDialog() {

        final Dialog conform_dialog = new Dialog(StartActivity.this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_inapp);

        Button btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is dismissed even if starting the purchase throws.
                try {
                    InAppPurchase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                conform_dialog.dismiss();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();

    }

    /**
     * Looks the views up again instead of relying on the fields, so it works from billing
     * callbacks and preference checks regardless of which views were already bound.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
        iv_remove_ads = findViewById(R.id.iv_remove_ads);
        iv_remove_ads.setVisibility(View.GONE);
    }

    /**
     * Builds another client with this activity as listener and assigns it to mBillingClient, so
     * later purchase and acknowledge calls go through it. The connection callbacks do nothing, and
     * queryPurchases runs right after startConnection returns.
     */
    private void InAppBillingSetup() {
        mBillingClient = BillingClient.newBuilder(StartActivity.this)
                .enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        queryPurchases();
    }

    /**
     * Requests store details for the single remove-ads product and starts the purchase screen for
     * the matching entry. The purchase result arrives later in onPurchasesUpdated, not here.
     */
    private void InAppPurchase() {

        List<String> skuList = new ArrayList<>();
        skuList.add(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {

                        // With no details list there is nothing to buy, so no purchase screen
                        // opens and the user gets no feedback.
                        if (skuDetailsList == null) {
                            return;
                        }

                        for (SkuDetails skuDetails : skuDetailsList) {
                            String sku = skuDetails.getSku();
                            // Only the entry whose SKU equals the remove-ads product id starts a
                            // billing flow.
                            if (EUGeneralHelper.REMOVE_ADS_PRODUCT_ID.equals(sku)) {

                                BillingFlowParams param = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();
                                int responseCode = mBillingClient.launchBillingFlow(StartActivity.this, param).getResponseCode();
                            }
                        }
                    }
                });
    }

    /**
     * Requests one native ad with the unit key stored under "adx_native" (empty if none was
     * stored). The ad layout is made visible only when an ad actually loads; a failure just logs.
     */
    private void LoadAdMobNativeAd() {

        String ad_unit_key = myPref.getPref("adx_native", "");
        AdLoader.Builder adBuilder = new AdLoader.Builder(this, ad_unit_key);

        adBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd native_ad) {

                // The ad container is shown only here, after a successful load, so it stays hidden
                // when loading fails.
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.VISIBLE);

                FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                frameLayout.setBackground(getResources().getDrawable(R.drawable.big_native_background));
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_ad_big_template, null);

                PopulateAdMobNativeAdView(native_ad, adView);
                // Clears any previous ad view so each load replaces the content instead of
                // stacking views.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }

        });

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        adBuilder.withNativeAdOptions(adOptions);

        AdLoader adLoader = adBuilder.withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("Unified Native:", "Failed to load native ad!");

            }
        }).build();

        Bundle extras = new Bundle();
        // "npa" = "1" is the AdMob extra that asks for non-personalized ads; it is attached only
        // when SHOW_NON_PERSONALIZE_ADS is true.
        extras.putString("npa", "1");

        boolean SHOW_NON_PERSONALIZE_ADS = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        if (SHOW_NON_PERSONALIZE_ADS) {
            native_ad_request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            native_ad_request = new AdRequest.Builder().build();
        }

        adLoader.loadAd(native_ad_request);
    }

    /**
     * Requests storage, phone state, fine location and camera together. The main screen opens only
     * if all four are granted; any denial shows a toast and the user stays here.
     */
    private void PermissionDialog() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {
                            Main_Activity();
                        } else {
                            Toast.makeText(StartActivity.this, "Auto Network Signal Refresher need Locate, Phone and Storage permissions. Please allow permissions to work application properly.", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Binds the loaded ad's assets to the template views and registers them with the NativeAdView.
     * The ad is also kept in a field for later destroy calls.
     */
    private void PopulateAdMobNativeAdView(NativeAd native_ad, NativeAdView adView) {

        this.ad_mob_native_ad = native_ad;
        View adHeadline = adView.findViewById(R.id.ad_headline);
        View adImage = adView.findViewById(R.id.ad_app_icon);
        View adBody = adView.findViewById(R.id.ad_body);
        View adTertiary = adView.findViewById(R.id.tertiary);
        View adCallToAction = adView.findViewById(R.id.ad_call_to_action);

        // These asset views are disabled, so the call-to-action button and the views not disabled
        // here stay interactive.
        adHeadline.setEnabled(false);
        adBody.setEnabled(false);
        adImage.setEnabled(false);
        adTertiary.setEnabled(false);

        adView.setIconView(adImage);
        adView.setHeadlineView(adHeadline);
        adView.setBodyView(adBody);
        adView.setCallToActionView(adCallToAction);
        adView.setAdvertiserView(adTertiary);

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        mediaView.setEnabled(false);
        adView.setMediaView(mediaView);

        ((TextView) adHeadline).setText(native_ad.getHeadline());
        ((TextView) adBody).setText(native_ad.getBody());
        ((Button) adCallToAction).setText(native_ad.getCallToAction());
        ((TextView) adTertiary).setText(native_ad.getAdvertiser());

        // An ad without an icon hides the icon view instead of leaving an empty image.
        if (native_ad.getIcon() == null) {
            adImage.setVisibility(View.GONE);
        } else {
            ((ImageView) adImage).setImageDrawable(native_ad.getIcon().getDrawable());
            adImage.setVisibility(View.VISIBLE);
        }

        // The tertiary view is used for either store or advertiser. Store wins only when the
        // advertiser is empty; if both are set the advertiser is used; if neither is set the text
        // ends up empty. For example, store "S" with advertiser "" shows "S" as the store view.
        String store = "";
        if (adHasOnlyStore(native_ad)) {
            adView.setStoreView(adTertiary);
            store = native_ad.getStore();
        } else if (!TextUtils.isEmpty(native_ad.getAdvertiser())) {
            adView.setAdvertiserView(adTertiary);
            store = native_ad.getAdvertiser();
        }

        ((TextView) adTertiary).setText(store);
        adBody.setVisibility(View.VISIBLE);
        // Registering the ad last, after all asset views are set, lets the SDK link it to the
        // filled-in views.
        adView.setNativeAd(native_ad);
    }

    /**
     * Enables the boot receiver component without killing the app, then starts the morning and
     * evening notification services. onCreate calls it only when ads have not been removed.
     */
    private void RegisterServices() {

        ComponentName receiver = new ComponentName(StartActivity.this, ReBootReceiver.class);
        PackageManager pm = StartActivity.this.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent morning_intent = new Intent(StartActivity.this, MorningNotifyService.class);
        startService(morning_intent);

        Intent evening_intent = new Intent(StartActivity.this, EveningNotifyService.class);
        startService(evening_intent);

    }

    private void SettingScreen() {

        startActivity(new Intent(StartActivity.this, SettingActivity.class));
    }

    /**
     * True only when the ad has a non-empty store and an empty advertiser.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Only PURCHASED purchases are processed, so pending ones are ignored until a later update. An
     * unacknowledged purchase is acknowledged first, and ads are removed only after Play answers
     * OK. An already acknowledged one removes ads directly if it contains the remove-ads product.
     */
    private void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                    // Logs the acknowledge response code and debug message in every case,
                    // including failures.
                    Log.e("result", billingResult.getResponseCode() + "::" + billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                        HideViews();
                    }

                }
            };

            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
            } else {
                if (purchase.getSkus().contains(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)) {
                    FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    HideViews();
                }
            }
        }
    }

    /**
     * Reads cached in-app purchases and sets REMOVE_ADS when any contains the remove-ads product.
     * It never clears the flag and does not hide views itself; AdMobConsent picks up the flag on
     * the next resume.
     */
    private void queryPurchases() {

        Purchase.PurchasesResult queryAlreadyPurchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        // A null result or a null or empty list leaves the stored flag unchanged.
        if (queryAlreadyPurchasesResult != null) {

            List<Purchase> purchases = queryAlreadyPurchasesResult.getPurchasesList();

            if (purchases == null) {
                return;
            }

            if (!purchases.isEmpty()) {

                for (Purchase purchase : purchases) {

                    if (purchase.getSkus().contains(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)) {
                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    }
                }
            }
        }
    }

    /**
     * Opens the main screen. It is reached only after every requested permission is granted.
     */
    public void Main_Activity() {

        startActivity(new Intent(StartActivity.this, MainActivity.class));
    }

    @Override
    public void onBackPressed() {

        // Closes this activity rather than using the default back handling.
        finish();
    }

    /**
     * Sends each tappable view to its action. The privacy-policy icon opens the settings screen,
     * and the refresh button goes through the permission check before the main screen opens.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_remove_ads:
                ConformPurchaseDialog();
                break;

            case R.id.iv_rate_us:
                ConstantMethod.RateApp(StartActivity.this);
                break;

            case R.id.iv_privacy_policy:
                SettingScreen();
                break;

            case R.id.rl_refresh_signal:
                PermissionDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        myPref = new MyPref(StartActivity.this);
        ConstantMethod.BottomNavigationColor(StartActivity.this);

        // Replaces the VM policy with one built from an empty builder, so no VM checks are active.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // First billing client. When setup finishes it hides the ad views if the text form of the
        // purchase list contains the remove-ads SKU constant, which covers the case where a
        // purchase already exists.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                List<Purchase> purchasesList = result.getPurchasesList();
                if (purchasesList != null && purchasesList.toString().contains(Constant.remove_ads_sku)) {
                    HideViews();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // Runs as soon as connection has been started, without waiting for setup to finish.
        queryPurchases();

        rl_refresh_signal = findViewById(R.id.rl_refresh_signal);
        rl_refresh_signal.setOnClickListener(this);

        tv_model_name = findViewById(R.id.tv_model_name);
        tv_version_code = findViewById(R.id.tv_version_code);
        tv_version_name = findViewById(R.id.tv_version_name);

        // Shows manufacturer and model, for example "Acme X1", and below it the release string
        // such as "9".
        tv_model_name.setText(Build.MANUFACTURER + " " + Build.MODEL);
        tv_version_code.setText(Build.VERSION.RELEASE);

        iv_remove_ads = findViewById(R.id.iv_remove_ads);
        iv_remove_ads.setOnClickListener(this);

        iv_rate_us = findViewById(R.id.iv_rate_us);
        iv_rate_us.setOnClickListener(this);

        iv_privacy_policy = findViewById(R.id.iv_privacy_policy);
        iv_privacy_policy.setOnClickListener(this);
        // Replaces the client created above, so from here on purchases go through the client built
        // in InAppBillingSetup.
        InAppBillingSetup();

        // Uses the REMOVE_ADS value as stored at this moment; billing callbacks that set it later
        // do not affect this decision.
        boolean REMOVE_ADS = FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        if (!REMOVE_ADS) {

            Handler handler = new Handler(Looper.getMainLooper());
            // Registers services after a 3000 ms delay on the main thread, so startup drawing
            // comes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RegisterServices();
                }
            }, 3000);
        }

        @SuppressLint("StaticFieldLeak") AppBgTask app_bg_task = new AppBgTask(StartActivity.this) {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void doInBackground() {

            }

            @Override
            public void onPostExecute() {

            }
        };
        app_bg_task.execute();

        // Maps the API level to a release nickname; for example SDK_INT 27 (O_MR1) shows "Oreo".
        // Levels not listed leave the view's text unchanged.
        CVersion = Build.VERSION.SDK_INT;
        switch (CVersion) {
            case Build.VERSION_CODES.HONEYCOMB:
            case Build.VERSION_CODES.HONEYCOMB_MR1:
            case Build.VERSION_CODES.HONEYCOMB_MR2:
                tv_version_name.setText("Honeycomb");
                break;
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                tv_version_name.setText("Ice Cream Sandwich");
                break;
            case Build.VERSION_CODES.JELLY_BEAN:
            case Build.VERSION_CODES.JELLY_BEAN_MR1:
            case Build.VERSION_CODES.JELLY_BEAN_MR2:
                tv_version_name.setText("Jelly Bean");
                break;
            case Build.VERSION_CODES.KITKAT:
            case Build.VERSION_CODES.KITKAT_WATCH:
                tv_version_name.setText("KitKat");
                break;
            case Build.VERSION_CODES.LOLLIPOP:
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                tv_version_name.setText("Lollipop");
                break;
            case Build.VERSION_CODES.M:
                tv_version_name.setText("Marshmallow");
                break;
            case Build.VERSION_CODES.N:
            case Build.VERSION_CODES.N_MR1:
                tv_version_name.setText("Nougat - ");
                break;
            case Build.VERSION_CODES.O:
            case Build.VERSION_CODES.O_MR1:
                tv_version_name.setText("Oreo");
                break;
            case Build.VERSION_CODES.P:
                tv_version_name.setText("Pie");
                break;
            default:
                break;
        }
    }

    /**
     * Releases the native ad's resources if one is still held when the activity ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (ad_mob_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            ad_mob_native_ad.destroy();
        }
    }

    /**
     * Any shown ad is destroyed and hidden when the activity leaves the foreground, and onResume
     * loads a fresh one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (ad_mob_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            ad_mob_native_ad.destroy();
            // The destroyed ad leaves the screen; onResume requests a new one.
            ad_mob_native_ad = null;
            rel_native_ad.setVisibility(View.GONE);
        }
    }

    /**
     * Receives results of purchase flows started from this activity. Successful results go through
     * handlePurchase one by one, and an already-owned item removes ads without acknowledgement.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

        // An OK code with a null list does nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {

                handlePurchase(purchase);

            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Nothing to do when the user cancels the purchase flow.

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            HideViews();

        }
    }

    /**
     * Runs the ad decision again on every resume, which reloads the ad destroyed in onPause and
     * applies any REMOVE_ADS change. Exceptions from super.onResume or AdMobConsent are caught and
     * discarded.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            AdMobConsent();
        } catch (Exception e) {
            e.toString();
        }
    }
}
