// Stand-in for Google Mobile Ads (not served here): AdManagerAdRequest
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {
    AdManagerAdRequest(Bundle extras) {
        super(extras);
    }

    public static class Builder extends AdRequest.Builder {
        @Override
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            // The adapter class is ignored, so all extras share one bundle, unlike the library's
            // per-adapter bundles.
            super.addNetworkExtrasBundle(adapter, networkExtras);
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(extras);
        }
    }
}
