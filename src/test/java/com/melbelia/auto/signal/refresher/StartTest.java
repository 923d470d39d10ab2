package com.melbelia.auto.signal.refresher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.melbelia.auto.signal.refresher.Activity.HomeActivity;
import com.melbelia.auto.signal.refresher.Activity.HomeFlow;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the Application, then the splash, fetches the remote configuration and opens Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashAppliesTheRemoteConfigurationAndOpensHome() throws Exception {
        Intent next = HomeFlow.fromSplash();
        assertNotNull("Home never opened", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // stubs/config/remote-config.txt: mode 1 marks every screen "n"
        assertEquals("n", new MyPref(RuntimeEnvironment.getApplication()).getPref("HomeActivity", ""));
    }
}
