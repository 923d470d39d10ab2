/*
 * Robolectric tests of the main menu. launch drives StartActivity's refresh tile to reach
 * MainActivity, and open clicks a view and builds whichever screen it started, after checking that
 * screen's class. Other screen tests in this package reuse both helpers.
 */
package com.melbelia.auto.signal.refresher.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melbelia.auto.signal.refresher.Activity.SignalStrengthActivity;
import com.melbelia.auto.signal.refresher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** StartActivity's refresh signal, with its four permissions granted, opens MainActivity. */
    static MainActivity launch() {
        // Granted before StartActivity is launched, so the click can go on to MainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartActivityTest.PERMISSIONS);
        StartActivity start = StartActivityTest.launch();
        start.findViewById(R.id.rl_refresh_signal).performClick();
        // Each getNextStartedActivity call consumes the oldest started intent, so clicks and
        // checks must alternate one for one.
        Intent next = shadowOf(start).getNextStartedActivity();
        // Building from the started intent passes on whatever StartActivity put into it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The screen that the click on a view of the given activity starts. */
    static <T extends Activity> T open(Activity from, int view_id, Class<T> screen) {
        from.findViewById(view_id).performClick();
        // Idling the main looper runs any work the click posted before the started intent is read.
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void fourTilesOpenTheirScreensAndBackOpensStart() {
        MainActivity main = launch();
        // not store-installed here, so no interstitial is loaded and each tile goes straight on
        shadowOf(getMainLooper()).idle();

        open(main, R.id.rl_refresh_signal, RefreshSignalActivity.class);
        open(main, R.id.rl_phone_info, PhoneInfoActivity.class);
        open(main, R.id.rl_storage_info, StorageInfoActivity.class);
        // Only the intent is checked here; the signal screen is not built.
        main.findViewById(R.id.rl_signal_info).performClick();
        assertEquals(SignalStrengthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back on the menu starts StartActivity.
        main.findViewById(R.id.iv_back).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
