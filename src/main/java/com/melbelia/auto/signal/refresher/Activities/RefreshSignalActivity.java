/*
 * Runs a screen that cycles the phone's radio, mobile data and Wi-Fi while narrating each step in
 * a status line, and offers a native ad once a run ends. A button opens a confirmation dialog.
 * Mobile and combined refreshes then go through RefreshProcess, which reaches hidden framework
 * methods by reflection and posts status runnables on one shared Handler at fixed delays. Wi-Fi
 * refreshes go through WiFiProcess. A PhoneStateListener waits for a usable signal reading and
 * then fast-forwards the pending steps toward a success message; otherwise a delayed task writes a
 * failure message. The status TextView's text doubles as shared progress state, because the
 * runnables compare it with rebuilt strings.
 */
package com.melbelia.auto.signal.refresher.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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
import com.valdesekamdem.library.mdtoast.MDToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Handles clicks for the back icon, the done view and the three refresh buttons. setview must run
 * from onCreate before any of them, because it builds the Handler, the runnables and the signal
 * listener they all use.
 */
public class RefreshSignalActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "RefreshSignalActivity";

    /**
     * Preference key names, assigned in SetValues before setview reads the stored values under
     * them.
     */
    public String CLOSE_AUTO;
    public String HAS_RATED;
    public String NUMBER_USAGE;
    public String WANT_NOTIF;
    AlertDialog.Builder builder;
    Button btn_all_refresh;
    Button btn_data_refresh;
    Button btn_wifi_refresh;
    private boolean closeauto;
    /**
     * Set to each newly created instance in onCreate.
     */
    public static Activity refresh_signal_activity;
    private boolean hasrated;
    /**
     * Holds the connectivity service object last fetched by setMobileDataEnabledGingerplus; it is
     * null until that method first succeeds in reading it.
     */
    Object iConnectivityManager;
    ImageView iv_back;
    ImageView iv_loading;
    LinearLayout ll_animation;
    /**
     * Main-thread Handler created in SetValues. Every delayed step, restore and timeout in this
     * class is posted on it, so removeCallbacks on it is how pending work gets cancelled.
     */
    Handler mHandler;
    PhoneStateListener mSignalListener;
    private TelephonyManager mTelManager;
    /**
     * One runnable instance per step, created once in SetValues. Reusing the same instance is what
     * lets removeCallbacks find and cancel a pending post of that step.
     */
    private Runnable mToggleRef;
    private Runnable mUpdateWiFifindingTask;
    private Runnable mUpdateWiFigettingTask;
    private Runnable mUpdateWiFilastTask;
    private Runnable mUpdateWiFilastfailedTask;
    private Runnable mUpdateWiFilatTask;
    private Runnable mUpdateWiFisettingTask;
    private Runnable mUpdateWiFistopTask;
    private Runnable mUpdatefindingTask;
    private Runnable mUpdategettingTask;
    private Runnable mUpdatelastTask;
    private Runnable mUpdatelastfailedTask;
    private Runnable mUpdatelatTask;
    private Runnable mUpdatesettingTask;
    private Runnable mUpdatestopTask;
    boolean mUseBackKey;
    /**
     * Usage counter loaded from prefs and increased by RefreshProcess and by each toggleData call.
     * A combined refresh with Wi-Fi down therefore adds three; with Wi-Fi up it adds two.
     */
    private int m_numused;
    Runnable mstop;
    MyPref myPref;
    AdRequest native_ad_request;
    private String prefName;
    private SharedPreferences prefs;
    RelativeLayout rel_all_refresh;
    RelativeLayout rel_mobiledata_refresh;
    RelativeLayout rel_native_ad;
    RelativeLayout rel_wifi_refresh;
    RelativeLayout rl_done;
    Runnable run_exit;
    private Runnable stoprun;
    /**
     * Status line whose text is shown to the user and is also the progress marker that the
     * listener and the failure check compare against.
     */
    private TextView  txt_status;
    private boolean wantnotif;


    AdRequest interstitial_adRequest;
    InterstitialAd ad_mob_interstitial;
    /**
     * Currently shown native ad, kept so onPause and onDestroy can destroy it; onPause also nulls
     * it.
     */
    NativeAd ad_mob_native_ad;


    /**
     * Chooses between requesting an ad and hiding the ad area. The area is hidden when REMOVE_ADS
     * is set or the device is offline. EEA users with no stored consent decision go to
     * EUGeneralClass.DoConsentProcess; everyone else proceeds to AdsProcess. It runs from onResume
     * and from StopAnimation, so every finished refresh requests a fresh ad.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(this, this);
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
     * A native ad is requested only when GOOGLE_PLAY_STORE_USER_ONLY is true; with that flag false
     * or never stored, the ad area is hidden.
     */
    private void AdsProcess() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadAdMobNativeAd();
        } else {
            HideViews();
        }
    }

    /**
     * Looks the container up on each call because setview does not bind it, and this can run
     * before any ad has loaded.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
    }

    /**
     * Builds a loader for the unit id stored under adx_native, with an empty string if unset, and
     * sends one request. Only the success listener shows and fills the ad area. On failure just a
     * log line is written, and the area keeps whatever visibility it already had.
     */
    private void LoadAdMobNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, myPref.getPref("adx_native", ""));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.VISIBLE);

                FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                frameLayout.setBackground(getResources().getDrawable(R.drawable.big_native_background));
                // Inflated without a parent. The FrameLayout's old children are removed before the
                // new view is added, so repeated loads replace the ad rather than stacking them.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_ad_big_template, null);
                PopulateAdMobNativeAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();


        // The npa extra is attached only when SHOW_NON_PERSONALIZE_ADS is true; otherwise a plain
        // request is built.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {

            native_ad_request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        } else {

            native_ad_request = new AdRequest.Builder().build();

        }

        adLoader.loadAd(native_ad_request);



    }

    /**
     * Binds the ad's assets to the template views. The template must supply an ImageView for
     * ad_app_icon, TextViews for headline, body and tertiary, and a Button for the call to action,
     * or the casts below throw. setNativeAd comes last, after every asset view has been registered
     * and filled.
     */
    private void PopulateAdMobNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        // Stored before binding so the lifecycle methods can destroy this ad later.
        ad_mob_native_ad = nativeAd;

        // Every asset view except the call-to-action button is disabled.
        View iconView = adView.findViewById(R.id.ad_app_icon);
        iconView.setEnabled(false);

        View headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setEnabled(false);

        View bodyView = adView.findViewById(R.id.ad_body);
        bodyView.setEnabled(false);

        View advertiserView = adView.findViewById(R.id.tertiary);
        advertiserView.setEnabled(false);

        View callToActionView = adView.findViewById(R.id.ad_call_to_action);


        adView.setIconView(iconView);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setAdvertiserView(advertiserView);

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        mediaView.setEnabled(false);
        adView.setMediaView(mediaView);

        ((TextView) headlineView).setText(nativeAd.getHeadline());

        ((TextView) bodyView).setText(nativeAd.getBody());

        ((Button) callToActionView).setText(nativeAd.getCallToAction());

        ((TextView) advertiserView).setText(nativeAd.getAdvertiser());

        // The tertiary view ends up showing the store, the advertiser or nothing. With a store set
        // and an empty advertiser, it shows the store and is re-registered as the store view. With
        // an advertiser set, it shows the advertiser whatever the store holds. With both empty,
        // the text is empty.
        String advertiser = "";

        // With no icon asset the image slot is hidden rather than left showing the layout's
        // placeholder.
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) iconView).setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        if (adHasOnlyStore(nativeAd)) {

            advertiser = nativeAd.getStore();
            adView.setStoreView(advertiserView);

        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {

            advertiser = nativeAd.getAdvertiser();
            adView.setAdvertiserView(advertiserView);

        }

        ((TextView) advertiserView).setText(advertiser);

        // Forced visible even when getBody returned null, in which case it shows empty text.
        bodyView.setVisibility(View.VISIBLE);

        adView.setNativeAd(nativeAd);

    }


    /**
     * Restarts MainActivity and finishes this screen, so the back key, the back icon and the done
     * view all land on MainActivity.
     */
    private void BackScreen() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    /**
     * Starts a combined refresh. It turns the animation on, calls toggleAero(1) at once and
     * toggleAero(0) through mToggleRef at 9 s, cycles data, and switches Wi-Fi off and straight
     * back on. It then listens for signal and posts status steps at 0.2, 4, 7 and 17 s plus the
     * end check. The loop index i is shared by both halves: after the Wi-Fi-down branch it is left
     * at 4, so the second loop posts nothing. Otherwise it is still 0, and the second loop posts
     * all four steps.
     */
    private void RefreshProcess() {
        Integer wifiFlag;
        m_numused++;
        ConnectivityManager connMan;
        load_animations();
        toggleAero(1);
        connMan = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        int i = 0;
        if (!((connMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) ||
                (connMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING))) {
            // This branch runs only when Wi-Fi is neither connected nor connecting. In that case
            // mobile data is cycled here and again at the toggleData call below, and each cycle
            // switches it back on 2 s later.
            mHandler.postDelayed(mToggleRef, 9000);
            toggleData();
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
                mTelManager.listen(mSignalListener,
                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
            // Each step is removed before it is posted, so pressing the button again restarts the
            // timings instead of queuing the same runnable twice.
            for (i = 0; i < 4; i++) {
                if (i == 0) {
                    mHandler.removeCallbacks(mUpdatestopTask);
                    mHandler.postDelayed(mUpdatestopTask, 200);
                } else if (i == 1) {
                    mHandler.removeCallbacks(mUpdategettingTask);
                    mHandler.postDelayed(mUpdategettingTask, 4000);
                } else if (i == 2) {
                    mHandler.removeCallbacks(mUpdatefindingTask);
                    mHandler.postDelayed(mUpdatefindingTask, 7000);
                } else if (i == 3) {
                    mHandler.removeCallbacks(mUpdatesettingTask);
                    mHandler.postDelayed(mUpdatesettingTask, 17000);
                }
            }
            // As at the end of the method, API 7+ schedules the failure check at 70 s, and success
            // comes only from a usable signal reading.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR_MR1) {
                mHandler.postDelayed(mUpdatelastTask, 29000);
            } else {
                mHandler.postDelayed(mUpdatelastfailedTask, 70000);
            }
        }

        // Wi-Fi is switched off and back on with no delay between the two calls.
        WifiManager wifi = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);


        wifiFlag = Integer.valueOf(1);
        // After the Wi-Fi-down branch, mToggleRef is now queued twice for 9 s. The first run
        // removes the other copy, so toggleAero(0) runs once.
        mHandler.postDelayed(mToggleRef, 9000);

        // wifiFlag was set just above, so this check passes and Wi-Fi is switched back on here.
        if (wifiFlag != null) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(true);
        }
        toggleData();

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            mTelManager.listen(mSignalListener,
                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
        // With i already 4 this loop is skipped; with i at 0 it posts the four status steps.
        for (; i < 4; i++) {
            if (i == 0) {
                mHandler.removeCallbacks(mUpdatestopTask);
                mHandler.postDelayed(mUpdatestopTask, 200);
            } else if (i == 1) {
                mHandler.removeCallbacks(mUpdategettingTask);
                mHandler.postDelayed(mUpdategettingTask, 4000);
            } else if (i == 2) {
                mHandler.removeCallbacks(mUpdatefindingTask);
                mHandler.postDelayed(mUpdatefindingTask, 7000);
            } else {
                if (i == 3) {
                    mHandler.removeCallbacks(mUpdatesettingTask);
                    mHandler.postDelayed(mUpdatesettingTask, 17000);
                }
            }
        }
        // On API 7+ this path posts the failure check at 70 s. A strong reading from the listener
        // cancels it, and the success text is shown instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            // On the Wi-Fi-down path this is a second pending copy of the failure check. The first
            // copy to run removes the other, so the check runs once.
            mHandler.postDelayed(mUpdatelastfailedTask, 70000);
        } else {
            mHandler.postDelayed(mUpdatelastTask, 29000);
        }

    }

    /**
     * Must run before the preference reads in setview, which use prefName and the key strings set
     * here. It must also run before any refresh, since the Handler and every runnable are created
     * here. Calling it again would replace the runnables, and removeCallbacks with the new
     * instances would not cancel posts made with the old ones.
     */
    private void SetValues() {
        mHandler = new Handler();
        iConnectivityManager = null;
        prefName = "MyPref";
        hasrated = false;
        wantnotif = false;
        closeauto = false;
        NUMBER_USAGE = "numused";
        HAS_RATED = "hasrated";
        WANT_NOTIF = "wantnotif";
        CLOSE_AUTO = "closeauto";
        // Reset here but overwritten from prefs right after, in setview.
        m_numused = 0;
        run_exit = new ExitRunnable();
        mUseBackKey = true;
        mToggleRef = new ToggleRefrenceRunnable();
        mUpdatestopTask = new UpdateStopRunnable();
        mUpdatefindingTask = new UpdateFindingRunnable();
        mUpdategettingTask = new UpdateGettingingRunnable();
        mUpdatesettingTask = new UpdateSettingRunnable();
        mUpdatelatTask = new UpdateLatRunnable();
        stoprun = new StopRunRunnable();
        mUpdatelastTask = new UpdateLastTaskRunnable();
        mUpdateWiFistopTask = new UpdateWiFiStopRunnable();
        mUpdateWiFifindingTask = new UpdateWiFiFindingRunnable();
        mUpdateWiFigettingTask = new UpdateWiFiGettingingRunnable();
        mUpdateWiFisettingTask = new UpdateWiFiSettingRunnable();
        mUpdatelastfailedTask = new UpdateLastFailedRunnable();
        mstop = new ClearStopRunnable();

    }

    /**
     * Ends a run's visuals: the loading image and the animation are hidden, the done view is shown
     * and the ad checks run again. mstop, posted at 1 s, only clears its own pending copies.
     */
    private void StopAnimation() {
        mHandler.postDelayed(mstop, 1000);
        AdMobConsent();
        iv_loading.setVisibility(View.GONE);
        rl_done.setVisibility(View.VISIBLE);
        ll_animation.setVisibility(View.GONE);
    }

    /**
     * Wi-Fi refresh. Wi-Fi is switched off, the four Wi-Fi status steps are posted at 0.2, 4, 7
     * and 17 s, and Wi-Fi is switched back on before the method returns. The steps therefore
     * narrate a reconnect that was started at once. Only the 17 s step ends the animation, and the
     * caller checks isWifiEnabled before calling this.
     */
    private void WiFiProcess() {
        WifiManager wifi = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        load_animations();
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                mHandler.removeCallbacks(mUpdateWiFistopTask);
                mHandler.postDelayed(mUpdateWiFistopTask, 200);
            } else if (i == 1) {
                mHandler.removeCallbacks(mUpdateWiFigettingTask);
                mHandler.postDelayed(mUpdateWiFigettingTask, 4000);
            } else if (i == 2) {
                mHandler.removeCallbacks(mUpdateWiFifindingTask);
                mHandler.postDelayed(mUpdateWiFifindingTask, 7000);
            } else if (i == 3) {
                mHandler.removeCallbacks(mUpdateWiFisettingTask);
                mHandler.postDelayed(mUpdateWiFisettingTask, 17000);
            }
        }
        wifi.setWifiEnabled(true);
    }

    /**
     * True only when a store name exists and the advertiser is empty or null. Example: store set
     * with advertiser null gives true; store and advertiser both set gives false.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Switches mobile data by calling the hidden setMobileDataEnabled(boolean) on the object held
     * in ConnectivityManager's private mService field. The five caught reflective exception types
     * are printed and the method returns; any other runtime exception propagates to the caller.
     */
    private void setMobileDataEnabledGingerplus(Method  method, boolean enabled)
    {
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // Class.forName on the runtime class name gives the concrete class, and
            // getDeclaredField sees only that class's own fields, not inherited ones.
            Field serviceField = Class.forName(connectivityManager.getClass().getName()).getDeclaredField("mService");
            serviceField.setAccessible(true);
            iConnectivityManager = serviceField.get(connectivityManager);
            Method setMethod = Class.forName(iConnectivityManager.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", new Class[] { Boolean.TYPE });
            setMethod.setAccessible(true);
            setMethod.invoke(iConnectivityManager, new Object[] { Boolean.valueOf(enabled) });
            return;
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
            return;
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
            return;
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
            return;
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
            return;
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout and binds the views and click listeners. It then calls SetValues, reads
     * the stored counter and flags, and creates the signal listener and the telephony manager that
     * RefreshProcess registers it with.
     */
    private void setview() {
        setContentView(R.layout.activity_refresh_signal);

        // The status bar colour is set only on API 21 and up, where Window.setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        ll_animation = findViewById(R.id.ll_animation);

        btn_wifi_refresh = findViewById(R.id.btn_wifi_refresh);
        btn_wifi_refresh.setOnClickListener(this);
        btn_data_refresh = findViewById(R.id.btn_data_refresh);
        btn_data_refresh.setOnClickListener(this);
        btn_all_refresh = findViewById(R.id.btn_all_refresh);
        btn_all_refresh.setOnClickListener(this);

        iv_loading = findViewById(R.id.iv_loading);

        rl_done = findViewById(R.id.rl_done);
        rl_done.setOnClickListener(this);

        SetValues();

        prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // The counter defaults to 1 when none has been stored.
        m_numused = prefs.getInt(NUMBER_USAGE, 1);
        hasrated = prefs.getBoolean(HAS_RATED, false);
        closeauto = prefs.getBoolean(CLOSE_AUTO, false);
        wantnotif = prefs.getBoolean(WANT_NOTIF, false);
        txt_status = findViewById(R.id.tv_no_network);

        mSignalListener = new AndroidPhoneStateListener();
        mTelManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Called by toggleData on API 9 and below. Gets the object returned by TelephonyManager's
     * hidden getITelephony and resolves its class by name. Each caught reflective failure is
     * printed and execution continues.
     */
    private void switchMobileDataEnabledGingerLess(Context ctx, boolean enabled)
    {
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        Class managerClass;
        try
        {
            managerClass = Class.forName(telephonyManager.getClass().getName());
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
            managerClass = null;
        }
        try
        {
            Method getITelephony = managerClass.getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Class.forName(getITelephony.invoke(telephonyManager).getClass().getName());
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Maps 1 to enable=true and any other value to false before calling toggleN. RefreshProcess
     * passes 1 at the start, and mToggleRef passes 0 at 9 s.
     */
    private void toggleAero(int onOff) {

        boolean enable = true;
        if (onOff != 1) {
            enable = false;
        }

        toggleN(this, enable);
    }

    /**
     * Cycles mobile data only when the mobile network is connected or connecting: off now, back on
     * 2 s later. API 10 and up use setMobileDataEnabledGingerplus; API 9 and below use
     * switchMobileDataEnabledGingerLess. Each call also bumps the usage counter and re-shows the
     * animation. Any exception, including getNetworkInfo returning null on a device with no mobile
     * network type, is printed and the cycle is skipped.
     */
    private void toggleData() {
        m_numused++;
        load_animations();

        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) || (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTING)) {

                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {

                    setMobileDataEnabledGingerplus(null, false);
                    // Data goes back on 2 s later, posted rather than slept so that the calling
                    // thread, the main thread from the dialog, is not held during the gap.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setMobileDataEnabledGingerplus(null, true);
                        }
                    }, 2000L);

                } else {

                    switchMobileDataEnabledGingerLess(this, false);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switchMobileDataEnabledGingerLess(RefreshSignalActivity.this, true);
                        }
                    }, 2000L);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads the operator name fresh on each call. Status strings built at different moments embed
     * it, so the text comparisons match only while the name stays the same.
     */
    String getNetworkName() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    /**
     * Hides the loading image and shows the animation; StopAnimation hides both and reveals the
     * done view.
     */
    void load_animations() {
        iv_loading.setVisibility(View.GONE);
        ll_animation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        BackScreen();
    }

    @Override
    public void onClick(View v) {
        // The mobile-data and combined buttons both confirm and then run the same RefreshProcess;
        // only the Wi-Fi button has its own path. Each dialog is non-cancelable, so it closes only
        // through Yes or No.
        switch (v.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.rl_done:
                BackScreen();
                break;

            case R.id.btn_all_refresh:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("Information")
                        .setMessage("This function will refresh both your Wifi and Mobile network.")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                RefreshProcess();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(getApplicationContext().getResources().getDrawable(R.drawable.ic_all_refresh_black))
                        .setCancelable(false)
                        .show();
                break;

            case R.id.btn_data_refresh:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("Information")
                        .setMessage("This function will refresh your mobile data that means turn Off & On your mobile data to get better signal strength.")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                RefreshProcess();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(getApplicationContext().getResources().getDrawable(R.drawable.ic_sim_card_black))
                        .setCancelable(false)
                        .show();
                break;

            case R.id.btn_wifi_refresh:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("Information")
                        .setMessage("This function will refresh your WiFi that means turn Off & On your WiFi and find the best WiFi nearby you and connect to it.")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The Wi-Fi refresh runs only if Wi-Fi is already on; otherwise a
                                // warning toast is shown and nothing is scheduled.
                                WifiManager wifi = (WifiManager) getApplicationContext()
                                        .getSystemService(Context.WIFI_SERVICE);
                                if (wifi.isWifiEnabled()) {
                                    WiFiProcess();
                                } else {
                                    MDToast mdToast = MDToast.makeText(RefreshSignalActivity.this, "Please enable Wifi !", MDToast.LENGTH_LONG, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(getApplicationContext().getResources().getDrawable(R.drawable.ic_wifi_black))
                        .setCancelable(false)
                        .show();

                break;

            default:
                break;

        }

    }

    /**
     * myPref is created after setview but before onResume. That order matters because onResume
     * calls AdMobConsent, which can reach LoadAdMobNativeAd, and that method reads the ad unit id
     * from myPref.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh_signal_activity = this;
        this.setview();

        myPref = new MyPref(this);

        ConstantMethod.BottomNavigationColor(this);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A refresh still under way stops listening and drops its status steps; the pending radio
        // and data restores still run.
        mTelManager.listen(mSignalListener, PhoneStateListener.LISTEN_NONE);
        removeallcallbacks();
        // The Wi-Fi steps are removed separately because removeallcallbacks covers only the mobile
        // steps and the end checks.
        mHandler.removeCallbacks(mUpdateWiFistopTask);
        mHandler.removeCallbacks(mUpdateWiFigettingTask);
        mHandler.removeCallbacks(mUpdateWiFifindingTask);
        mHandler.removeCallbacks(mUpdateWiFisettingTask);

        // onPause normally has already destroyed and nulled the ad; this only acts if a reference
        // is still held.
        if (ad_mob_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            ad_mob_native_ad.destroy();
        }

    }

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
     * Exceptions from super.onResume or from the ad checks are caught and discarded, so the screen
     * stays open.
     */
    @Override
    protected void onResume() {
        try {

            super.onResume();
            AdMobConsent();

        } catch (Exception exp) {
            exp.toString();
        }
    }

    /**
     * Only removes further queued copies of mstop.
     */
    class ClearStopRunnable implements Runnable {
        @Override
        public void run() {
            mHandler.removeCallbacks(mstop);
        }
    }

    /**
     * Sets mUseBackKey back to true.
     */
    class ExitRunnable implements Runnable {
        @Override
        public void run() {
            mUseBackKey = true;
        }
    }

    /**
     * Drives the success path. The first usable reading cancels the pending steps and timeouts,
     * fast-forwards the status steps from wherever the text stands, schedules the success message
     * and stops listening. Later readings are ignored until the next refresh registers the
     * listener again.
     */
    public class AndroidPhoneStateListener extends PhoneStateListener {
        /**
         * Last GSM reading in ASU, where the platform uses 99 for unknown.
         */
        public int signalStrengthValue;

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            if (signalStrength.isGsm()) {
                signalStrengthValue = signalStrength.getGsmSignalStrength();
                // A reading is usable when it is at least 5 and not 99; for example, 12 passes
                // while 3 and 99 do not. Weaker readings leave the scheduled steps and the 70 s
                // failure check running.
                if (signalStrengthValue >= 5 && signalStrengthValue != 99) {
                    try {
                        removeallcallbacks();
                        // Resume the status steps after the one already shown
                        int start = 0;
                        // The setting text gives start 4, so nothing is replayed. The finding text
                        // gives 3 and the getting text gives 2. Anything else, including the
                        // stopping text, gives 0. Start is never 1.
                        if (txt_status.getText().equals(
                                new StringBuilder(String
                                        .valueOf(getResources().getString(
                                                R.string.status_setting_part1)))
                                        .append(" ").append(getNetworkName())
                                        .append(" ")
                                        .append(getResources().getString(
                                                R.string.status_setting_part2))
                                        .toString())) {
                            start = 4;
                        } else if (txt_status.getText().equals(
                                getResources()
                                        .getString(R.string.status_finding))) {
                            start = 3;
                        } else if (txt_status.getText().equals(
                                getResources()
                                        .getString(R.string.status_getting))) {
                            start = 2;
                        } else {
                            start = 0;
                        }
                        // Replayed steps use shorter delays of 0.1, 2, 4 and 5 s. Example: with
                        // the finding text shown, start is 3, so only the setting step is posted,
                        // at 5 s, and the success step follows at 7 s.
                        for (int i = start; i < 4; i++) {
                            if (i == 0) {
                                mHandler.removeCallbacks(mUpdatestopTask);
                                mHandler.postDelayed(mUpdatestopTask, 100);
                            } else if (i == 1) {
                                mHandler.removeCallbacks(mUpdategettingTask);
                                mHandler.postDelayed(mUpdategettingTask, 2000);
                            } else if (i == 2) {
                                mHandler.removeCallbacks(mUpdatefindingTask);
                                mHandler.postDelayed(mUpdatefindingTask, 4000);
                            } else if (i == 3) {
                                mHandler.removeCallbacks(mUpdatesettingTask);
                                mHandler.postDelayed(mUpdatesettingTask, 5000);
                            }
                        }
                        // A run replayed from the start waits 25 s for the success step; a run
                        // that was mid-way waits 7 s.
                        if (start == 0) {
                            mHandler.removeCallbacks(mUpdatelatTask);
                            mHandler.postDelayed(mUpdatelatTask, 25000);
                        } else {
                            mHandler.removeCallbacks(mUpdatelatTask);
                            mHandler.postDelayed(mUpdatelatTask, 7000);
                        }
                        mTelManager.listen(mSignalListener,
                                PhoneStateListener.LISTEN_NONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // CDMA readings count as usable when dBm is at least -95 or Ec/Io, reported in
                // tenths of a dB, is at least -130. Example: -100 dBm with Ec/Io -120 passes on
                // Ec/Io alone.
                int dBm = signalStrength.getCdmaDbm();
                int eC = signalStrength.getCdmaEcio();
                if ((dBm >= -95) || (eC >= -130)) {
                    try {
                        // The rest mirrors the GSM branch, with the same start detection, delays
                        // and success timing.
                        removeallcallbacks();
                        int start = 0;
                        if (txt_status
                                .getText()
                                .equals(new StringBuilder(String.valueOf(getResources()
                                        .getString(R.string.status_setting_part1)))
                                        .append(" ").append(getNetworkName()).append(" ")
                                        .append(getResources().getString(R.string.status_setting_part2))
                                        .toString())) {
                            start = 4;
                        } else if (txt_status.getText().equals(
                                getResources().getString(R.string.status_finding))) {
                            start = 3;
                        } else if (txt_status.getText().equals(
                                getResources().getString(R.string.status_getting))) {
                            start = 2;
                        } else {
                            start = 0;
                        }
                        for (int i = start; i < 4; i++) {
                            if (i == 0) {
                                mHandler.removeCallbacks(mUpdatestopTask);
                                mHandler.postDelayed(mUpdatestopTask, 100);
                            } else if (i == 1) {
                                mHandler.removeCallbacks(mUpdategettingTask);
                                mHandler.postDelayed(mUpdategettingTask, 2000);
                            } else if (i == 2) {
                                mHandler.removeCallbacks(mUpdatefindingTask);
                                mHandler.postDelayed(mUpdatefindingTask, 4000);
                            } else if (i == 3) {
                                mHandler.removeCallbacks(mUpdatesettingTask);
                                mHandler.postDelayed(mUpdatesettingTask, 5000);
                            }
                        }
                        if (start == 0) {
                            mHandler.removeCallbacks(mUpdatelatTask);
                            mHandler.postDelayed(mUpdatelatTask, 25000);
                        } else {
                            mHandler.removeCallbacks(mUpdatelatTask);
                            mHandler.postDelayed(mUpdatelatTask, 7000);
                        }
                        mTelManager.listen(mSignalListener,
                                PhoneStateListener.LISTEN_NONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Cancels the four mobile status steps and the three end tasks (lastfailed, lat and last),
     * each in its own try so one failure does not stop the rest. Wi-Fi steps, mToggleRef and the 2
     * s data restores are left queued.
     */
    void removeallcallbacks() {
        try {
            mHandler.removeCallbacks(mUpdatestopTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mHandler.removeCallbacks(mUpdategettingTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mHandler.removeCallbacks(mUpdatefindingTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mHandler.removeCallbacks(mUpdatesettingTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mHandler.removeCallbacks(mUpdatelastfailedTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mHandler.removeCallbacks(mUpdatelatTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mHandler.removeCallbacks(mUpdatelastTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes its own queued copies, then finishes the activity.
     */
    class StopRunRunnable implements Runnable {
        @Override
        public void run() {
            mHandler.removeCallbacks(stoprun);
            finish();
        }
    }

    /**
     * Posted at 9 s by RefreshProcess, possibly twice. One run removes the other copy, so
     * toggleAero(0) runs a single time per refresh.
     */
    class ToggleRefrenceRunnable implements Runnable {
        @Override
        public void run() {
            toggleAero(0);
            mHandler.removeCallbacks(mToggleRef);
        }
    }

    class UpdateFindingRunnable implements Runnable {
        @Override
        public void run() {
            txt_status.setText(R.string.status_finding);
            mHandler.removeCallbacks(mUpdatefindingTask);
        }
    }

    class UpdateGettingingRunnable implements Runnable {
        @Override
        public void run() {
            txt_status.setText(R.string.status_getting);
            mHandler.removeCallbacks(mUpdategettingTask);
        }
    }

    class UpdateStopRunnable implements Runnable {
        @Override
        public void run() {
            txt_status.setText(R.string.status_stopping);
            mHandler.removeCallbacks(mUpdatestopTask);
        }
    }

    /**
     * Success step scheduled by the listener. It ends the animation and writes the success text
     * that UpdateLastFailedRunnable checks for.
     */
    class UpdateLatRunnable implements Runnable {
        @Override
        public void run() {
            stopanim();
            txt_status.setText(new StringBuilder(String.valueOf(getResources()
                    .getString(R.string.status_success_part1)))
                    .append(" ").append(getNetworkName()).append(" ")
                    .append(getResources().getString(R.string.status_success_part2))
                    .toString());
            mHandler.removeCallbacks(mUpdatelatTask);
        }
    }

    /**
     * End step for API levels below 7, run at 29 s. It shows success without any signal check,
     * cancels everything left and stops listening.
     */
    class UpdateLastTaskRunnable implements Runnable {
        @Override
        public void run() {
            stopanim();
            txt_status.setText(new StringBuilder(String.valueOf(getResources()
                    .getString(R.string.status_success_part1)))
                    .append(" ").append(getNetworkName()).append(" ")
                    .append(getResources().getString(R.string.status_success_part2))
                    .toString());
            mHandler.removeCallbacks(mUpdatelastTask);
            removeallcallbacks();
            mTelManager.listen(mSignalListener,
                    PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Failure check at 70 s. It always ends the animation, but writes a failure message only when
     * the success text is not already shown: status_fail1 below API 17, status_fail2 from API 17
     * on. Afterwards it cancels itself and the remaining steps.
     */
    class UpdateLastFailedRunnable implements Runnable {
        @Override
        public void run() {
            stopanim();
            if (!(txt_status.getText().equals(new StringBuilder(String
                    .valueOf(getResources().getString(
                            R.string.status_success_part1)))
                    .append(" ").append(getNetworkName()).append(" ")
                    .append(getResources().getString(R.string.status_success_part2)).toString()))) {
                mHandler.removeCallbacks(mUpdatelatTask);
                mTelManager.listen(mSignalListener,
                        PhoneStateListener.LISTEN_NONE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    txt_status.setText(R.string.status_fail1);
                } else {
                    txt_status.setText(R.string.status_fail2);
                }
            }
            mHandler.removeCallbacks(mUpdatelastfailedTask);
            removeallcallbacks();
        }
    }

    class UpdateWiFiFindingRunnable implements Runnable {
        @Override
        public void run() {
            txt_status.setText("Finding best WiFi Network...");
            mHandler.removeCallbacks(mUpdatefindingTask);
        }
    }

    class UpdateWiFiGettingingRunnable implements Runnable {
        @Override
        public void run() {
            txt_status.setText("Getting list of WiFi info...");
            mHandler.removeCallbacks(mUpdategettingTask);
        }
    }

    /**
     * Last Wi-Fi step, run at 17 s, which reads the active network. With no active network it
     * warns and stops. Otherwise it writes the setting text around the SSID, or around an empty
     * name when not connected, and ends the animation.
     */
    class UpdateWiFiSettingRunnable implements Runnable {
        @Override
        public void run() {
            NetworkInfo networkInfo = ((ConnectivityManager) RefreshSignalActivity.this
                    .getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            String SSID = "";
            Log.e("networkinfo", "" + networkInfo);
            // With no active network a warning is shown and the animation ends without the
            // setting text.
            if (networkInfo == null) {
                MDToast mdToast = MDToast.makeText(RefreshSignalActivity.this, "Could not connect to wifi. Save password to connect or refresh again.", MDToast.LENGTH_LONG, MDToast.TYPE_WARNING);
                mdToast.show();
                stopanim();
                return;
            }
            // Only a connected active network fills in the SSID; a connecting one leaves the name
            // empty.
            if (networkInfo.isConnected()) {

                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wm.getConnectionInfo();
                if (info != null) {
                    SSID = info.getSSID();
                }
            }
            txt_status.setText(new StringBuilder(String.valueOf(getResources()
                    .getString(R.string.status_setting_part1)))
                    .append(" ").append(SSID).append(" ")
                    .append(getResources().getString(R.string.status_setting_part2))
                    .toString());
            mHandler.removeCallbacks(mUpdatesettingTask);
            stopanim();
        }
    }

    class UpdateWiFiStopRunnable implements Runnable {
        @Override
        public void run() {
            txt_status.setText("Stopping current connection...");
            mHandler.removeCallbacks(mUpdatestopTask);
        }
    }

    /**
     * Tries to re-enable the three refresh rows, printing any exception from that step so that
     * StopAnimation still runs.
     */
    void stopanim() {
        try {
            rel_wifi_refresh.setEnabled(true);
            rel_mobiledata_refresh.setEnabled(true);
            rel_all_refresh.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StopAnimation();
    }

    /**
     * Fourth mobile step, posted at 17 s, or at 5 s when fast-forwarded. Its text embeds the
     * operator name and is the string the listener matches to set start 4.
     */
    class UpdateSettingRunnable implements Runnable {
        @Override
        public void run() {
            txt_status.setText(new StringBuilder(String.valueOf(getResources()
                    .getString(R.string.status_setting_part1)))
                    .append(" ").append(getNetworkName()).append(" ")
                    .append(getResources().getString(R.string.status_setting_part2))
                    .toString());
            mHandler.removeCallbacks(mUpdatesettingTask);
        }
    }

    /**
     * Below API 21, it first logs every declared method name of the connectivity service class
     * under the tag methods. It then calls that service's hidden setRadio(int, boolean) with 0 and
     * the inverse of enable, and returns if that succeeds. From API 21 on, or when that path
     * throws one of the caught reflective exceptions, control falls through to the telephony path
     * below.
     */
    public void toggleN(Object context, boolean enable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                Field serviceField = Class.forName(connectivityManager.getClass().getName()).getDeclaredField("mService");
                serviceField.setAccessible(true);
                Object service = serviceField.get(connectivityManager);
                Class serviceClass = Class.forName(service.getClass().getName());
                Method[] methods = serviceClass.getDeclaredMethods();
                int count = methods.length;
                for (int index = 0; index < count; index++) {
                    Method method = methods[index];
                    Log.d("methods", method.getName());
                }
                Method setRadio = serviceClass.getDeclaredMethod("setRadio", new Class[]{Integer.TYPE, Boolean.TYPE});
                setRadio.setAccessible(true);
                // Example: enable true passes false to setRadio, and enable false passes true.
                setRadio.invoke(service, new Object[]{Integer.valueOf(0), Boolean.valueOf(!enable)});
                return;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Telephony path: calls the hidden setCellInfoListRate(int) on the object returned by
        // getITelephony, with 10 when enable is true and 0 otherwise. Caught reflective failures
        // are printed and the method returns.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            Method getITelephony = Class.forName(telephonyManager.getClass().getName()).getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object telephony = getITelephony.invoke(telephonyManager);
            Method setCellInfoListRate = Class.forName(telephony.getClass().getName()).getDeclaredMethod("setCellInfoListRate", new Class[]{Integer.TYPE});
            setCellInfoListRate.setAccessible(true);
            if (enable) {
                setCellInfoListRate.invoke(telephony, new Object[]{Integer.valueOf(10)});
                return;
            }
            setCellInfoListRate.invoke(telephony, new Object[]{Integer.valueOf(0)});
            return;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


}
