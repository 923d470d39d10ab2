/*
 * Wraps one private SharedPreferences file in typed get and set pairs, keyed by strings, many of
 * which are declared as constants here. The constructor opens the store once and keeps a single
 * editor that all setters share. Each setter puts its value and commits at once, so the value is
 * on disk when the call returns. Each getter reads straight from the preferences and returns the
 * caller's default when the key has no value.
 */
package com.melbelia.auto.signal.refresher.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class MyPref {

    /**
     * The string value of each constant, not the field name, is the stored key, so changing a
     * value loses access to data saved under the old text.
     */
    public static final String HomeActivity = "HomeActivity",
            DECIDE = "decide",
            Check_R0_N1_RN2_NR3 = "Check_R0_N1_RN2_NR3",
            ADX_BANNER = "adx_banner",
            ADX_NATIVE = "adx_native",
            ADX_INTERSTITIAL = "adx_interstitial",
            ADX_REWARDED = "adx_rewarded",
            ADX_APPOPEN = "adx_appopen",

    ADMOB_BANNER = "ADMOB_banner",
            ADMOB_BANNER_SPLASH = "ADMOB_banner_splash",
            ADMOB_RECTANGLE_BANNER = "ADMOB_rectangle_banner",
            ADMOB_NATIVE = "ADMOB_native",
            ADMOB_INTERSTITIAL = "ADMOB_interstitial",
            ADMOB_REWARDED = "ADMOB_rewarded",
            ADMOB_APPOPEN = "ADMOB_appopen",
            ADX_BANNER_SPLASH = "ADX_banner_splash",
            ADX_RECTANGLE_BANNER = "ADX_rectangle_banner",
            RateExitActivity = "RateExitActivity",
            Wifi_Information_Activity = "Wifi_Information_Activity",
            WifiSignalStrengthActivity = "WifiSignalStrengthActivity",
            SpeedTest_Activity = "SpeedTest_Activity",
            INTER_APPOPEN = "INTER_APPOPEN",
            NetworkTesterActivity = "NetworkTesterActivity",
            RefreshNetworkActivity = "RefreshNetworkActivity",

    SPLASH_BANNER = "SPLASH_BANNER",
            Splash_Exit_Ads = "Splash_Exit_Ads";


    /**
     * Name of the backing preferences file; a different name opens a separate, initially empty
     * store.
     */
    private static final String PREF_NAME = "AUTO_SIGNAL_NETWORK_REFRESHER";

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context mContext;

    public MyPref(Context mContext) {

        this.mContext = mContext;
        pref = mContext.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);


        // One editor is reused by every setter; because each setter commits right after its put,
        // no edit stays pending between calls.
        editor = pref.edit();
    }

    public void setPref(final String key, final Set<String> value) {
        editor.putStringSet(key, value);
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // dropped here.
        editor.commit();
    }

    public Set<String> getPref(final String key, final Set<String> value) {
        return pref.getStringSet(key, value);
    }

    public void setPref(final String key, final int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * getInt returns a primitive that is boxed, so the Integer result is never null; it is the
     * default when the key is absent.
     */
    public Integer getPref(final String key, final int value) {
        return pref.getInt(key, value);
    }

    public void setPref(final String key, final String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getPref(final String key, final String value) {
        return pref.getString(key, value);
    }

    public void setPref(final String key, final boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getPref(final String key, final boolean value) {
        return pref.getBoolean(key, value);
    }

    /**
     * Removes every key in this preferences file, including keys not named by the constants above.
     */
    public void clearPref() {
        editor.clear();
        editor.commit();
    }
}
