/*
 * Uploads up to REQUESTS fixed-size POST bodies one after another on its own thread, while another
 * thread polls the volatile getters and finished. Each request writes one reused random chunk over
 * and over, refreshing the instant rate after every write, and then waits for the server's status.
 * Only a 200 reply adds that request's bytes to the accepted total. The rate arithmetic is shared
 * with HttpDownloadTest.rate, and finished turns true only after the final rate is stored.
 */
package com.melbelia.auto.signal.refresher.SpeedTest;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * Posts random data to the server's upload URL in several requests and measures the rate in
 * Mbps: the instant rate while it runs (and its last value after), the final rate over all bytes
 * the server accepted at the end. Stops early after TIMEOUT_SECONDS; 0 if nothing was accepted.
 */
public class HttpUploadTest extends Thread {

    /**
     * Eight requests of 1,048,576 bytes each cap a run at 8,388,608 bytes.
     */
    static final int REQUESTS = 8;
    static final int REQUEST_BYTES = 1024 * 1024;
    static final int TIMEOUT_SECONDS = 8;

    String fileURL;
    volatile double instantUploadRate = 0;
    volatile double finalUploadRate = 0;
    volatile boolean finished = false;

    public HttpUploadTest(String fileURL) {
        this.fileURL = fileURL;
    }

    public double getInstantUploadRate() {
        return instantUploadRate;
    }

    public double getFinalUploadRate() {
        return finalUploadRate;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        // One 16,384-byte random chunk is reused, so each request takes 64 writes.
        byte[] chunk = new byte[16384];
        new Random().nextBytes(chunk);
        long uploadedBytes = 0;
        long startTime = System.nanoTime();
        for (int request = 0; request < REQUESTS; request++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(fileURL).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                // Fixed-length mode streams the body instead of buffering it, and the bytes
                // written must match this length exactly.
                connection.setFixedLengthStreamingMode(REQUEST_BYTES);
                long sent = 0;
                try (OutputStream out = connection.getOutputStream()) {
                    for (int left = REQUEST_BYTES; left > 0; left -= chunk.length) {
                        out.write(chunk, 0, Math.min(chunk.length, left));
                        sent += Math.min(chunk.length, left);
                        // This counts the request's written bytes before the server has answered,
                        // so the instant rate can include bytes that are later not accepted.
                        instantUploadRate = HttpDownloadTest.rate(uploadedBytes + sent, System.nanoTime() - startTime);
                    }
                }
                // Reading the status waits for the server to finish the request; a reply other
                // than 200 drops this request's bytes.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("HttpUploadTest", "HTTP " + connection.getResponseCode() + " for upload");
                    continue;
                }
                connection.getInputStream().close();
                uploadedBytes += sent;
            } catch (Exception e) {
                Log.e("HttpUploadTest", "Upload failed: " + e);
            }
            // The timeout is checked only between requests, so a request that has started runs to
            // its end or to its own timeouts first.
            if (System.nanoTime() - startTime >= TIMEOUT_SECONDS * 1000000000L) {
                break;
            }
        }
        // For example, 4 accepted requests (4,194,304 bytes) in 2 s give 33.55 / 2 ≈ 16.8 Mbps;
        // the instant rate is set to the same value so readers see the final figure after the end.
        finalUploadRate = HttpDownloadTest.rate(uploadedBytes, System.nanoTime() - startTime);
        instantUploadRate = finalUploadRate;
        finished = true;
    }
}
