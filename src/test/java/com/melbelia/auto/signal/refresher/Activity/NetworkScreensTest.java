/*
 * Covers four Home tiles, refresh network, Wi-Fi information, Wi-Fi signal strength and cell
 * signal strength, plus the non-personalised ad setting that several screens read. Each test fakes
 * Wi-Fi, location, telephony or package-manager state through Robolectric shadows and opens the
 * screen through its Home tile with HomeFlow. It then steps the main looper before reading views
 * and dialogs: idle() for tasks already due, idleFor for ones the screen delays. Scan results and
 * cell readings are also changed while a screen is open, to check that it follows broadcasts and
 * listener callbacks and stops once destroyed.
 */
package com.melbelia.auto.signal.refresher.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.melbelia.auto.signal.refresher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoNrBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.CellSignalStrengthNrBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** Refresh network, Wi-Fi information, Wi-Fi signal strength, cell signal strength. */
@RunWith(RobolectricTestRunner.class)
public class NetworkScreensTest {

    /**
     * Both fields are filled in setUp before each test.
     */
    private Application app;
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The selection is a static field, so it is cleared here and each test starts with no
        // network chosen.
        WifiSignalStrengthActivity.selected_wifisignal = null;
    }

    /** Opens a screen through its tile on Home. */
    private static <T extends Activity> T open(Class<T> screen) {
        // Maps each screen class to its Home tile; any class not named here falls through to the
        // cell signal-strength tile.
        int tile = screen == RefreshNetworkActivity.class ? R.id.ll_network_refresh
                : screen == Wifi_Information_Activity.class ? R.id.ll_wifi_info
                : screen == WifiSignalStrengthActivity.class ? R.id.ll_wifi_signal_strength : R.id.ll_signal_strength;
        T activity = HomeFlow.fromHome(tile, screen).get();
        // Runs whatever the screen posted while opening.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads text from an activity's or a dialog's view tree; any other parent fails the cast to
     * Dialog.
     */
    private static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((Dialog) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Resolves a colour resource to the ARGB int that getCurrentTextColor and getPointerColor
     * return.
     */
    private int color(int res) {
        return ContextCompat.getColor(app, res);
    }

    /**
     * Grants at the application level, so the screens' permission checks pass.
     */
    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    // ---- refresh network

    @Test
    public void refreshNetworkDialogsOpenWifiAndAirplaneModeSettings() {
        RefreshNetworkActivity screen = open(RefreshNetworkActivity.class);

        // Yes in the Wi-Fi dialog opens the Wi-Fi settings and dismisses the dialog.
        screen.findViewById(R.id.ll_refresh_wifi).performClick();
        Dialog wifi = ShadowDialog.getLatestDialog();
        wifi.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(wifi.isShowing());

        screen.findViewById(R.id.ll_refresh_mobile_network).performClick();
        Dialog mobile = ShadowDialog.getLatestDialog();
        // No only dismisses the dialog; nothing is started.
        mobile.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(mobile.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.ll_refresh_mobile_network).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        // Yes in the mobile-network dialog leads to the airplane-mode settings.
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void screensAskForNonPersonalizedInterstitialsWhenSoSet() {
        // Both flags are set before any screen opens, so they are in place when each screen builds
        // its interstitial request.
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", true);

        for (AdRequest request : new AdRequest[]{open(RefreshNetworkActivity.class).admanager_interstitial_adRequest,
                open(WifiSignalStrengthActivity.class).admanager_interstitial_adRequest,
                HomeFlow.fromHome(R.id.ll_internet_speed_test, SpeedTest_Activity.class).get().admanager_interstitial_adRequest,
                HomeFlow.fromHome(R.id.ll_network_test, NetworkTesterActivity.class).get().admanager_interstitial_adRequest}) {
            // Each of the four requests must carry "npa" set to "1" in its AdMob adapter extras.
            assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        }
    }

    // ---- Wi-Fi information

    @Test
    public void wifiInformationShowsConnectedNetworkAndFollowsScans() throws Exception {
        // With location granted, the screen reads the connection info and the scan results.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("02:00:00:aa:bb:01");
        // Link speed 144 is shown in Mbps, and strength -58 in dBm.
        shadowOf(info).setLinkSpeed(144);
        shadowOf(info).setRssi(-58);
        // 2437 MHz is channel (2437 − 2412) / 5 + 1 = 6 of the 2.4 GHz band, and it shows as 2.437
        // GHz.
        shadowOf(info).setFrequency(2437);
        // A four-byte IPv4 address, which the screen must print in dotted form.
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, 0, 2, 10}));
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.dns1 = (53 << 24) | (2 << 16) | 192;   // 192.0.2.53, little-endian as the platform keeps it
        dhcp.dns2 = (54 << 24) | (2 << 16) | 192;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        // Only the second entry names the connected network, so the encryption line must come from
        // its WPA2 capabilities and not from the first entry's WEP.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Neighbour", "02:00:00:aa:bb:99", "[WEP][ESS]", -80, 5180),
                ShadowScanResult.newInstance("HomeNet", "02:00:00:aa:bb:01", "[WPA2-PSK-CCMP][ESS]", -58, 2437)));

        // The controller is kept so the test can drive the screen's lifecycle later.
        ActivityController<Wifi_Information_Activity> controller = HomeFlow.fromHome(R.id.ll_wifi_info, Wifi_Information_Activity.class);
        Wifi_Information_Activity screen = controller.get();

        // With a connection, the data panel shows and the no-data panel hides.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_no_data).getVisibility());
        // The quotes come from WifiInfo.getSSID.
        assertEquals("\"HomeNet\"", text(screen, R.id.txt_ssid));
        assertEquals("02:00:00:aa:bb:01", text(screen, R.id.txt_bssid));
        assertEquals("144 Mbps", text(screen, R.id.txt_speed));
        assertEquals("-58 dBm", text(screen, R.id.txt_strength));
        assertEquals("WPA / WPA2", text(screen, R.id.txt_encryption));
        assertEquals("6", text(screen, R.id.txt_channel));
        assertEquals("2.437 GHz", text(screen, R.id.txt_frequency));
        assertEquals("192.0.2.10", text(screen, R.id.txt_ip));
        assertEquals("192.0.2.53", text(screen, R.id.txt_dns1));
        assertEquals("192.0.2.54", text(screen, R.id.txt_dns2));

        // a new scan: the access point now on channel 11 with WEP; the screen follows the broadcast
        shadowOf(info).setRssi(-66);
        // The connection's own reading changes as well, so the strength line matches whichever
        // source the screen reads. 2462 MHz is (2462 − 2412) / 5 + 1 = channel 11.
        shadowOf(wifiManager).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("HomeNet", "02:00:00:aa:bb:01", "[WEP][ESS]", -66, 2462)));
        // The broadcast reaches the screen's registered receiver, and idle() runs its handler.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
        assertEquals("WEP", text(screen, R.id.txt_encryption));
        assertEquals("11", text(screen, R.id.txt_channel));
        assertEquals("-66 dBm", text(screen, R.id.txt_strength));

        // back from the background one receiver follows the scans; none once the screen is left
        controller.pause().resume();
        // After a pause and resume there must be exactly one scan receiver, not a second one
        // registered on top of the first.
        assertEquals(1, scanReceivers());
        // Destroying the screen removes that receiver.
        controller.pause().stop().destroy();
        assertEquals(0, scanReceivers());
    }

    /**
     * Counts the application's registered receivers whose filter includes the scan-results action.
     */
    private long scanReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).count();
    }

    @Test
    public void wifiInformationWithoutConnectionShowsNoDataPanelThatOpensWifiSettings() {
        // No permission and no connection info are set, so the screen has nothing to show.
        Wifi_Information_Activity screen = open(Wifi_Information_Activity.class);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_data).getVisibility());
        assertEquals("Wi-Fi not connected..", ShadowToast.getTextOfLatestToast());
        // This yes button sits in the screen's own no-data panel, not in a dialog.
        screen.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    // ---- Wi-Fi signal strength

    private void threeNetworksAround() {
        // Three access points: a strong named one, a weak named one on 5 GHz, and one with an
        // empty SSID at -60 dBm.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Cafe", "02:00:00:cc:00:01", "[WPA2-PSK-CCMP][ESS]", -45, 2437),
                ShadowScanResult.newInstance("Lab", "02:00:00:cc:00:02", "[WPA-PSK-TKIP][ESS]", -75, 5180),
                ShadowScanResult.newInstance("", "02:00:00:cc:00:03", "[ESS]", -60, 2412)));
    }

    @Test
    public void wifiSignalStrengthScansListsSelectsAndShowsDialogs() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        threeNetworksAround();

        WifiSignalStrengthActivity screen = open(WifiSignalStrengthActivity.class);
        PointerSpeedometer meter = screen.findViewById(R.id.signalStrengthMeter);
        // Runs everything due within 1.1 s, which includes the screen's delayed first update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertEquals("Cafe", text(screen, R.id.tv_wifi_name));
        assertEquals("Excellent Signal Strength", text(screen, R.id.tv_signal_status));
        assertEquals(color(R.color.excellent), ((TextView) screen.findViewById(R.id.tv_signal_status)).getCurrentTextColor());
        assertEquals(color(R.color.excellent), meter.getPointerColor());
        // The meter shows the magnitude of the dBm value: -45 reads as 45.
        assertEquals(45f, meter.getCurrentSpeed(), 0.01f);

        // the list dialog: named networks only, each row coloured by its strength
        screen.findViewById(R.id.ll_available_wifi).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // RecyclerView makes its row views only once it is measured and laid out; without these
        // calls getChildAt would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 800, 1600);
        // Two rows, because the empty-SSID entry is left out.
        assertEquals(2, rows.getAdapter().getItemCount());
        View cafe = rows.getChildAt(0);
        View lab = rows.getChildAt(1);
        assertEquals("Cafe", ((TextView) cafe.findViewById(R.id.tv_wifi_name)).getText().toString());
        // The row writes its unit as "dbm", unlike the screen's "dBm".
        assertEquals("-45 dbm", ((TextView) cafe.findViewById(R.id.tv_dbm_value)).getText().toString());
        assertEquals(color(R.color.excellent), ((TextView) cafe.findViewById(R.id.tv_dbm_value)).getCurrentTextColor());
        // At -75 dBm the row says low and uses the poor colour; the details dialog calls the same
        // reading fair.
        assertEquals("Low Signal Strength", ((TextView) lab.findViewById(R.id.tv_wifi_dmb_value)).getText().toString());
        assertEquals(color(R.color.poor), ((TextView) lab.findViewById(R.id.tv_dbm_value)).getCurrentTextColor());

        // Tapping a row selects it and closes the list; the delayed update then moves the main
        // panel to that network.
        lab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(list.isShowing());
        assertEquals("Lab", text(screen, R.id.tv_wifi_name));
        assertEquals("Low Signal Strength", text(screen, R.id.tv_signal_status));
        assertEquals(color(R.color.poor), meter.getPointerColor());
        // -75 dBm reads as 75 on the meter.
        assertEquals(75f, meter.getCurrentSpeed(), 0.01f);

        screen.findViewById(R.id.ll_wifi_info).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Lab", text(details, R.id.tv_wifi_name));
        assertEquals("Fair", text(details, R.id.tv_signal_level));
        assertEquals("02:00:00:cc:00:02", text(details, R.id.tv_bssid));
        assertEquals("-75 dBm", text(details, R.id.tv_signal_strength));
        // The capabilities "[WPA-PSK-TKIP][ESS]" show as WPA.
        assertEquals("WPA", text(details, R.id.tv_protocol));
        // 5180 MHz is (5180 − 5000) / 5 = channel 36 of the 5 GHz band.
        assertEquals("36", text(details, R.id.tv_channel_number));
        assertEquals("5180 MHz", text(details, R.id.tv_frequency));
        // Yes only closes the details dialog.
        details.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertFalse(details.isShowing());

        screen.findViewById(R.id.ll_connect_to_wifi).performClick();
        Dialog connect = ShadowDialog.getLatestDialog();
        // The connect dialog names the selected network in single quotes, and its yes opens the
        // Wi-Fi settings.
        assertTrue(text(connect, R.id.dialog_conform_txt_message).contains("'Lab'"));
        connect.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void wifiSignalStrengthBelowAndroidMListsEachNetworkOnceAfterAnotherResume() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        threeNetworksAround();
        // The real level is saved so the finally block can restore it; SDK_INT is a static field,
        // and later tests would otherwise run at the lower level.
        int sdk = Build.VERSION.SDK_INT;
        // an Android 5.1 phone: the screen scans on every resume
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            ActivityController<WifiSignalStrengthActivity> screen =
                    HomeFlow.fromHome(R.id.ll_wifi_signal_strength, WifiSignalStrengthActivity.class);
            // The extra resume scans again at this level; two entries mean the second scan's
            // results replaced the first instead of being added to them.
            screen.pause().resume();
            assertEquals(2, screen.get().wifiSignalArrayList.size());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void wifiSignalStrengthWithLocationOffAsksForItAndScansOnlyOnceTurnedOn() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        threeNetworksAround();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location is switched off before the screen opens.
        shadowOf(location).setLocationEnabled(false);

        WifiSignalStrengthActivity screen = open(WifiSignalStrengthActivity.class);

        // The screen asks for the location-source settings for a result under request code 100,
        // and no network is shown yet.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.getAction());
        assertEquals(100, asked.requestCode);
        assertEquals("", text(screen, R.id.tv_wifi_name));

        shadowOf(location).setLocationEnabled(true);
        // The result arrives as onActivityResult for that intent; with location now on, the screen
        // scans and shows the first network.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("Cafe", text(screen, R.id.tv_wifi_name));
    }

    @Test
    public void wifiSignalStrengthWithLocationPermissionDeniedSaysSoAndDoesNotScan() {
        // Location permission is not granted in this test.
        threeNetworksAround();
        // the system's location permission group, which PermissionX's settings dialog names
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = "android.permission-group.LOCATION";
        group.packageName = "android";
        // labelRes points at a framework string so that the group's label can be loaded.
        group.labelRes = android.R.string.unknownName;
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(group);

        WifiSignalStrengthActivity screen = open(WifiSignalStrengthActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Only fine location is requested.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
        // The denial is passed straight to the screen's permission callback.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        // PermissionX forwards to the app's settings; the user comes back without granting
        ShadowDialog.getLatestDialog().findViewById(com.permissionx.guolindev.R.id.positiveBtn).performClick();
        idle();
        // The app settings page is opened for a result, and a cancelled result stands for
        // returning without a grant.
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        idle();

        // The denial ends in a toast and no scan, so the network name stays empty.
        assertEquals("These permissions are denied.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.tv_wifi_name));
    }

    // ---- cell signal strength

    @Test
    public void signalStrengthShowsTheRowsOfTheServingCellsTechnology() {
        // Both permissions are granted before the screen opens, so it can listen for telephony
        // readings.
        grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        ActivityController<SignalStrengthActivity> controller = HomeFlow.fromHome(R.id.ll_signal_strength, SignalStrengthActivity.class);
        SignalStrengthActivity screen = controller.get();
        PointerSpeedometer meter = screen.findViewById(R.id.signalStrengthMeter);

        // One LTE cell with RSRP -80, RSRQ -10, RSSI -60 and RSSNR 15, set both as the cell list
        // and as the current signal strength.
        CellInfoLte lte = CellInfoLteBuilder.newBuilder().setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder()
                .setRsrp(-80).setRsrq(-10).setRssi(-60).setRssnr(15).build()).build();
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(lte));
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.singletonList(lte.getCellSignalStrength())).build());
        // Runs everything due within 1.1 s, including the callbacks for the new readings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertEquals("-80 dBm", text(screen, R.id.tv_dbm));
        // For LTE the ASU value is RSRP + 140: -80 + 140 = 60.
        assertEquals("60", text(screen, R.id.tv_asu_level));
        assertEquals("4", text(screen, R.id.tv_level));
        assertEquals("-80 dBm", text(screen, R.id.tv_rsrp));
        assertEquals("-10 dB", text(screen, R.id.tv_rsrq));
        assertEquals("-60 dB", text(screen, R.id.tv_rssi));
        assertEquals("15 dB", text(screen, R.id.tv_rssnr));
        // The 5G SS rows stay hidden while the serving cell is LTE.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_ssrsrp).getVisibility());
        assertEquals("Good Signal Strength", text(screen, R.id.tv_signal_status));
        assertEquals(color(R.color.good), meter.getPointerColor());
        // The meter shows 80 for -80 dBm.
        assertEquals(80f, meter.getCurrentSpeed(), 0.01f);

        // the phone moves to a 5G cell: its SS rows replace the LTE ones
        CellInfoNr nr = CellInfoNrBuilder.newBuilder().setCellSignalStrength(CellSignalStrengthNrBuilder.newBuilder()
                .setSsRsrp(-85).setSsRsrq(-12).setSsSinr(20).build()).build();
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(nr));
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.singletonList(nr.getCellSignalStrength())).build());
        // A plain idle() is enough here: the callbacks for the new readings run without moving the
        // clock.
        idle();

        assertEquals("-85 dBm", text(screen, R.id.tv_dbm));
        // For a 5G cell the headline dBm takes the SS-RSRP value.
        assertEquals("-85 dBm", text(screen, R.id.tv_ssrsrp));
        assertEquals("-12 dB", text(screen, R.id.tv_ssrsrq));
        assertEquals("20 dB", text(screen, R.id.tv_sssinr));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_ssrsrp).getVisibility());
        // The LTE-only RSRP and RSSNR rows are hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_rsrp).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_rssnr).getVisibility());

        // a weak LTE cell reads low, in the poor colour
        CellInfoLte weak = CellInfoLteBuilder.newBuilder().setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder()
                .setRsrp(-104).setRsrq(-15).setRssi(-90).setRssnr(2).build()).build();
        // RSRP -104 falls in the low band with the poor colour.
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(weak));
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.singletonList(weak.getCellSignalStrength())).build());
        idle();

        assertEquals("-104 dBm", text(screen, R.id.tv_dbm));
        assertEquals("Low Signal Strength", text(screen, R.id.tv_signal_status));
        assertEquals(color(R.color.poor), ((TextView) screen.findViewById(R.id.tv_signal_status)).getCurrentTextColor());
        assertEquals(color(R.color.poor), meter.getPointerColor());

        // once the screen is left, its listener gets no more readings
        controller.pause().stop().destroy();
        // The LTE reading that gave -80 dBm earlier is set again after destroy; the text staying
        // at -104 shows that no callback reached the screen.
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(lte));
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.singletonList(lte.getCellSignalStrength())).build());
        idle();
        assertEquals("-104 dBm", text(screen, R.id.tv_dbm));
    }
}
