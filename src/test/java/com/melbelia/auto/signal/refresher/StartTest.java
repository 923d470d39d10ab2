package com.melbelia.auto.signal.refresher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melbelia.auto.signal.refresher.Activity.HomeActivity;
import com.melbelia.auto.signal.refresher.Activity.SplashActivity;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 1: the Application, then the splash, fetches the remote configuration and opens Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashAppliesTheRemoteConfigurationAndOpensHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // 1 s before the fetch, 5 s before the ad decision, 3 s before Home
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("Home never opened", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // stubs/config/remote-config.txt: mode 1 marks every screen "n"
        assertEquals("n", new MyPref(RuntimeEnvironment.getApplication()).getPref("HomeActivity", ""));
    }
}
