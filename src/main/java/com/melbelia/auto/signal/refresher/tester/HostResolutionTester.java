/*
 * Times InetAddress.getByName for the configured host on the test thread and rates the result
 * good, medium or bad against two limits. The limits depend on the activity's network type and are
 * read again in both setupViews and prepareTest, so each run uses the network that is current when
 * it starts. The result text carries the resolved address, the time and the rating. An image is
 * posted only when a rating exists or the host is unknown.
 */
package com.melbelia.auto.signal.refresher.tester;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.melbelia.auto.signal.refresher.Activity.NetworkTesterActivity;
import com.melbelia.auto.signal.refresher.R;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves the host named in the settings (tester_host) and rates the time the lookup took against
 * limits for the active network's type. An unknown host ends the run.
 */
public class HostResolutionTester extends Tester {
    /** Good and medium limits in ms of a lookup over Wi-Fi or Ethernet, and over mobile data. */
    private static final long[] LIMITS_FAST_NETWORK = {50, 200};
    /**
     * A lookup over mobile data gets four times the fast network's good limit and five times its
     * medium limit.
     */
    private static final long[] LIMITS_MOBILE_NETWORK = {200, 1000};

    private ImageView image;
    /**
     * Read from resources in setupViews and also shown in the info toast.
     */
    private String host;
    /** Limits for the current network, or null when its type is not known. */
    private long[] limits;
    /** Shown instead of a rating when limits is null. */
    private int noRating;

    public HostResolutionTester() {
        super(R.id.main__checkbox_host_resolution, R.id.main__progressbar_host_resolution,
                R.id.main__text_host_resolution);
    }

    @Override
    public void setupViews(final NetworkTesterActivity activity) {
        super.setupViews(activity);
        host = activity.getString(R.string.tester_host);
        image = activity.findViewById(R.id.main__image_host_resolution);
        image.setVisibility(View.INVISIBLE);
        // The info icon explains the test, with the host name filled in.
        activity.findViewById(R.id.main__image_host_resolution_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, activity.getString(R.string.host_resolution_expl, host),
                        Toast.LENGTH_LONG).show();
            }
        });
        readLimits();
    }

    @Override
    public void prepareTest() {
        super.prepareTest();
        image.setVisibility(View.INVISIBLE);
        // Read again for each run because the network can change between runs.
        readLimits();
    }

    private void readLimits() {
        Integer networkType = activity.getNetworkType();
        // Cleared first so that a previous run's limits never outlive a change of network;
        // noRating is set only on the branches that leave limits null.
        limits = null;
        if (networkType == null) {
            noRating = R.string.network_unknown;
        } else if (networkType == ConnectivityManager.TYPE_WIFI
                || networkType == ConnectivityManager.TYPE_ETHERNET) {
            limits = LIMITS_FAST_NETWORK;
        } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
            limits = LIMITS_MOBILE_NETWORK;
        } else {
            // Any other connectivity type gets no rating.
            noRating = R.string.error_unknown_network_type;
        }
    }

    @Override
    public boolean performTest() {
        showRunning();
        // Only the lookup is timed, including any time getByName spends blocked.
        long start = System.nanoTime();
        String address;
        try {
            address = InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            // An unknown host posts the failure image and returns false, which ends the run.
            showResult(errorText(e, host));
            showImage(R.drawable.failure);
            return false;
        }
        // Truncated to whole milliseconds, so a lookup of 0.9 ms counts as 0.
        long millis = (System.nanoTime() - start) / 1000000;
        String rating;
        // Without limits no image is shown; prepareTest has already hidden the previous one.
        if (limits == null) {
            rating = activity.getString(noRating);
        } else if (millis <= limits[0]) {
            rating = activity.getString(R.string.timing_test_good);
            showImage(R.drawable.timing_good);
        } else if (millis <= limits[1]) {
            rating = activity.getString(R.string.timing_test_medium);
            showImage(R.drawable.timing_medium);
        } else {
            rating = activity.getString(R.string.timing_test_bad);
            showImage(R.drawable.timing_bad);
        }
        showResult(activity.getString(R.string.host_resolved, address, millis, rating));
        return true;
    }

    /**
     * Posted to the UI thread because performTest runs on the test thread.
     */
    private void showImage(final int drawable) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                image.setImageResource(drawable);
                image.setVisibility(View.VISIBLE);
            }
        });
    }
}
