/*
 * Drives the signal-refresh screen, reached from the main screen, through its Wi-Fi, mobile-data
 * and combined refresh paths, and checks the status line it shows at each stage. Each test fakes
 * Wi-Fi, connectivity and telephony state through Robolectric shadows and opens the screen with
 * launch(). It then taps a refresh button and confirms its dialog through refresh(), and steps the
 * paused main looper with after() to read the status text at chosen moments. The looper clock
 * carries over between after() calls, so each duration adds to the ones before it. setUp prepares
 * the telephony manager before every test, ahead of any launch.
 */
package com.melbelia.auto.signal.refresher.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.ServiceManager;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melbelia.auto.signal.refresher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RefreshSignalActivityTest {

    /**
     * JUnit builds a new instance for each test, so these service handles and the activity field
     * start fresh every time; each test configures their shadows before or after launch() as it
     * needs.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    /**
     * Assigned only by launch(); refresh() and after() dereference it, so both must follow
     * launch().
     */
    private RefreshSignalActivity activity;

    @Before
    public void setUp() throws Exception {
        // The operator name set here is the network name that the data and combined refreshes put
        // into their setting and success lines.
        shadowOf(telephony).setNetworkOperatorName("Telco");
        // A phone has a handle on its telephony service; Robolectric's stays null (its binder
        // refuses linkToDeath), so the handle from the phone service binder is set as a phone's is.
        ReflectionHelpers.setStaticField(TelephonyManager.class, "sITelephony",
                ReflectionHelpers.callStaticMethod(Class.forName("com.android.internal.telephony.ITelephony$Stub"), "asInterface",
                        ReflectionHelpers.ClassParameter.from(IBinder.class, ServiceManager.getService("phone"))));
    }

    /**
     * Opens the main screen, taps the refresh tile and returns the screen that was started, as a
     * RefreshSignalActivity, through MainActivityTest.open.
     */
    private void launch() {
        activity = MainActivityTest.open(MainActivityTest.launch(), R.id.rl_refresh_signal, RefreshSignalActivity.class);
    }

    /** Taps the button, then Yes in its information dialog. */
    private void refresh(int button_id) {
        // The click only shows the information dialog; the refresh starts from its positive
        // button, and idle() then runs whatever that posts without moving the clock.
        activity.findViewById(button_id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock by millis, running each task that falls due, then reads the
     * status text. Times add up: 200, 3800, 3000 and 10000 ms land at 0.2 s, 4 s, 7 s and 17 s
     * after the tap.
     */
    private String after(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        return ((TextView) activity.findViewById(R.id.tv_no_network)).getText().toString();
    }

    /**
     * Builds an expected status line from the first string, a space, the network name, a space and
     * the second string.
     */
    private String named(int part1, String name, int part2) {
        return activity.getString(part1) + " " + name + " " + activity.getString(part2);
    }

    /**
     * Registers an available Wi-Fi NetworkInfo with subtype 0 in the given state; only a connected
     * one also becomes the active network, so passing false leaves the active network as it was.
     */
    private void wifiConnected(boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        if (connected) {
            shadowOf(connectivity).setActiveNetworkInfo(info);
        }
    }

    @Test
    public void wifiRefreshNeedsWifiOnThenWalksToTheConnectedNetwork() {
        launch();
        // With Wi-Fi off, the refresh stops at a toast and the animation panel stays hidden.
        wifi.setWifiEnabled(false);
        refresh(R.id.btn_wifi_refresh);
        assertEquals("Please enable Wifi !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_animation).getVisibility());

        wifi.setWifiEnabled(true);
        wifiConnected(true);
        // WifiInfo.getSSID returns a UTF-8 name wrapped in double quotes, which is why the
        // expected setting line carries them.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(wifi).setConnectionInfo(info);
        refresh(R.id.btn_wifi_refresh);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_animation).getVisibility());

        // Stopping at 0.2 s, getting at 4 s, finding at 7 s and setting at 17 s; after the setting
        // step the done panel replaces the animation.
        assertEquals("Stopping current connection...", after(200));
        assertEquals("Getting list of WiFi info...", after(3800));
        assertEquals("Finding best WiFi Network...", after(3000));
        assertEquals(named(R.string.status_setting_part1, "\"HomeNet\"", R.string.status_setting_part2), after(10000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_done).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_animation).getVisibility());

        // The done panel leads back to MainActivity.
        activity.findViewById(R.id.rl_done).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dataRefreshWithWifiDownWalksToSettingThenFailsWithoutASignal() {
        // Wi-Fi is marked disconnected before the screen opens, so the data refresh runs with no
        // Wi-Fi.
        wifiConnected(false);
        launch();
        refresh(R.id.btn_data_refresh);

        // The same stage timeline as the Wi-Fi refresh: 0.2 s, 4 s, 7 s, then the setting line at
        // 17 s.
        assertEquals(activity.getString(R.string.status_stopping), after(200));
        assertEquals(activity.getString(R.string.status_getting), after(3800));
        assertEquals(activity.getString(R.string.status_finding), after(3000));
        assertEquals(named(R.string.status_setting_part1, "Telco", R.string.status_setting_part2), after(10000));
        // no usable reading: no success, and the check at 70 s reports the failure
        assertEquals(named(R.string.status_setting_part1, "Telco", R.string.status_setting_part2), after(52000));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_done).getVisibility());
        assertEquals(activity.getString(R.string.status_fail2), after(1000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_done).getVisibility());
    }

    @Test
    public void dataRefreshWithMobileUpDoesNotHoldTheScreen() {
        wifiConnected(false);
        // The mobile network is registered as connected, next to the disconnected Wi-Fi.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        launch();
        // Measured on the wall clock, not the looper's. If the 4 s of data off/on waiting ran
        // inside the click, the tap would take at least 4 s and break the 3 s bound.
        long started = System.nanoTime();
        refresh(R.id.btn_data_refresh);
        // data goes off and back on 2 s later (twice with Wi-Fi down, 4 s in all), not on the main thread
        assertTrue(System.nanoTime() - started < 3_000_000_000L);
        // The stage timeline still begins at 0.2 s.
        assertEquals(activity.getString(R.string.status_stopping), after(200));
    }

    @Test
    public void allRefreshWithWifiUpEndsEarlyOnAStrongSignalElseFails() {
        wifiConnected(true);
        launch();
        refresh(R.id.btn_all_refresh);
        // 8 s after the tap is past the finding stage at 7 s, and no reading has been set yet.
        assertEquals(activity.getString(R.string.status_finding), after(8000));

        // a usable GSM reading (-80 dBm) resumes after "finding": setting at +5 s, success at +7 s
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.<CellSignalStrength>singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-80).build())).build());
        assertEquals(named(R.string.status_setting_part1, "Telco", R.string.status_setting_part2), after(5000));
        assertEquals(named(R.string.status_success_part1, "Telco", R.string.status_success_part2), after(2000));
        // A success shows the done panel just as the Wi-Fi path does.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_done).getVisibility());

        // no reading at all: the check at 70 s reports the failure
        refresh(R.id.btn_all_refresh);
        // One 70 s step runs every stage of the second refresh, so only the final text is read.
        assertEquals(activity.getString(R.string.status_fail2), after(70000));
    }
}
