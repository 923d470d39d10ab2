/*
 * Watches both the whole process and each activity. A process onStart triggers a load, while the
 * activity callbacks keep currentActivity pointing at the latest started or resumed screen, which
 * hosts the ad. A load goes ahead only when every gate in onStart passes, and a loaded ad is shown
 * at once. While it is up EUGeneralHelper.is_ad_closed is false, which blocks further loads.
 * Dismissal sets both shared flags back to true.
 */
package com.melbelia.auto.signal.refresher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

/**
 * Shows an app-open ad when the app comes back to the foreground, while
 * EUGeneralHelper.is_show_open_ad allows it and no other full-screen ad is up. Like every other ad
 * of the app, only with ads on, online, and installed from a store.
 */
public class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppOpenManager :";
    private final FireBaseInitializeApp myApplication;
    private Activity currentActivity;

    /**
     * Registration happens here, so constructing the object is enough to start it working.
     */
    public AppOpenManager(FireBaseInitializeApp myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Driven by ProcessLifecycleOwner, so it fires when the app as a whole comes to the
     * foreground, not on moves between screens of a running app.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Example: with is_show_open_ad true, is_ad_closed true, a current activity, REMOVE_ADS
        // false, the device online and GOOGLE_PLAY_STORE_USER_ONLY true, the load goes ahead;
        // flipping any one of these returns early.
        if (!EUGeneralHelper.is_show_open_ad || !EUGeneralHelper.is_ad_closed || currentActivity == null
                || FastSave.getInstance().getBoolean("REMOVE_ADS", false) || !EUGeneralClass.isOnline(myApplication)
                || !FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            return;
        }
        MyPref myPref = new MyPref(myApplication);
        AppOpenAd.AppOpenAdLoadCallback callback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                // The ad is shown as soon as it loads, not kept for a later start.
                ShowAd(appOpenAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load is only logged; the next foreground start tries again.
                Log.e(TAG, loadAdError.getMessage());
            }
        };
        // "decide" "0", the default, asks Ad Manager; any other value asks AdMob.
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            AppOpenAd.load(myApplication, myPref.getPref("adx_appopen", ""), new AdManagerAdRequest.Builder().build(), callback);
        } else {
            AppOpenAd.load(myApplication, myPref.getPref("ADMOB_appopen", ""), new AdRequest.Builder().build(), callback);
        }
    }

    private void ShowAd(AppOpenAd appOpenAd) {
        // The last screen may have been destroyed while the ad was loading.
        if (currentActivity == null) {
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Both flags are reopened, so the next foreground start may show another ad.
                EUGeneralHelper.is_ad_closed = true;
                EUGeneralHelper.is_show_open_ad = true;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // A failed show lifts the block but leaves is_show_open_ad as it was.
                EUGeneralHelper.is_ad_closed = true;
            }
        });
        // Held while the ad is up, so that its own dismissal does not ask for another one.
        EUGeneralHelper.is_ad_closed = false;
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The latest started screen becomes the host for the next ad.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only if the destroyed screen is still the current one, so destroying an older
        // screen does not drop a newer host.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
