/*
 * Drives the device-information and network-information screens with faked build fields, a faked
 * Wi-Fi connection and a granted or denied fine-location permission, then reads their text views
 * through HomeFlow.text. Each test sets that state first and only then builds the activity,
 * because the asserts run right after setup and so rely on the screen reading the state while it
 * is set up. Banner teardown is counted through the log lines written under the "AdViews" tag.
 * Both screens are also checked to finish when their back icon is tapped.
 */
package com.melbelia.auto.signal.refresher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melbelia.auto.signal.refresher.Activity.HomeFlow.text;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.appizona.yehiahd.fastsave.FastSave;
import com.melbelia.auto.signal.refresher.Activity.DeviceInfoActivity;
import com.melbelia.auto.signal.refresher.Activity.NetworkInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

/** The device and network information screens (opened by an explicit intent). */
@RunWith(RobolectricTestRunner.class)
public class DeviceNetworkInfoTest {

    /**
     * setup() runs create, start, postCreate and resume and then makes the activity visible, so
     * the views are filled in before any assert reads them.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void deviceInfoShowsBuildFields() {
        // These static overrides must come before open(), because the screen copies the Build
        // fields into its views during setup.
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("Rocket 7");
        ShadowBuild.setDevice("rocket");
        ShadowBuild.setId("RKT1.240101");
        ShadowBuild.setFingerprint("acme/rocket/rocket:15/RKT1.240101/42:user/release-keys");
        ShadowBuild.setVersionIncremental("42");

        DeviceInfoActivity info = open(DeviceInfoActivity.class);

        assertEquals("Acme", text(info, R.id.tv_brand_value));
        assertEquals("Rocket 7", text(info, R.id.tv_model_value));
        assertEquals("rocket", text(info, R.id.tv_device_value));
        assertEquals("RKT1.240101", text(info, R.id.tv_build_id_value));
        assertEquals("acme/rocket/rocket:15/RKT1.240101/42:user/release-keys", text(info, R.id.tv_fingerprint_value));
        // The API level is not set above, so "35" is the SDK level Robolectric runs this test at;
        // a different configured SDK changes the expected text.
        assertEquals("35", text(info, R.id.tv_os_api_level_value));
        // Only the end is checked: the incremental "42" set above closes the version text in
        // parentheses, while the release number before it comes from the runtime.
        assertTrue(text(info, R.id.tv_os_version_value).endsWith("(42)"));
        // DISPLAY is not overridden, so whatever Build holds is the expected value.
        assertEquals(Build.DISPLAY, text(info, R.id.tv_display_value));

        info.findViewById(R.id.iv_back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void deviceInfoDestroysEachBannerWhenReplacedAndWhenLeft() {
        // Stored before the activity is built, so the screen already sees the flag on its first
        // resume.
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        ActivityController<DeviceInfoActivity> info = Robolectric.buildActivity(DeviceInfoActivity.class).setup();

        info.pause().resume();
        // After one pause/resume cycle exactly one "AdViews" line is logged, which ties one line
        // to replacing the banner.
        assertEquals(1, ShadowLog.getLogsForTag("AdViews").size());
        info.pause().stop().destroy();
        // Leaving the screen adds a second line, one per banner that was in place.
        assertEquals(2, ShadowLog.getLogsForTag("AdViews").size());
    }

    /**
     * Puts a connected network with fixed SSID, BSSID, RSSI, link speed, MAC and IPv4 address on
     * the shadow WifiManager; both network tests call it before opening the screen.
     */
    private static void connectWifi() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("HomeNet");
        shadowOf(wifiInfo).setBSSID("02:11:22:33:44:55");
        shadowOf(wifiInfo).setRssi(-70);
        shadowOf(wifiInfo).setLinkSpeed(144);
        shadowOf(wifiInfo).setMacAddress("02:aa:bb:cc:dd:ee");
        // getByName on an address literal only parses it, so no DNS lookup happens.
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("192.0.2.23"));
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
    }

    @Test
    public void networkInfoWithoutLocationShowsNameIpAndStrengthOnly() throws Exception {
        connectWifi();
        // With fine location denied, only the name, IP and strength are filled in; the four
        // remaining fields show info_unavailable.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        NetworkInfoActivity info = open(NetworkInfoActivity.class);

        // contains rather than equals lets the screen put other text around the SSID.
        assertTrue(text(info, R.id.tv_wifi_name).contains("HomeNet"));
        assertEquals("192.0.2.23", text(info, R.id.tv_wifi_ip));
        // "60%" is what the screen derives from the RSSI of -70 set in connectWifi; the strength
        // is shown even without location permission.
        assertEquals("60%", text(info, R.id.tv_wifi_perchantage));
        String unavailable = info.getString(R.string.info_unavailable);
        assertEquals(unavailable, text(info, R.id.tv_bssid));
        assertEquals(unavailable, text(info, R.id.tv_mac_ip));
        assertEquals(unavailable, text(info, R.id.tv_link_speed));
        assertEquals(unavailable, text(info, R.id.tv_rssi));
    }

    @Test
    public void networkInfoWithLocationShowsMacBssidSpeedAndRssi() throws Exception {
        connectWifi();
        // Granting the permission is what fills in the four fields that were unavailable in the
        // test above.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        NetworkInfoActivity info = open(NetworkInfoActivity.class);

        assertEquals("02:aa:bb:cc:dd:ee", text(info, R.id.tv_mac_ip));
        assertEquals("02:11:22:33:44:55", text(info, R.id.tv_bssid));
        // The screen adds the units itself: 144 becomes "144 Mbps" and -70 becomes "-70 dB".
        assertEquals("144 Mbps", text(info, R.id.tv_link_speed));
        assertEquals("-70 dB", text(info, R.id.tv_rssi));

        info.findViewById(R.id.iv_back).performClick();
        assertTrue(info.isFinishing());
    }
}
