// Stand-in for Google Mobile Ads (not served here): InitializationStatus
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
