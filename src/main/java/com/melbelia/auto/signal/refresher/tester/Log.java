package com.melbelia.auto.signal.refresher.tester;

/**
 * Debug logging of the network testers, all under one tag.
 */
public class Log {
    private static final String TAG = "NetworkTester";

    public static void debug(String message) {
        android.util.Log.d(TAG, message);
    }
}
