/*
 * Robolectric tests for the speed test screen, which is opened from Home and pointed at
 * StandInServer. The first test runs a full test and expects positive ping, download and upload
 * figures once the button reads "Restart Test". The other two tests cover failures: the server
 * list never arriving, and a host handler that returns a server with no URL. Both must end with a
 * zero download figure and the start button enabled. The static flag serverListOnline is shared
 * with the server and is set back after each test.
 */
package com.melbelia.auto.signal.refresher.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melbelia.auto.signal.refresher.Activity.HomeFlow.waitFor;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.SpeedTest.GetSpeedTestHostsHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.StandInServer;

/** The speed test against the stand-in speed test server (TLS on loopback). */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestActivityTest {

    @Before
    public void startStandIn() throws Exception {
        // Runs before every test, so each test can rely on the server being up.
        StandInServer.start();
    }

    @After
    public void serverListBack() {
        // The flag is static and shared, so it is restored here to keep the next test from seeing
        // the list offline.
        StandInServer.serverListOnline = true;
    }

    /** Opens the speed test screen through its tile on Home. */
    private Activity openSpeedTest() {
        return HomeFlow.fromHome(R.id.ll_internet_speed_test, SpeedTest_Activity.class).get();
    }

    @Test
    public void fullRunShowsPingDownloadAndUploadFromRealTransfers() throws Exception {
        Activity activity = openSpeedTest();
        Button start = activity.findViewById(R.id.startButton);

        start.performClick();
        // The button is disabled for the length of the run and only becomes enabled again when the
        // run ends.
        assertFalse(start.isEnabled());
        waitFor(() -> "Restart Test".contentEquals(start.getText()), 60);

        assertTrue(start.isEnabled());
        // figure parses the view's text as a double, so a value above zero means a measured result
        // and not the initial 0.
        assertTrue(figure(activity, R.id.pingTextView) > 0);
        assertTrue(figure(activity, R.id.downloadTextView) > 0);
        assertTrue(figure(activity, R.id.uploadTextView) > 0);
    }

    @Test
    public void hostListNeverArrivingEndsInNoConnection() throws Exception {
        // Set before the screen opens, so the host list request finds the list offline from the
        // start.
        StandInServer.serverListOnline = false;
        Activity activity = openSpeedTest();
        Button start = activity.findViewById(R.id.startButton);

        start.performClick();
        // the screen waits 60 s for the host list
        waitFor(() -> "Restart Test".contentEquals(start.getText()), 90);

        assertEquals("No Connection...", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isEnabled());
        // The delta of 0 makes this an exact check that no download figure was ever written.
        assertEquals(0, figure(activity, R.id.downloadTextView), 0);
    }

    @Test
    public void serverWithoutAddressSaysSoAndLetsTheUserTryAgain() throws Exception {
        SpeedTest_Activity activity = (SpeedTest_Activity) openSpeedTest();
        // the host list has arrived and names one server, without its url
        activity.getSpeedTestHostsHandler = new GetSpeedTestHostsHandler() {
            {
                // The instance initializer fills the handler's maps: key 0 maps to null, while the
                // value entry has coordinates, place names, a sponsor and a host.
                getMapKey().put(0, null);
                getMapValue().put(0, Arrays.asList("52.5", "13.4", "Berlin", "Germany", "DE", "Sponsor", "localhost:8080"));
            }

            @Override
            public boolean isFinished() {
                // Reporting finished right away lets the screen go straight on to pick a server
                // instead of waiting for the list.
                return true;
            }
        };
        Button start = activity.findViewById(R.id.startButton);

        start.performClick();
        // The wait ends once the button is enabled again, which here happens when the screen gives
        // up on the server with no address.
        waitFor(start::isEnabled, 10);

        assertEquals("There was a problem in getting Host Location. Try again later.", start.getText().toString());
        assertEquals("value is null...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, figure(activity, R.id.downloadTextView), 0);
    }

    private static double figure(Activity activity, int id) {
        // Throws NumberFormatException if the text is not a number, which fails the test instead
        // of returning a figure.
        return Double.parseDouble(((TextView) activity.findViewById(id)).getText().toString());
    }
}
