/*
 * Checks how resuming a screen reads the configuration line at EUGeneralHelper.file_url and stores
 * its parts in MyPref. Each case writes a temporary file, points file_url at its file: URI, builds
 * a BaseActivity and then polls the main looper until a chosen pref shows the new value or the
 * wait runs out. The line holds "@"-separated fields, the first two being "::"-separated id lists,
 * and the sixth field is the mode.
 */
package com.melbelia.auto.signal.refresher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melbelia.auto.signal.refresher.Activity.BaseActivity;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Every screen's resume fetches the remote configuration again and applies its modes. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private final MyPref prefs = new MyPref(RuntimeEnvironment.getApplication());

    @Test
    public void eachModeSetsThePerScreenAdKinds() throws Exception {
        // mode, HomeActivity, SpeedTest_Activity; "7" is no mode and keeps what "4" stored
        String[][] cases = {{"0", "r", "r"}, {"1", "n", "n"}, {"2", "r", "n"}, {"3", "n", "r"}, {"4", "", ""}, {"7", "", ""}};
        // One file is rewritten for every case, so each resume reads only that case's line.
        File config = File.createTempFile("config", ".txt");
        for (String[] c : cases) {
            Files.writeString(config.toPath(), "a::b::c::d::e::f::g@h::i::j::k::l::m::n@1@0@1@" + c[0] + "@0\nignored line\n");
            EUGeneralHelper.file_url = config.toURI().toString();
            // Resetting the mode pref to "unset" makes the wait end only once this case's line is
            // applied, not on the previous case's value.
            prefs.setPref("Check_R0_N1_RN2_NR3", "unset");
            resumeAndWait(() -> prefs.getPref("Check_R0_N1_RN2_NR3", "").equals(c[0]));
            // Modes 0 and 1 give both screens "r" or "n"; mode 2 gives Home "r" and SpeedTest "n",
            // mode 3 the reverse.
            assertEquals("mode " + c[0], c[1], prefs.getPref("HomeActivity", "absent"));
            assertEquals("mode " + c[0], c[2], prefs.getPref("SpeedTest_Activity", "absent"));
        }
        // These fields are the same in every case, so after the loop they hold values taken from
        // the last file read.
        assertEquals("1", prefs.getPref("decide", ""));
        assertEquals("e", prefs.getPref("adx_appopen", ""));
        assertEquals("m", prefs.getPref("ADMOB_rectangle_banner", ""));
        assertEquals("1", prefs.getPref("Splash_Exit_Ads", ""));
    }

    @Test
    public void anUnreadableConfigurationLeavesThePrefsAsTheyWere() throws Exception {
        prefs.setPref("HomeActivity", "r");
        prefs.setPref("decide", "1");
        // The file does not exist, so the read fails; with a predicate that is always false the
        // wait runs all 100 rounds to let the failed fetch finish.
        EUGeneralHelper.file_url = new File("no-such-config.txt").toURI().toString();
        resumeAndWait(() -> false);
        assertEquals("r", prefs.getPref("HomeActivity", ""));
        assertEquals("1", prefs.getPref("decide", ""));
    }

    @Test
    public void aLineWithTooFewFieldsOrIdsLeavesWhatItCannotFill() throws Exception {
        prefs.setPref("HomeActivity", "r");
        prefs.setPref("adx_appopen", "kept");
        File config = File.createTempFile("config", ".txt");
        // A body with no "@" fields, like this error page, leaves HomeActivity at "r".
        Files.writeString(config.toPath(), "<html><body>502 Bad Gateway</body></html>\n");
        EUGeneralHelper.file_url = config.toURI().toString();
        resumeAndWait(() -> false);
        assertEquals("r", prefs.getPref("HomeActivity", ""));
        // seven fields, but two Ad Manager ids instead of seven
        Files.writeString(config.toPath(), "a::b@h::i::j::k::l::m::n@1@0@1@1@0\n");
        // Mode "1" sets HomeActivity to "n", which is what ends this wait.
        resumeAndWait(() -> prefs.getPref("HomeActivity", "").equals("n"));
        // The first list has no fifth id, so adx_appopen keeps "kept", while the second list's
        // fifth id "l" still goes to ADMOB_appopen.
        assertEquals("kept", prefs.getPref("adx_appopen", ""));
        assertEquals("l", prefs.getPref("ADMOB_appopen", ""));
    }

    private static void resumeAndWait(java.util.function.BooleanSupplier done) throws InterruptedException {
        // setup() ends in resume, which starts the fetch; the results show up later, hence the
        // polling below.
        Robolectric.buildActivity(BaseActivity.class).setup();
        // At most 100 rounds of a 20 ms sleep plus a main-looper idle, about two seconds; on
        // timeout it returns quietly and the caller's asserts report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
