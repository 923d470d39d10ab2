/*
 * Static helpers that colour the navigation bar through EUGeneralClass and open web addresses,
 * with the store link built from the rate address and the package name.
 */
package com.melbelia.auto.signal.refresher.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class ConstantMethod {

    public static void BottomNavigationColor(Activity activity) {
        EUGeneralClass.BottomNavigationColor(activity);
    }

    /**
     * Opens this app's page in the store.
     */
    public static void RateApp(Activity activity) {
        OpenUrl(activity, Constant.rate_url + activity.getPackageName());
    }

    /**
     * A device with no app that can handle the address gets a short toast instead of a crash.
     */
    static void OpenUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No application can open " + url, Toast.LENGTH_SHORT).show();
        }
    }
}
