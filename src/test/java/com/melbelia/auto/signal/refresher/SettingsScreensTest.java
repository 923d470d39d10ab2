/*
 * Exercises the settings screen reached through Home's info icon, the privacy-policy screen and
 * the rate/exit screen reached by pressing back on Home. A click is followed by idling the main
 * looper, and the next started intent is taken from the shadow, so most tests check what would be
 * launched without launching it; the privacy screen is then built from such an intent. Dialogs are
 * read through ShadowDialog.getLatestDialog. For the rate/exit screen a temporary remote
 * configuration and the Splash_Exit_Ads pref are written before Home is set up, because each
 * resume reads the configuration again.
 */
package com.melbelia.auto.signal.refresher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.melbelia.auto.signal.refresher.Activity.HomeActivity;
import com.melbelia.auto.signal.refresher.Activity.HomeFlow;
import com.melbelia.auto.signal.refresher.Activity.PrivacyPolicyActivity;
import com.melbelia.auto.signal.refresher.Activity.RateExitActivity;
import com.melbelia.auto.signal.refresher.Activity.SettingActivity;
import com.melbelia.auto.signal.refresher.Utils.Constant;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The settings entries, the privacy policy and the rate/exit screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * The package name the share and store links must end with; the rate-now test uses the
     * activity's own package name for the same check.
     */
    private static final String PKG = "com.melbelia.auto.signal.refresher";

    /** Opens the settings screen through Home's info icon. */
    private SettingActivity openSettings() {
        return HomeFlow.fromHome(R.id.iv_info, SettingActivity.class).get();
    }

    /**
     * Returns null when the click opens a dialog instead of an activity; each call takes the
     * intent off the shadow's queue, so intents come back in click order.
     */
    private Intent click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs anything the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void entriesOpenShareMoreAppsPrivacyAndLicenses() {
        SettingActivity settings = openSettings();

        Intent chooser = click(settings, R.id.rl_share_app);
        // Sharing goes through a chooser; the wrapped ACTION_SEND carries rate_url followed by the
        // package name as its text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Constant.rate_url + PKG, share.getStringExtra(Intent.EXTRA_TEXT));

        Intent more = click(settings, R.id.rl_more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The developer_id string resource is appended to more_url to form the page that is
        // opened.
        assertEquals(Uri.parse(Constant.more_url + settings.getString(R.string.developer_id)), more.getData());

        Intent privacy = click(settings, R.id.rl_privacy_policy);
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());

        // Licenses starts no activity; it shows a dialog instead.
        assertNull(click(settings, R.id.rl_licenses));
        Dialog licenses = ShadowDialog.getLatestDialog();
        assertTrue(licenses instanceof AlertDialog);
        assertTrue(licenses.isShowing());
        // The dialog shows the app's own notices, not the library's sample file.
        WebView notices = findWebView(licenses.getWindow().getDecorView());
        assertNotNull(notices);
        // The notices are passed to loadDataWithBaseURL, so the HTML is read back from the shadow
        // and must name both libraries.
        String html = shadowOf(notices).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("PermissionX") && html.contains("Dexter"));

        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateDialogYesOpensStorePageNoOnlyCloses() {
        SettingActivity settings = openSettings();

        // Rate opens a dialog, not an activity, so no intent is queued.
        assertNull(click(settings, R.id.rl_rate));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(rate.isShowing());
        // Tapping No dismisses the dialog and starts nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());

        click(settings, R.id.rl_rate);
        // The first dialog was dismissed, so the one shown by the second click is fetched again.
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertFalse(rate.isShowing());
        // Tapping Yes dismisses the dialog and opens the store page built from rate_url and the
        // package name.
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(Constant.rate_url + PKG), store.getData());
    }

    @Test
    public void privacyScreenLoadsPolicyUrlAndBackCloses() {
        Intent intent = click(openSettings(), R.id.rl_privacy_policy);
        // Built from the intent Settings started, so the screen gets the same extras it would get
        // in the app.
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();

        WebView webView = privacy.findViewById(R.id.webView);
        // The shadow records the URL handed to the WebView, so no page is fetched.
        assertEquals(Constant.privacy_policy_url, shadowOf(webView).getLastLoadedUrl());

        privacy.findViewById(R.id.iv_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    /**
     * Reaches the rate/exit screen: Home with Splash_Exit_Ads "1", then back. Each resume fetches
     * the remote configuration again, so it says the same (and mode 0: rectangle banners).
     */
    private ActivityController<RateExitActivity> openFromHomeBack() throws IOException {
        File config = File.createTempFile("config", ".txt");
        // Written before Home is set up, since Home's resume reads it and would otherwise read
        // whatever file_url held before.
        Files.writeString(config.toPath(), "a::b::c::d::e::f::g@h::i::j::k::l::m::n@0@0@1@0@0");
        EUGeneralHelper.file_url = config.toURI().toString();
        // Set before Home is built, so the back press already sees "1".
        new MyPref(RuntimeEnvironment.getApplication()).setPref("Splash_Exit_Ads", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        // The returned controller is for the RateExitActivity that Home started on back.
        return HomeFlow.next(home, RateExitActivity.class);
    }

    @Test
    public void rateNowOpensStorePageAndExitClosesApp() throws IOException {
        RateExitActivity rateExit = openFromHomeBack().get();

        rateExit.findViewById(R.id.btn_rate_now).performClick();
        Intent store = shadowOf(rateExit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(Constant.rate_url + rateExit.getPackageName()), store.getData());
        // Rating leaves the screen open; only Exit finishes it.
        assertFalse(rateExit.isFinishing());

        rateExit.findViewById(R.id.btn_exit).performClick();
        assertTrue(rateExit.isFinishing());
    }

    @Test
    public void adAreaFollowsRateExitPrefAndRemoveAds() throws IOException {
        // Saved before the screens open, so the rate/exit screen sees it on its first resume.
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        // "r" is the per-screen kind this test expects to yield the rectangle banner container.
        new MyPref(RuntimeEnvironment.getApplication()).setPref("RateExitActivity", "r");
        ActivityController<RateExitActivity> controller = openFromHomeBack();
        // Runs posted work so the banner is attached before its container is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        RateExitActivity rateExit = controller.get();

        ViewGroup rectangle = rateExit.findViewById(R.id.ad_layout_rectangle_banner);
        assertEquals(View.VISIBLE, rectangle.getVisibility());
        // The rectangle container holds exactly one child, an AdManagerAdView, while the ad_layout
        // container stays GONE.
        assertEquals(1, rectangle.getChildCount());
        assertTrue(rectangle.getChildAt(0) instanceof AdManagerAdView);
        assertEquals(View.GONE, rateExit.findViewById(R.id.ad_layout).getVisibility());

        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
        // REMOVE_ADS takes effect on the next resume: after a pause/resume cycle both ad
        // containers are GONE.
        controller.pause().resume();
        assertEquals(View.GONE, rectangle.getVisibility());
        assertEquals(View.GONE, rateExit.findViewById(R.id.ad_layout).getVisibility());
    }

    /**
     * Depth-first search that returns the first WebView found under the view, or null when there
     * is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
