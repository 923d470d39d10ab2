// Stand-in for Google Mobile Ads (not served here): AdMobAdapter
package com.google.ads.mediation.admob;

/** Only named as the key of a request's network extras. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
