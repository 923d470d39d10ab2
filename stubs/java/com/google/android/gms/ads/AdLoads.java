// Stand-in for Google Mobile Ads (not served here): AdLoads
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Every load of this stand-in ends in its failure callback (no fill), posted on the main looper. */
public final class AdLoads {
    private AdLoads() {
    }

    public static void failLater(AdLoadCallback<?> callback) {
        post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    static void failLater(AdListener listener) {
        if (listener != null) {
            post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
