// Stand-in for Google Mobile Ads (not served here): InterstitialAd
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdLoads;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // This always ends in no fill, unlike the SDK.
        AdLoads.failLater("interstitial", adUnitId, callback);
    }
}
