/*
 * Robolectric tests for the start screen's single button. When the default network is online, the
 * button opens Home. When there is no active network, it shows a "No internet" dialog instead, and
 * the dialog's No button closes the dialog and finishes the activity. Both tests build the screen
 * directly and idle the main looper, so any work queued at startup has finished before the click.
 */
package com.melbelia.auto.signal.refresher.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.melbelia.auto.signal.refresher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Nothing routes here: the start command opens this screen by an explicit intent. */
    private static StartActivity launch() {
        // setup() takes the activity through create, start and resume, so the click listener is
        // attached before the test clicks.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // the update check answers that there is no store here: no update flow starts
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startOpensHomeWhenOnline() {
        StartActivity activity = launch();
        // Confirms that nothing was started before the click, so the intent checked below can only
        // come from the button.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.rl_start).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startShowsNoInternetDialogWhenOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before launch means the screen sees itself as offline from
        // its first check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartActivity activity = launch();

        activity.findViewById(R.id.rl_start).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the start of the message is checked, so the rest of the text can change without
        // breaking the test.
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_conform_txt_message)).getText().toString().startsWith("No internet"));

        // No closes the app
        dialog.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(dialog.isShowing());
        // isFinishing shows that finish() was called on the activity, not just that the dialog
        // closed.
        assertTrue(activity.isFinishing());
    }
}
