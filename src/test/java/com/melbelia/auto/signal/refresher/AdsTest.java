/*
 * Robolectric tests for ad loading and consent across several screens. Each load returns no fill,
 * and each request is logged under the tag "Ads". Before each test, setUp points the remote
 * configuration at an empty file, stores every ad unit name in prefs as its own key, and sets the
 * flags that allow ads. Each test then opens or resumes screens, drives their lifecycle, and
 * compares the logged request messages, in order, against the expected list. Other paths cover
 * screen prefs, conditions that block ads, splash configuration, the EEA consent flags, and the
 * app-open ad on returning to the foreground.
 */
package com.melbelia.auto.signal.refresher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.melbelia.auto.signal.refresher.Activities.MainActivity;
import com.melbelia.auto.signal.refresher.Activity.DeviceInfoActivity;
import com.melbelia.auto.signal.refresher.Activity.HomeActivity;
import com.melbelia.auto.signal.refresher.Activity.HomeFlow;
import com.melbelia.auto.signal.refresher.Activity.RefreshNetworkActivity;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ads and consent on the stand-ins (every load answers "no fill"; each request it answers
 * is logged under the tag "Ads").
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Application app;
    private MyPref pref;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        pref = new MyPref(app);
        // The screens' own refresh of the remote configuration finds nothing here, so the prefs
        // the tests set stay as they are.
        File empty = new File(app.getCacheDir(), "empty-config.txt");
        // A zero-byte file, so the configuration refresh has no entries to write over the prefs
        // below.
        Files.write(empty.toPath(), new byte[0]);
        EUGeneralHelper.file_url = empty.toURI().toString();
        // Each unit pref is set to its own key, so a log line such as "native adx_native: no fill"
        // shows which key a screen read.
        for (String unit : new String[]{"adx_native", "adx_interstitial", "ADX_rectangle_banner", "adx_banner",
                "adx_appopen", "ADMOB_appopen"}) {
            pref.setPref(unit, unit);
        }
        // allowed: installed from a store, ads not removed, online (Robolectric's default network)
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        FastSave.getInstance().saveBoolean("REMOVE_ADS", false);
    }

    private static void idle() {
        // Runs the main looper's pending tasks, so ad requests posted after setup are logged
        // before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> adRequests() {
        List<String> requests = new ArrayList<>();
        // Messages come back in logging order, so the tests compare the exact order of requests,
        // not just which ones were made.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            requests.add(item.msg);
        }
        return requests;
    }

    /** Opens a screen as Home's tile does, after clearing the ad log. */
    private ActivityController<? extends Activity> openFromHome(int tile) throws Exception {
        // Builds Home and clicks the tile, which shows that the tile leads to the screen; the new
        // screen itself is then built from the captured intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Clears the log after Home has loaded, so the list only holds requests made by the opened
        // screen.
        ShadowLog.clear();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    private RefreshNetworkActivity refreshNetworkWith(String mode) throws Exception {
        // Per the assertions below, "n" loads a native ad, "r" loads the rectangle banner, and ""
        // loads neither; each mode also loads the interstitial.
        pref.setPref("RefreshNetworkActivity", mode);
        return (RefreshNetworkActivity) openFromHome(R.id.ll_network_refresh).get();
    }

    @Test
    public void screenPrefChoosesNativeRectangleOrOnlyTheInterstitialAndBackStillLeaves() throws Exception {
        refreshNetworkWith("n");
        // The interstitial request is logged before the native one, and the list comparison
        // enforces that order.
        assertEquals(Arrays.asList("interstitial adx_interstitial: no fill", "native adx_native: no fill"), adRequests());

        RefreshNetworkActivity screen = refreshNetworkWith("r");
        assertEquals(Arrays.asList("interstitial adx_interstitial: no fill", "banner ADX_rectangle_banner: no fill"), adRequests());
        ViewGroup rectangle = screen.findViewById(R.id.ad_layout_rectangle_banner);
        assertEquals(View.VISIBLE, rectangle.getVisibility());
        assertTrue(rectangle.getChildAt(0) instanceof AdManagerAdView);
        assertEquals(View.GONE, screen.findViewById(R.id.ad_layout).getVisibility());

        screen = refreshNetworkWith("");
        assertEquals(Collections.singletonList("interstitial adx_interstitial: no fill"), adRequests());
        // the interstitial found no fill: back leaves the screen all the same
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // With this pref set to "5", the "r" screen makes no requests at all, not even the
        // interstitial.
        pref.setPref("Check_R0_N1_RN2_NR3", "5");
        refreshNetworkWith("r");
        assertEquals(Collections.emptyList(), adRequests());
    }

    @Test
    public void adAreasHiddenWhenAdsRemovedOfflineOrNotInstalledFromStore() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each pass enables only the blocking condition it names; the active network is never
        // restored, so the pass after "offline" also runs offline.
        for (String condition : new String[]{"REMOVE_ADS", "offline", "not from a store"}) {
            FastSave.getInstance().saveBoolean("REMOVE_ADS", condition.equals("REMOVE_ADS"));
            FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", !condition.equals("not from a store"));
            if (condition.equals("offline")) {
                shadowOf(cm).setActiveNetworkInfo(null);
            }
            RefreshNetworkActivity screen = refreshNetworkWith("r");
            assertEquals(condition, Collections.emptyList(), adRequests());
            assertEquals(condition, View.GONE, screen.findViewById(R.id.ad_layout).getVisibility());
            assertEquals(condition, View.GONE, screen.findViewById(R.id.ad_layout_rectangle_banner).getVisibility());
            screen.onBackPressed();
            assertTrue(condition, screen.isFinishing());
        }
    }

    @Test
    public void splashAdPathsReachHomeWhenNoAdFills() throws Exception {
        File config = new File(app.getCacheDir(), "config.txt");
        // Unlike setUp's empty file, this configuration file is filled in by each pass of the loop
        // below.
        EUGeneralHelper.file_url = config.toURI().toString();
        // INTER_APPOPEN and decide -> the request the splash makes
        String[][] paths = {{"0", "0", "app open adx-appopen: no fill"},
                {"1", "0", "interstitial adx-interstitial: no fill"},
                {"1", "1", "interstitial admob-interstitial: no fill"}};
        for (String[] path : paths) {
            // Two groups of seven unit names, then the row's second entry, then its first. For
            // example, row {"1","1"} writes "...admob-splash@1@1@0@1@1" and expects the admob
            // interstitial, while {"1","0"} writes "@0@1@0@1@1" and expects the adx one.
            Files.write(config.toPath(), ("adx-banner::adx-interstitial::adx-native::adx-rewarded::adx-appopen::adx-rect::adx-splash"
                    + "@admob-banner::admob-interstitial::admob-native::admob-rewarded::admob-appopen::admob-rect::admob-splash"
                    + "@" + path[1] + "@" + path[0] + "@0@1@1").getBytes(StandardCharsets.UTF_8));
            // Set to true on every pass, so consent runs each time and the check below shows that
            // this pass stored the answer.
            FastSave.getInstance().saveBoolean("EEA_USER", true);
            ShadowLog.clear();
            Intent next = HomeFlow.fromSplash();
            // Passes the expected request as the message, so a null intent shows which path failed
            // to reach Home.
            assertNotNull(path[2], next);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Collections.singletonList(path[2]), adRequests());
            // the consent stand-in finds consent not required
            assertFalse(FastSave.getInstance().getBoolean("EEA_USER", true));
        }
    }

    @Test
    public void screensRunConsentForEeaUsersWithoutStoredConsent() {
        // DeviceInfoActivity calls DoConsentProcess(activity), the older MainActivity (activity, context)
        Map<Class<? extends Activity>, List<String>> adsOnNextResume = new LinkedHashMap<>();
        adsOnNextResume.put(DeviceInfoActivity.class, Collections.singletonList("banner adx_banner: no fill"));
        adsOnNextResume.put(MainActivity.class, Arrays.asList("native adx_native: no fill", "interstitial adx_interstitial: no fill"));
        for (Class<? extends Activity> screen : adsOnNextResume.keySet()) {
            FastSave.getInstance().saveBoolean("EEA_USER", true);
            // With consent not yet stored, the first resume runs consent instead of loading ads.
            FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", false);
            ShadowLog.clear();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            idle();
            // this resume asks for consent instead of ads; the answer is stored
            assertEquals(screen.getName(), Collections.emptyList(), adRequests());
            assertFalse(screen.getName(), FastSave.getInstance().getBoolean("EEA_USER", true));
            // After consent, ADS_CONSENT_SET is still false, while EEA_USER has been cleared.
            assertFalse(FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false));

            ShadowLog.clear();
            // The second resume, with EEA_USER now false, loads this screen's ads in the listed
            // order.
            controller.pause().resume();
            assertEquals(adsOnNextResume.get(screen), adRequests());
        }
    }

    @Test
    public void appOpenAdAskedOnReturnToForegroundOnlyWhileFlagSet() {
        // Runs the androidx startup initializers declared for the app, as they would run at
        // process start, before Home is built.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        pref.setPref("HomeActivity", "");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(EUGeneralHelper.is_show_open_ad);

        assertTrue(backAndForth(home).contains("app open adx_appopen: no fill"));
        // Per the assertions, "1" switches the app-open request from the adx_appopen unit to
        // ADMOB_appopen.
        pref.setPref("decide", "1");
        assertTrue(backAndForth(home).contains("app open ADMOB_appopen: no fill"));
        // nothing filled: no ad is up, the flags stay as they were
        assertTrue(EUGeneralHelper.is_ad_closed);
        assertTrue(EUGeneralHelper.is_show_open_ad);

        // With the flag cleared, returning to the foreground makes no ad requests.
        EUGeneralHelper.is_show_open_ad = false;
        assertEquals(Collections.emptyList(), backAndForth(home));
    }

    /** The app goes to the background and comes back; returns the ad requests made on the way. */
    private static List<String> backAndForth(ActivityController<?> controller) {
        controller.pause().stop();
        // Moves the looper clock forward one second, so tasks delayed after stop run before the
        // log is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clearing the log here keeps only the requests made while coming back from the
        // background.
        ShadowLog.clear();
        controller.restart().resume();
        idle();
        return adRequests();
    }
}
