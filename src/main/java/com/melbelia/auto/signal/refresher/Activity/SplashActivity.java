/*
 * Shows the system splash screen while a remote text configuration is downloaded, then gathers ad
 * consent and either shows one full-screen ad or goes straight to HomeActivity. onCreate posts
 * mRunnable after one second. It fetches the text on a worker thread, parses the first line on the
 * UI thread into MyPref, and calls SetView. SetView waits five seconds and branches on REMOVE_ADS
 * and connectivity into the consent flow (DoConsentProcess, LoadConsentForm, ErrorProcess) or the
 * no-ads path. ContinueAdsProcess then picks an app open or interstitial ad, and an AdX or AdMob
 * unit, from the stored prefs. The Ad_Show flag and the static EUGeneralHelper flags are shared by
 * the ad callbacks and several delayed fallbacks, so only the first route to HomeScreen takes
 * effect.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AppCompatActivity {

    String TAG = "SplashActivity :";
    /**
     * Set to this instance at the end of onCreate, so code holding the static field reaches the
     * latest splash.
     */
    public static Activity activity;
    /**
     * Created in onCreate before mRunnable can run, since the runnable is posted with a one-second
     * delay.
     */
    MyPref myPref;

    AdRequest adRequest;
    /**
     * Holds the Ad Manager (AdX) interstitial when "decide" is "0". DisplayInterstitialAd nulls it
     * once the ad has shown.
     */
    private AdManagerInterstitialAd admanager_interstitial;
    /**
     * Holds the AdMob interstitial when "decide" is anything but "0"; nulled once shown.
     */
    InterstitialAd admob_interstitial;
    AdManagerAdRequest interstitial_adRequest;

    ConsentForm mConsentForm;
    ConsentInformation mConsentInformation;
    /**
     * Seconds ContinueWithoutAdsProcess waits before opening HomeActivity; 3 gives a 3000 ms
     * delay.
     */
    int waiting_second = 3;
    /**
     * True from the start of an interstitial load until HomeScreen, HomeScreenWithoutFinish or
     * onAdLoaded clears it. The 15 s and 3 s fallbacks navigate only while it is still true, so
     * whichever route reaches HomeActivity first disables the rest.
     */
    boolean Ad_Show = false;

    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Read by the splash screen's keep-on-screen condition. While true the system splash stays up;
     * it is cleared just before the consent form is shown.
     */
    private boolean keepSplashOn = true;
    /**
     * Delay before the remote ad configuration is fetched
     */
    private final int SPLASH_API_DELAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate, which the core splash screen library requires.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(SplashActivity.this);
        super.onCreate(savedInstanceState);

        splashScreen.setKeepOnScreenCondition(new SplashScreen.KeepOnScreenCondition() {
            @Override
            public boolean shouldKeepOnScreen() {
                return keepSplashOn;
            }
        });

        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // mRunnable starts on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(mRunnable, SPLASH_API_DELAY);

        myPref = new MyPref(SplashActivity.this);
        EUGeneralClass.BottomNavigationColor(this);
        activity = this;
    }

    /**
     * The download runs on a separate Thread because blocking network calls on the main thread are
     * rejected by Android. Parsing and pref writes are posted back with runOnUiThread.
     */
    private final Runnable mRunnable = new Runnable() {
        public void run() {

            // Cleared at the start of the splash flow. It is set true again only when an
            // interstitial is dismissed or fails to show.
            EUGeneralHelper.is_show_open_ad = false;

            new Thread(new Runnable() {
                public void run() {

                    // Returns null on any exception, or every line of the response body, which may
                    // be empty.
                    List<String> addressList = getTextFromWeb(EUGeneralHelper.file_url);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null list (fetch failed), an empty one or a first line with
                            // fewer than seven fields leaves all previously stored prefs as they
                            // were.
                            if (addressList != null) {
                                // Only the first line is read, and split("@") drops trailing empty
                                // fields. For example "ids@ids@0@1@0@2@1" gives seven fields and
                                // passes, while the same line ending in "@" instead of "@1" gives
                                // six and is skipped. Fields after the seventh are ignored.
                                if (addressList.size() > 0 && addressList.get(0).split("@").length >= 7) {

                                    Log.d("debugis", "" + addressList.get(0));

                                    // Field layout by index: 0 AdX id list, 1 AdMob id list, 2
                                    // decide, 3 INTER_APPOPEN, 4 Splash_Exit_Ads, 5 screen mode, 6
                                    // SPLASH_BANNER.
                                    String[] IDS_DATA = addressList.get(0).split("@");

                                    String[] ADX_Data = IDS_DATA[0].split("::");
                                    Log.d("ADX", "" + ADX_Data.toString());

                                    String[] ADMOB_Data = IDS_DATA[1].split("::");
                                    Log.d("ADMOB", "" + ADMOB_Data.toString());

                                    String Decide = IDS_DATA[2];
                                    Log.d("Decide", "" + Decide);

                                    String INTER_APPOPEN = IDS_DATA[3];
                                    Log.d("INTER_APPOPEN", "" + INTER_APPOPEN);

                                    String Splash_Exit_Ads = IDS_DATA[4];
                                    Log.d("Splash_Exit_Ads", "" + Splash_Exit_Ads);

                                    String Check_R0_N1_RN2_NR3 = IDS_DATA[5];
                                    Log.d("Check_R0_N1_RN2_NR3", "" + Check_R0_N1_RN2_NR3);

                                    String SPLASH_BANNER = IDS_DATA[6];
                                    Log.d("SPLASH_BANNER", "" + SPLASH_BANNER);

                                    // Each id list is read by position as banner, interstitial,
                                    // native, rewarded, app open, rectangle banner and splash
                                    // banner, so it must hold seven "::"-separated entries;
                                    // a shorter list leaves its ids as they were.
                                    if (ADX_Data.length >= 7) {
                                        myPref.setPref("adx_banner", ADX_Data[0]);
                                        myPref.setPref("adx_interstitial", ADX_Data[1]);
                                        myPref.setPref("adx_native", ADX_Data[2]);
                                        myPref.setPref("adx_rewarded", ADX_Data[3]);
                                        myPref.setPref("adx_appopen", ADX_Data[4]);
                                        myPref.setPref("ADX_rectangle_banner", ADX_Data[5]);
                                        myPref.setPref("ADX_banner_splash", ADX_Data[6]);
                                    }

                                    if (ADMOB_Data.length >= 7) {
                                        myPref.setPref("ADMOB_banner", ADMOB_Data[0]);
                                        myPref.setPref("ADMOB_interstitial", ADMOB_Data[1]);
                                        myPref.setPref("ADMOB_native", ADMOB_Data[2]);
                                        myPref.setPref("ADMOB_rewarded", ADMOB_Data[3]);
                                        myPref.setPref("ADMOB_appopen", ADMOB_Data[4]);
                                        myPref.setPref("ADMOB_rectangle_banner", ADMOB_Data[5]);
                                        myPref.setPref("ADMOB_banner_splash", ADMOB_Data[6]);
                                    }
                                    // These five values are stored as raw strings without checks;
                                    // ContinueAdsProcess and load_app_open later compare them with
                                    // "0" and "5".
                                    myPref.setPref("decide", Decide);
                                    myPref.setPref("INTER_APPOPEN", INTER_APPOPEN);
                                    myPref.setPref("Splash_Exit_Ads", Splash_Exit_Ads);
                                    myPref.setPref("Check_R0_N1_RN2_NR3", Check_R0_N1_RN2_NR3);
                                    myPref.setPref("SPLASH_BANNER", SPLASH_BANNER);

                                    // Reads back the mode just stored and fills seven per-screen
                                    // prefs. For example "2" gives HomeActivity "r" and the other
                                    // six "n", and "4" sets all seven to an empty string. Any
                                    // other value, "5" included, leaves those seven prefs as they
                                    // were.
                                    if (myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("0")) {
                                        myPref.setPref("HomeActivity", "r");
                                        myPref.setPref("WifiSignalStrengthActivity", "r");
                                        myPref.setPref("Wifi_Information_Activity", "r");
                                        myPref.setPref("SpeedTest_Activity", "r");
                                        myPref.setPref("RateExitActivity", "r");
                                        myPref.setPref("RefreshNetworkActivity", "r");
                                        myPref.setPref("NetworkTesterActivity", "r");
                                    }
                                    else if (myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("1")) {
                                        myPref.setPref("HomeActivity", "n");
                                        myPref.setPref("WifiSignalStrengthActivity", "n");
                                        myPref.setPref("Wifi_Information_Activity", "n");
                                        myPref.setPref("SpeedTest_Activity", "n");
                                        myPref.setPref("RateExitActivity", "n");
                                        myPref.setPref("RefreshNetworkActivity", "n");
                                        myPref.setPref("NetworkTesterActivity", "n");
                                    }
                                    else if (myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("2")) {
                                        myPref.setPref("HomeActivity", "r");
                                        myPref.setPref("WifiSignalStrengthActivity", "n");
                                        myPref.setPref("Wifi_Information_Activity", "n");
                                        myPref.setPref("SpeedTest_Activity", "n");
                                        myPref.setPref("RateExitActivity", "n");
                                        myPref.setPref("RefreshNetworkActivity", "n");
                                        myPref.setPref("NetworkTesterActivity", "n");
                                    }
                                    else if (myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("3")) {
                                        myPref.setPref("HomeActivity", "n");
                                        myPref.setPref("WifiSignalStrengthActivity", "r");
                                        myPref.setPref("Wifi_Information_Activity", "r");
                                        myPref.setPref("SpeedTest_Activity", "r");
                                        myPref.setPref("RateExitActivity", "r");
                                        myPref.setPref("RefreshNetworkActivity", "r");
                                        myPref.setPref("NetworkTesterActivity", "r");
                                    }
                                    else if (myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("4")) {
                                        myPref.setPref("HomeActivity", "");
                                        myPref.setPref("WifiSignalStrengthActivity", "");
                                        myPref.setPref("Wifi_Information_Activity", "");
                                        myPref.setPref("SpeedTest_Activity", "");
                                        myPref.setPref("RateExitActivity", "");
                                        myPref.setPref("RefreshNetworkActivity", "");
                                        myPref.setPref("NetworkTesterActivity", "");
                                    }
                                }
                            }

                            // Continue even when the configuration could not be fetched
                            SetView();
                        }
                    });
                }
            }).start();
        }
    };

    /**
     * Waits 5000 ms on the main looper before deciding the ad path, so the consent step starts at
     * least six seconds after onCreate plus the download time.
     */
    private void SetView() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // REMOVE_ADS defaults to false in FastSave. When it is true, or when the device is
                // offline, consent and ads are skipped and HomeActivity opens after
                // waiting_second.
                if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                    if (EUGeneralClass.isOnline(SplashActivity.this)) {
                        DoConsentProcess();
                    } else {
                        ContinueWithoutAdsProcess();
                    }
                } else {
                    ContinueWithoutAdsProcess();
                }
            }
        }, 5000);
    }

    /**
     * Blocking read of the whole response as UTF-8, one list entry per line with terminators
     * stripped. Any exception (bad URL, no network, read error) returns null rather than a partial
     * list, and an empty body gives an empty list. It must run off the main thread.
     */
    public List<String> getTextFromWeb(String url) {

        List<String> lines = new ArrayList<>();
        InputStream inputStream = null;
        try {
            inputStream = new URL(url).openConnection().getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                lines.add(line);
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Covers the case where an exception skipped the close inside the try; a failure
                // here is ignored so the earlier return value stands.
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
            }
        }

        return lines;
    }

    /**
     * Requests a consent status update with the under-age tag off. On success EEA_USER is saved
     * true unless the status is NOT_REQUIRED, then an available form either loads or, if
     * ADS_CONSENT_SET is already stored, is skipped. A failed update goes to ErrorProcess.
     */
    private void DoConsentProcess() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        mConsentInformation = UserMessagingPlatform.getConsentInformation(this);
        mConsentInformation.requestConsentInfoUpdate(this, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                if (mConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                    FastSave.getInstance().saveBoolean("EEA_USER", false);
                    Log.e(TAG, "User Consent not required!");
                } else {
                    FastSave.getInstance().saveBoolean("EEA_USER", true);
                    Log.e(TAG, "User Consent required!");
                }
                if (mConsentInformation.isConsentFormAvailable()) {
                    Log.e(TAG, "Consent Form needed!");
                    // An available form overrides the false saved just above, so EEA_USER ends up
                    // true even when the status was NOT_REQUIRED.
                    FastSave.getInstance().saveBoolean("EEA_USER", true);
                    boolean ads_consent_set = FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false);
                    if (ads_consent_set) {
                        Log.e(TAG, "Consent already set!");
                        ContinueAdsProcess();
                    } else {
                        LoadConsentForm();
                    }
                } else {
                    Log.e(TAG, "Consent From not needed!");
                    ContinueAdsProcess();
                }
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                Log.e(TAG, "Consent From Failure!");
                ErrorProcess();
            }
        });
    }

    /**
     * Also re-entered from the dismissal listener, so its success branch must tolerate
     * ADS_CONSENT_SET already being true.
     */
    public void LoadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm form) {
                        mConsentForm = form;
                        // The form is shown only while consent status is REQUIRED and it has not
                        // been dismissed yet; the load after a dismissal only keeps the form.
                        boolean ads_consent_set = FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false);
                        if (mConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED && !ads_consent_set) {
                            // Lets the system splash go away so the consent form is visible.
                            keepSplashOn = false;
                            mConsentForm.show(SplashActivity.this, new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(@Nullable FormError formError) {
                                    LoadConsentForm();
                                    // Persisted, so later launches skip the form in
                                    // DoConsentProcess and go straight to ContinueAdsProcess.
                                    FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
                                    ContinueAdsProcess();
                                }
                            });
                        } else if (!ads_consent_set) {
                            // Consent was already given, so there is no form to wait for.
                            ContinueAdsProcess();
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        Log.e(TAG, "Consent From Failure!");
                        ErrorProcess();
                    }
                });
    }

    /**
     * Reached when consent info or the form fails to load. Ads are still attempted unless
     * REMOVE_ADS is set, and ContinueAdsProcess applies its own store-user check.
     */
    private void ErrorProcess() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            ContinueAdsProcess();
        } else {
            ContinueWithoutAdsProcess();
        }
    }

    /**
     * Returns the lowercase hex MD5 of s encoded with the platform default charset, two digits per
     * byte, 32 characters in all. If MD5 is unavailable it returns an empty string.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            MessageDigest digest = MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // The mask removes sign extension. Byte -1 becomes 255 and "ff", not "ffffffff",
                // and byte 10 gives "a", padded below to "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Ads are attempted only when GOOGLE_PLAY_STORE_USER_ONLY is true in FastSave. The 15 s
     * fallback is posted first but acts only while Ad_Show is true, which only the interstitial
     * loaders set, so it is inert on the app open path.
     */
    private void ContinueAdsProcess() {
        boolean play_store_user_only = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if (play_store_user_only) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Ad_Show)
                        HomeScreen();
                }
            }, 15000);

            // Mode "5" skips ads entirely, even though ads are otherwise allowed.
            if (myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("5")) {
                ContinueWithoutAdsProcess();
            } else {
                // A missing INTER_APPOPEN defaults to "0", choosing app open. Otherwise "decide"
                // picks the network; for example INTER_APPOPEN "1" with decide "1" loads the AdMob
                // interstitial from the ADMOB_interstitial pref.
                if (myPref.getPref("INTER_APPOPEN", "0").equalsIgnoreCase("0")) {
                    load_app_open();
                } else {
                    if (myPref.getPref("decide", "0").equalsIgnoreCase("0"))
                        LoadAdXInterstitialAd();
                    else
                        LoadAdMobInterstitialAd();
                }
            }
        } else {
            ContinueWithoutAdsProcess();
        }
    }

    /**
     * Both branches differ only in the request type and the pref key for the unit id, chosen by
     * "decide" as in ContinueAdsProcess. The ad is shown as soon as it loads. Dismissal, a failed
     * show or a failed load all lead to ContinueWithoutAdsProcess and then HomeScreen.
     */
    public void load_app_open() {
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            interstitial_adRequest = new AdManagerAdRequest.Builder().build();
            Log.e("error",myPref.getPref("adx_appopen",""));
            AppOpenAd.load(getApplicationContext(), myPref.getPref("adx_appopen",""), interstitial_adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd openAd) {
                    Log.d("LOG_TAG", "Ad was loaded.");
                    EUGeneralHelper.is_ad_closed = false;
                    if (openAd != null) {
                        // Turns off the activity transition animation around the ad.
                        overridePendingTransition(0, 0);
                        openAd.show(SplashActivity.this);
                    }
                    openAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            EUGeneralHelper.is_ad_closed = true;
                            ContinueWithoutAdsProcess();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            ContinueWithoutAdsProcess();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d("LOG_TAG", loadAdError.getMessage());
                    // A failed load resets both shared flags as if no ad had appeared before
                    // continuing.
                    EUGeneralHelper.is_show_open_ad = false;
                    EUGeneralHelper.is_ad_closed = true;
                    ContinueWithoutAdsProcess();
                }
            });
        } else {
            adRequest = new AdRequest.Builder().build();
            Log.e("error",myPref.getPref("ADMOB_appopen",""));
            AppOpenAd.load(getApplicationContext(), myPref.getPref("ADMOB_appopen",""), adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd openAd) {
                    Log.d("LOG_TAG", "Ad was loaded.");
                    EUGeneralHelper.is_ad_closed = false;
                    if (openAd != null) {
                        overridePendingTransition(0, 0);
                        openAd.show(SplashActivity.this);
                    }
                    openAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            EUGeneralHelper.is_ad_closed = true;
                            ContinueWithoutAdsProcess();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            ContinueWithoutAdsProcess();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d("LOG_TAG", loadAdError.getMessage());
                    EUGeneralHelper.is_show_open_ad = false;
                    EUGeneralHelper.is_ad_closed = true;
                    ContinueWithoutAdsProcess();
                }
            });
        }
    }


    /**
     * Marks any ad as closed, then after waiting_second seconds (3000 ms by default) calls
     * HomeScreen, which finishes this activity.
     */
    private void ContinueWithoutAdsProcess() {
        EUGeneralHelper.is_ad_closed = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeScreen();
            }
        }, waiting_second * 1000);
    }

    /**
     * Ad_Show is set before the load so the 15 s fallback in ContinueAdsProcess stays armed until
     * the ad is handled.
     */
    private void LoadAdMobInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        Ad_Show = true;
        InterstitialAd.load(this, myPref.getPref("ADMOB_interstitial", ""), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        admob_interstitial = interstitialAd;
                        if (Ad_Show) {
                            // The ad is shown only while the app's process is at least STARTED,
                            // that is, in the foreground. Otherwise the loaded ad is kept, Ad_Show
                            // stays true, and the 15 s fallback opens HomeActivity.
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                // HomeActivity is started without finishing the splash so the ad
                                // shows above it. The splash finishes only when the ad is
                                // dismissed or fails to show in DisplayInterstitialAd.
                                HomeScreenWithoutFinish();
                                Ad_Show = false;
                                DisplayInterstitialAd();
                                overridePendingTransition(0, 0);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Both the 3 s retry and the earlier 15 s fallback may be pending. The
                        // first to run clears Ad_Show through HomeScreen, so the other does
                        // nothing.
                        admob_interstitial = null;
                        EUGeneralHelper.is_ad_closed = true;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (Ad_Show)
                                    HomeScreen();
                            }
                        }, 3000);
                    }
                });
    }

    /**
     * AdX counterpart of LoadAdMobInterstitialAd. It uses an AdManagerAdRequest and the
     * adx_interstitial pref, with the same Ad_Show and foreground rules.
     */
    private void LoadAdXInterstitialAd() {
        interstitial_adRequest = new AdManagerAdRequest.Builder().build();
        Ad_Show = true;
        AdManagerInterstitialAd.load(this, myPref.getPref("adx_interstitial", ""), interstitial_adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                        admanager_interstitial = interstitialAd;
                        if (Ad_Show) {
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                // As with the AdMob path, HomeActivity starts underneath first.
                                // This activity finishes on ad dismissal or a failed show.
                                HomeScreenWithoutFinish();
                                Ad_Show = false;
                                DisplayInterstitialAd();
                                overridePendingTransition(0, 0);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // As in the AdMob path, the 3 s and 15 s fallbacks race on Ad_Show and
                        // only the first navigates.
                        admanager_interstitial = null;
                        EUGeneralHelper.is_ad_closed = true;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (Ad_Show)
                                    HomeScreen();
                            }
                        }, 3000);
                    }
                });
    }

    /**
     * Chooses the network by the same "decide" value that chose the loader, so the field read here
     * is the one just filled. The show callback nulls the field so the ad is not reused. Dismissal
     * or a failed show finishes the splash and sets both shared flags true.
     */
    private void DisplayInterstitialAd() {
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            if (admanager_interstitial != null) {
                admanager_interstitial.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e("TAG", "The ad failed to show.");
                                // HomeActivity is already open beneath, so the splash closes as
                                // on dismissal.
                                finish();
                                EUGeneralHelper.is_ad_closed = true;
                                EUGeneralHelper.is_show_open_ad = true;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                admanager_interstitial = null;
                                Log.e("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.e("TAG", "The ad was dismissed.");
                                finish();
                                overridePendingTransition(0, 0);

                                EUGeneralHelper.is_ad_closed = true;
                                EUGeneralHelper.is_show_open_ad = true;
                            }
                        });
            }
            admanager_interstitial.show(SplashActivity.this);
            // Kept false while the interstitial is on screen; the dismissal and failed-show
            // callbacks set it back to true.
            EUGeneralHelper.is_show_open_ad = false;
        } else {
            if (admob_interstitial != null) {
                admob_interstitial.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e("TAG", "The ad failed to show.");
                                // HomeActivity is already open beneath, so the splash closes as
                                // on dismissal.
                                finish();
                                EUGeneralHelper.is_ad_closed = true;
                                EUGeneralHelper.is_show_open_ad = true;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                admob_interstitial = null;
                                Log.e("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.e("TAG", "The ad was dismissed.");
                                finish();
                                overridePendingTransition(0, 0);

                                EUGeneralHelper.is_ad_closed = true;
                                EUGeneralHelper.is_show_open_ad = true;
                            }
                        });
            }
            admob_interstitial.show(SplashActivity.this);
            // Same as the AdX branch: false while the ad is on screen, true again after it closes
            // or fails.
            EUGeneralHelper.is_show_open_ad = false;
        }
    }

    /**
     * Used while an interstitial is pending. The splash stays open under the ad and is finished on
     * dismissal or a failed show.
     */
    private void HomeScreenWithoutFinish() {
        Ad_Show = false;
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        startActivity(intent);
    }

    /**
     * Ends the splash. Clearing Ad_Show first turns any pending fallback into a no-op, so
     * HomeActivity is not started twice.
     */
    private void HomeScreen() {
        Ad_Show = false;
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * super finishes the activity first, then ExitApp ends the task and the process.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ExitApp();
    }

    /**
     * Sends the task to the back, finishes this activity, then kills the app's own process, so
     * nothing after it is relied on.
     */
    private void ExitApp() {
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
