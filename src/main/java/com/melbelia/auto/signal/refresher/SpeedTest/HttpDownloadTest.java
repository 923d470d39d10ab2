package com.melbelia.auto.signal.refresher.SpeedTest;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the server's test files (randomNxN.jpg under the base URL given) one after another
 * and measures the rate in Mbps: the instant rate while it runs (and its last value after), the
 * final rate over all bytes at the end. Stops early after TIMEOUT_SECONDS; 0 if nothing arrived.
 */
public class HttpDownloadTest extends Thread {

    static final String[] FILES = {"random350x350.jpg", "random500x500.jpg", "random750x750.jpg",
            "random1000x1000.jpg", "random1500x1500.jpg", "random2000x2000.jpg"};
    static final int TIMEOUT_SECONDS = 8;

    String fileURL;
    volatile double instantDownloadRate = 0;
    volatile double finalDownloadRate = 0;
    volatile boolean finished = false;

    public HttpDownloadTest(String fileURL) {
        this.fileURL = fileURL;
    }

    public double getInstantDownloadRate() {
        return instantDownloadRate;
    }

    public double getFinalDownloadRate() {
        return finalDownloadRate;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Megabits per second for the bytes moved in the nanoseconds given. */
    static double rate(long bytes, long nanos) {
        return nanos <= 0 ? 0 : (bytes * 8 / 1000000.0) / (nanos / 1e9);
    }

    @Override
    public void run() {
        long downloadedBytes = 0;
        long startTime = System.nanoTime();
        byte[] buffer = new byte[16384];
        files:
        for (String file : FILES) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(fileURL + file).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("HttpDownloadTest", "HTTP " + connection.getResponseCode() + " for " + file);
                    continue;
                }
                try (InputStream in = connection.getInputStream()) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        downloadedBytes += n;
                        long elapsed = System.nanoTime() - startTime;
                        instantDownloadRate = rate(downloadedBytes, elapsed);
                        if (elapsed >= TIMEOUT_SECONDS * 1000000000L) {
                            break files;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("HttpDownloadTest", "Download of " + file + " failed: " + e);
            }
        }
        finalDownloadRate = rate(downloadedBytes, System.nanoTime() - startTime);
        finished = true;
    }
}
