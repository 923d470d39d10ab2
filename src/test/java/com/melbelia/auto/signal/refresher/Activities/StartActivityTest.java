/*
 * Exercises the start screen: its device line and delayed reminder setup, the remove-ads purchase
 * flow, the permission gate in front of the main screen, and the rate and privacy links. Each test
 * builds the screen with launch(), clicks its views and reads what was started from Robolectric's
 * queues of started activities and services. Each read takes the entry it returns off its queue.
 * The remove-ads flag lives in FastSave under "REMOVE_ADS", and the purchase test checks how that
 * flag affects a second start.
 */
package com.melbelia.auto.signal.refresher.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.appizona.yehiahd.fastsave.FastSave;
import com.karumi.dexter.DexterActivity;
import com.melbelia.auto.signal.refresher.Activity.SettingActivity;
import com.melbelia.auto.signal.refresher.LocalNotifications.EveningNotifyService;
import com.melbelia.auto.signal.refresher.LocalNotifications.MorningNotifyService;
import com.melbelia.auto.signal.refresher.LocalNotifications.ReBootReceiver;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * The four permissions the refresh tile needs. Their order matters where this array is passed
     * to onRequestPermissionsResult next to a result array that is matched by position.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA};

    private final Application app = RuntimeEnvironment.getApplication();

    /** Nothing routes here: the start command opens this screen by an explicit intent. */
    static StartActivity launch() {
        // setup() takes the activity through create, start, post-create and resume and makes it
        // visible, so its views and posted timers are live on return.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void showsDeviceThenStartsRemindersAfterThreeSeconds() {
        // The device line joins manufacturer and model with one space, and the version line shows
        // the release string alone.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Volt 5");
        ShadowBuild.setVersionRelease("15");
        StartActivity activity = launch();

        assertEquals("Acme Volt 5", ((TextView) activity.findViewById(R.id.tv_model_name)).getText().toString());
        assertEquals("15", ((TextView) activity.findViewById(R.id.tv_version_code)).getText().toString());

        ComponentName receiver = new ComponentName(app, ReBootReceiver.class);
        PackageManager pm = app.getPackageManager();
        // Before the 3 s delay the reboot receiver is not yet enabled.
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
        // Services come off the queue in the order they were started: the morning reminder first,
        // then the evening one.
        assertEquals(MorningNotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(EveningNotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void removeAdsPurchaseAnsweredUnpaidLeavesAdsOn() throws Exception {
        StartActivity activity = launch();

        activity.findViewById(R.id.iv_remove_ads).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Yes starts the billing flow, and idle() lets its answer arrive and close the dialog.
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        shadowOf(getMainLooper()).idle();
        // no store here: billing answers unavailable, nothing is bought
        assertFalse(dialog.isShowing());
        // When the flag is unset, the default false is returned.
        assertFalse(FastSave.getInstance().getBoolean("REMOVE_ADS", false));

        // Purchase updates are passed straight to the listener with an OK result, as the store
        // would deliver them.
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // a pending (unpaid) purchase changes nothing
        activity.onPurchasesUpdated(ok, Collections.singletonList(purchase(4, true)));
        assertFalse(FastSave.getInstance().getBoolean("REMOVE_ADS", false));
        // a paid, acknowledged remove-ads purchase turns the ads off and hides the button
        activity.onPurchasesUpdated(ok, Collections.singletonList(purchase(0, true)));
        assertTrue(FastSave.getInstance().getBoolean("REMOVE_ADS", false));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_remove_ads).getVisibility());

        // with ads removed, a new start registers no reminders (the first start's are drained)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        while (shadowOf(app).getNextStartedService() != null) ;
        // After the empty loop has taken every queued service, the second start begins with an
        // empty queue, so any service found afterwards comes from it.
        launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Null means the second start queued no service at all.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Builds a Purchase from the JSON that the billing library parses: state becomes
     * purchaseState, and the product is the remove-ads SKU. The constructor throws on malformed
     * JSON, hence throws Exception.
     */
    private static Purchase purchase(int state, boolean acknowledged) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.melbelia.auto.signal.refresher\","
                + "\"productId\":\"" + Constant.remove_ads_sku + "\",\"purchaseTime\":1,\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token\",\"acknowledged\":" + acknowledged + "}", "signature");
    }

    @Test
    public void refreshSignalOpensMainOnlyWithAllFourPermissions() {
        StartActivity activity = launch();

        // Without the permissions, the click opens Dexter's activity to ask for them.
        activity.findViewById(R.id.rl_refresh_signal).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        // Building Dexter's activity from that intent makes it issue the permission request, which
        // shows up as the next started intent.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // All four permissions are answered as denied.
        dexter.onRequestPermissionsResult(42, PERMISSIONS, denied);
        shadowOf(getMainLooper()).idle();
        // A denial ends with a toast that mentions permissions, and no screen is started.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("permissions"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With all four granted, a second click skips the request and opens MainActivity.
        shadowOf(app).grantPermissions(PERMISSIONS);
        activity.findViewById(R.id.rl_refresh_signal).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensStorePageAndPrivacyOpensSettings() {
        StartActivity activity = launch();

        activity.findViewById(R.id.iv_rate_us).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link is a view intent on the store address prefix followed by this app's
        // package name.
        assertEquals(Constant.rate_url + app.getPackageName(), rate.getDataString());

        activity.findViewById(R.id.iv_privacy_policy).performClick();
        // The privacy policy icon opens the settings screen.
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
