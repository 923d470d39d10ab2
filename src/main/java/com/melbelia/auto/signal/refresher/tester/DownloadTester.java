/*
 * Times one HTTP GET on the activity's test thread, counting bytes and posting progress in whole
 * percent to the UI thread. The live connection is kept in a volatile field so that onPause, on
 * the UI thread, can disconnect it. The read then fails, and the IOException handler treats this
 * as a stop when the activity wants to stop. Every path through performTest clears that field and
 * disconnects in finally, and returning false, whether from a failure, a short file or a stop,
 * ends the run before later testers.
 */
package com.melbelia.auto.signal.refresher.tester;

import com.melbelia.auto.signal.refresher.Activity.NetworkTesterActivity;
import com.melbelia.auto.signal.refresher.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Locale;

/**
 * Downloads a file of a known size from the address in a setting and shows the speed in KB/s
 * (1 KB = 1024 bytes). A failed or short download ends the run.
 */
public abstract class DownloadTester extends Tester {
    /**
     * A connect timeout gets its own message; a read that stalls past ten seconds reaches
     * errorText as a socket timeout.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 10000;

    /**
     * A string resource id, read into url in setupViews once the activity is known.
     */
    private final int urlSetting;
    private final long size;
    private String url;
    /** The connection of a download in progress, so onPause can break it off. */
    private volatile HttpURLConnection connection;

    protected DownloadTester(int checkBoxId, int progressBarId, int textId, int urlSetting, long size) {
        super(checkBoxId, progressBarId, textId);
        this.urlSetting = urlSetting;
        this.size = size;
    }

    @Override
    public void setupViews(NetworkTesterActivity activity) {
        super.setupViews(activity);
        url = activity.getString(urlSetting);
        // Progress is kept in percent.
        progressBar.setMax(100);
    }

    @Override
    public boolean performTest() {
        showRunning();
        HttpURLConnection conn = null;
        String host = null;
        try {
            URL address = new URL(url);
            host = address.getHost();
            conn = (HttpURLConnection) address.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setUseCaches(false);
            connection = conn;
            // Timing starts before the connection is made, so the figure includes connection
            // set-up and the wait for the server's first reply.
            long start = System.nanoTime();
            try {
                conn.connect();
            } catch (SocketTimeoutException e) {
                showResult(activity.getString(R.string.typical_error_connectiontimeout));
                return false;
            }
            long total = 0;
            int percent = 0;
            byte[] buffer = new byte[8192];
            // An error status makes getInputStream throw, and that exception goes to the
            // IOException handler below.
            try (InputStream in = conn.getInputStream()) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    // A stop returns without showing a result, so cleanupTests shows this tester
                    // as not tested.
                    if (activity.isWantStop()) {
                        return false;
                    }
                    total += n;
                    // Capped at 100 in case the server sends more than size; for example, 5,000 of
                    // 10,240 bytes gives 500,000 / 10,240 = 48.
                    int now = (int) Math.min(100, total * 100 / size);
                    // Posting only when the value changes limits UI updates to at most 101.
                    if (now != percent) {
                        percent = now;
                        showProgress(now);
                    }
                }
            }
            long millis = (System.nanoTime() - start) / 1000000;
            // Fewer bytes than expected counts as a failure even when the stream ended normally.
            if (total < size) {
                showResult(activity.getString(R.string.dl_too_small, total, size));
                return false;
            }
            // Under a millisecond gives no meaningful speed.
            String speed = millis == 0 ? activity.getString(R.string.value_na)
                    : String.format(Locale.US, "%.1f", total * 1000.0 / 1024 / millis);
            // For example, 1,048,576 bytes in 2,000 ms give 1,048,576,000 / 1024 / 2000 = 512.0
            // KB/s.
            showResult(activity.getString(R.string.dl_speed, speed, millis));
            return true;
        } catch (IOException e) {
            // onPause breaks off the connection: that is a stop, not a network error.
            if (!activity.isWantStop()) {
                showResult(errorText(e, host));
            }
            return false;
        } finally {
            // This runs on every return, so onPause is never left holding a connection that has
            // already finished.
            connection = null;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void showProgress(final int percent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);
            }
        });
    }

    @Override
    public void onPause() {
        // A local copy keeps the null check and the disconnect on the same object while the test
        // thread may clear the field.
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
