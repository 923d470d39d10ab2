/*
 * Opens Home under Robolectric and checks two of its routes: the permission request the
 * signal-strength tile makes before its screen opens, and back with the exit screen switched off.
 */
package com.melbelia.auto.signal.refresher.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Home's routes that no screen test covers (each tile is used by its screen's test). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void signalStrengthTileAsksPhoneAndLocationPermissionsFirst() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_signal_strength).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
        // The tile asks for exactly these two, in this order, and Robolectric records the request
        // as a started permission intent.
        assertArrayEquals(asked, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());

        // Granting both and then feeding the granted result back lets Home go on to start the
        // signal-strength screen, which next() checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        home.onRequestPermissionsResult(request.requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        HomeFlow.next(home, SignalStrengthActivity.class);
    }

    @Test
    public void backClosesTheAppUnlessTheExitScreenIsOn() {
        // The preference is written before Home is built; with "0", back finishes Home and starts
        // no exit screen.
        new MyPref(RuntimeEnvironment.getApplication()).setPref("Splash_Exit_Ads", "0");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
