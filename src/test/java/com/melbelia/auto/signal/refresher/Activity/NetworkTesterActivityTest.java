/*
 * Robolectric tests for the network tester screen, which is opened through Home's tile and run
 * against the local StandInServer, started once for the class. Each test presses start, then polls
 * until the button shows the start label again, and then checks the result fields against regular
 * expressions or formatted string resources. Some tests use reflection to change the activity's
 * private testers list before a run, setting a bad host on entry 0 (host resolution) or a bad URL
 * on entry 1 (10 KB download). The last test relaunches the screen to check that a cleared
 * checkbox stays cleared and that its test is skipped.
 */
package com.melbelia.auto.signal.refresher.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melbelia.auto.signal.refresher.Activity.HomeFlow.text;
import static com.melbelia.auto.signal.refresher.Activity.HomeFlow.waitFor;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.tester.Tester;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTesterActivityTest {
    /**
     * Matches a speed with exactly one decimal, or N/A, followed by the time in parentheses. For
     * example, "12.5 KB/s (340 ms)" matches, but "12 KB/s (340 ms)" does not, because the decimal
     * digit is required.
     */
    private static final String TIME_OR_SPEED = "(\\d+\\.\\d|N/A) KB/s \\(\\d+ ms\\)";

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before all tests in the class, and every download test here depends on this
        // server answering on localhost.
        StandInServer.start();
    }

    /** Opens the screen through Home's network test tile. */
    private static ActivityController<NetworkTesterActivity> launch() {
        return HomeFlow.fromHome(R.id.ll_network_test, NetworkTesterActivity.class);
    }

    /** Presses start and waits until the run has ended and the button reads start again. */
    private static void runTests(NetworkTesterActivity activity) throws InterruptedException {
        Button button = activity.findViewById(R.id.main__button_startstop);
        button.performClick();
        // Checking the stop label straight after the click shows that the run started at once, so
        // the wait below really covers a running test and not an idle screen.
        assertEquals(activity.getString(R.string.stop_test), button.getText().toString());
        // Polls with a limit of 30, so a run that never returns to the start label fails the test
        // instead of hanging it.
        waitFor(() -> button.getText().toString().equals(activity.getString(R.string.start_test)), 30);
    }

    private static Tester tester(NetworkTesterActivity activity, int index) {
        // Reads the activity's private field by name, so renaming that field breaks these tests
        // only at run time, not at compile time.
        List<Tester> testers = ReflectionHelpers.getField(activity, "testers");
        return testers.get(index);
    }

    @Test
    public void allTestsRunAgainstStandInAndInfoOpensDialog() throws Exception {
        NetworkTesterActivity activity = launch().get();
        runTests(activity);

        // The actual text is passed as the message so that a failed match shows what was
        // displayed; the address part accepts both dotted IPv4 and colon-separated IPv6 hex.
        assertTrue(text(activity, R.id.main__text_host_resolution),
                text(activity, R.id.main__text_host_resolution).matches("Resolved to [0-9a-f.:]+ in \\d+ ms: (good|medium|bad)"));
        assertTrue(text(activity, R.id.main__text_10kb_download).matches(TIME_OR_SPEED));
        assertTrue(text(activity, R.id.main__text_100kb_download).matches(TIME_OR_SPEED));
        assertTrue(text(activity, R.id.main__text_1mb_download).matches(TIME_OR_SPEED));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main__image_host_resolution).getVisibility());

        activity.findViewById(R.id.iv_info).performClick();
        // getLatestDialog returns the most recently shown dialog, so the info click must be the
        // thing that showed it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.network_tester_info),
                ((TextView) dialog.findViewById(R.id.dialog_conform_txt_message)).getText().toString());
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unknownHostShowsErrorAndEndsRun() throws Exception {
        NetworkTesterActivity activity = launch().get();
        // A name with an empty label fails in the resolver itself, with no query sent.
        ReflectionHelpers.setField(tester(activity, 0), "host", "no..such.host");
        runTests(activity);

        assertEquals(activity.getString(R.string.typical_error_unknownhost, "no..such.host"),
                text(activity, R.id.main__text_host_resolution));
        ImageView image = activity.findViewById(R.id.main__image_host_resolution);
        // Compares the resource id the drawable was created from, confirming that the failure icon
        // was set and not some other image.
        assertEquals(R.drawable.failure, shadowOf(image.getDrawable()).getCreatedFromResId());
        // After resolution fails, the later download tests are not run and show the not-tested
        // text instead of a result.
        assertEquals(activity.getString(R.string.tester_not_tested_expl), text(activity, R.id.main__text_10kb_download));
        assertEquals(activity.getString(R.string.tester_not_tested_expl), text(activity, R.id.main__text_1mb_download));
    }

    @Test
    public void failedDownloadsShowTheirErrorAndEndRun() throws Exception {
        NetworkTesterActivity activity = launch().get();
        Tester download10kb = tester(activity, 1);
        // This URL returns 100 bytes where 10240 are expected, so the message is formatted with
        // 100 and 10240, and the 100 KB test after it is not run.
        ReflectionHelpers.setField(download10kb, "url", "http://localhost:18080/bytes/100");
        runTests(activity);
        assertEquals(activity.getString(R.string.dl_too_small, 100, 10240), text(activity, R.id.main__text_10kb_download));
        assertEquals(activity.getString(R.string.tester_not_tested_expl), text(activity, R.id.main__text_100kb_download));

        // Port 1 on loopback has no server.
        ReflectionHelpers.setField(download10kb, "url", "http://localhost:1/bytes/10240");
        // A second run on the same activity and tester checks that a new run starts cleanly after
        // a failed one.
        runTests(activity);
        assertEquals(activity.getString(R.string.typical_error_connectionrefused), text(activity, R.id.main__text_10kb_download));
    }

    @Test
    public void switchedOffTestIsSkippedAndSwitchSurvivesPause() throws Exception {
        ActivityController<NetworkTesterActivity> first = launch();
        CheckBox box = first.get().findViewById(R.id.main__checkbox_100kb_download);
        // The box starts checked, so one click clears it, as the assertion after relaunch shows.
        box.performClick();
        // Takes the first screen through pause, stop and destroy, so anything saved during those
        // steps is stored before the second launch reads it.
        first.pause().stop().destroy();

        NetworkTesterActivity activity = launch().get();
        assertFalse(((CheckBox) activity.findViewById(R.id.main__checkbox_100kb_download)).isChecked());
        // The 1 MB box was not touched and stays checked, which shows that only the clicked box
        // changed.
        assertTrue(((CheckBox) activity.findViewById(R.id.main__checkbox_1mb_download)).isChecked());
        runTests(activity);
        assertEquals(activity.getString(R.string.tester_not_tested_expl), text(activity, R.id.main__text_100kb_download));
        assertTrue(text(activity, R.id.main__text_1mb_download).matches(TIME_OR_SPEED));
    }
}
