/*
 * Sets up app-wide services when the process starts. onCreate logs an app-open analytics event,
 * starts Mobile Ads, sets up FastSave, copies a publisher id and a file url from a native method
 * into EUGeneralHelper, and stores whether a recognised store installed the app. That install
 * check runs getInstallerPackageName and compares its result with six store package names.
 * FastSave.init runs before the saveBoolean calls that depend on it.
 */
package com.melbelia.auto.signal.refresher;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;

public class FireBaseInitializeApp extends MultiDexApplication {
    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static FireBaseInitializeApp fire_base_app;
    private static String google_play_store_package = "com.android.vending";
    private static String samsung_store_package = "com.sec.android.app.samsungapps";
    private static String amazon_store_package = "com.amazon.venezia";
    private static String xiomi_store_package = "com.xiaomi.market";
    private static String oppo_store_package = "com.oppo.market";
    private static String vivo_store_package = "com.vivo.appstore";
    AppOpenManager appOpenManager;
    //firebase
    FirebaseAnalytics mFirebaseAnalytics;

    static {
        // Loads the library when the class is loaded, before onCreate can call the native
        // StringAdmobCode.
        System.loadLibrary("native-lib");
    }


    public static synchronized FireBaseInitializeApp getInstance() {
        return fire_base_app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        fire_base_app = this;
        //firebase
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "OpenApp");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "App Open");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("Mobile Ads :", "Mobile Ads initialize complete!");
            }
        });
        FastSave.init(getApplicationContext());

        // The native code returns the publisher id and the file url joined by "::"
        String id_keys = StringAdmobCode();
        // The first part becomes the publisher id and the second part becomes the file url, so the
        // string needs at least one "::".
        String[] getAdMobIds = id_keys.split("::");
        EUGeneralHelper.ad_mob_pub_id = getAdMobIds[0];
        EUGeneralHelper.file_url = getAdMobIds[1];
        try {
            boolean isAvailable = isInstalledViaGooglePlay(getApplicationContext());
            FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", isAvailable);
        } catch (Exception e) {
            e.printStackTrace();
            // If the install check throws, the app is treated as installed from a store.
            FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        }

        // Created last, after the ad SDK and the ids above are set up.
        appOpenManager = new AppOpenManager(this);
    }


    public native String StringAdmobCode();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so the extra dex files load before onCreate touches classes in
        // them.
        MultiDex.install(this);
    }

    /**
     * Despite the name, any of the six store packages counts, not only Google Play.
     */
    public static boolean isInstalledViaGooglePlay(Context context) {
        return isInstalledVia(context);
    }

    public static boolean isInstalledVia(Context context) {
        String installerPackageName = getInstallerPackageName(context);
        // No recorded installer, such as a sideloaded install, counts as not from a store.
        if (installerPackageName == null) {
            return false;
        }

        // The match ignores case, so "COM.ANDROID.VENDING" also matches.
        return installerPackageName.equalsIgnoreCase(google_play_store_package) ||
                installerPackageName.equalsIgnoreCase(samsung_store_package) ||
                installerPackageName.equalsIgnoreCase(amazon_store_package) ||
                installerPackageName.equalsIgnoreCase(xiomi_store_package) ||
                installerPackageName.equalsIgnoreCase(oppo_store_package) ||
                installerPackageName.equalsIgnoreCase(vivo_store_package);
    }

    private static String getInstallerPackageName(Context context) {
        try {
            final String packageName = context.getPackageName();
            final PackageManager packageManager = context.getPackageManager();
            // InstallSourceInfo is available from Android 11 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final InstallSourceInfo installSourceInfo = packageManager.getInstallSourceInfo(packageName);
                // On Android 11 or later, a null InstallSourceInfo falls through to the older
                // lookup below.
                if (installSourceInfo != null) {
                    return installSourceInfo.getInstallingPackageName();
                }
            }
            // getInstallerPackageName is deprecated for android version 11 or higher
            return packageManager.getInstallerPackageName(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name matches no store, so isInstalledVia returns false.
            return "";
        }
    }
}
