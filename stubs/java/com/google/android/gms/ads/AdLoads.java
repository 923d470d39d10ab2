// Stand-in for Google Mobile Ads (not served here): AdLoads
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Every load of this stand-in is logged (tag "Ads": kind and ad unit) and ends in its failure
 * callback (no fill), posted on the main looper.
 */
public final class AdLoads {
    private AdLoads() {
    }

    public static void failLater(String kind, String adUnitId, AdLoadCallback<?> callback) {
        Log.i("Ads", kind + " " + adUnitId + ": no fill");
        post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    static void failLater(String kind, String adUnitId, AdListener listener) {
        Log.i("Ads", kind + " " + adUnitId + ": no fill");
        if (listener != null) {
            post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
