// Stand-in for Google Mobile Ads (not served here): FullScreenAd
package com.google.android.gms.ads;

import android.app.Activity;

/** What interstitial and app-open ads share; no instance is ever loaded by this stand-in. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
