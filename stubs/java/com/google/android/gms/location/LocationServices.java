package com.google.android.gms.location;

import android.content.Context;

/*
 * Stand-in for play-services-location's LocationServices: only getSettingsClient, which the
 * Wi-Fi signal screen calls with itself.
 */
public class LocationServices {

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
