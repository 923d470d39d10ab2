// Stand-in for Google Mobile Ads (not served here): AdRequest
package com.google.android.gms.ads;

import android.os.Bundle;

/** A request: only its network extras are kept. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    final Bundle extras;

    protected AdRequest(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapter) {
        return extras;
    }

    public static class Builder {
        protected final Bundle extras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.putAll(networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
