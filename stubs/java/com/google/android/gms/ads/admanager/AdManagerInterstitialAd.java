// Stand-in for Google Mobile Ads (not served here): AdManagerInterstitialAd
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdLoads;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        // This never loads an ad, unlike the SDK, and always ends in no fill.
        AdLoads.failLater("interstitial", adUnitId, callback);
    }
}
