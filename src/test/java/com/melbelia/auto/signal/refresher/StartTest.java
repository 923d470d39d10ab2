/*
 * Runs the splash start-up under Robolectric in three cases and checks each time that it ends up
 * at the home screen. The three cases are: the configuration read from the stub file, an HTML
 * error page in its place, and consent already obtained while the app-open ad fails to show. The
 * third case replaces the consent information, the consent-form loader and the app-open ad with
 * the shadow classes below. It also does by hand the FastSave setup that the plain Application
 * leaves out. EUGeneralHelper.file_url is a static field that the second and third tests overwrite
 * before calling the splash.
 */
package com.melbelia.auto.signal.refresher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.melbelia.auto.signal.refresher.Activity.HomeActivity;
import com.melbelia.auto.signal.refresher.Activity.HomeFlow;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;

/** The Application, then the splash, fetches the remote configuration and opens Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashAppliesTheRemoteConfigurationAndOpensHome() throws Exception {
        // A null Intent is read as the splash never leaving for Home. The component check below
        // then rules out landing on any other screen.
        Intent next = HomeFlow.fromSplash();
        assertNotNull("Home never opened", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // stubs/config/remote-config.txt: mode 1 marks every screen "n"
        assertEquals("n", new MyPref(RuntimeEnvironment.getApplication()).getPref("HomeActivity", ""));
    }

    @Test
    public void splashOpensHomeWhenTheConfigurationIsAnErrorPage() throws Exception {
        // A temporary file gives the test a real file: URI to serve. The .html suffix only names
        // the file and does not change how it is read.
        File page = File.createTempFile("config", ".html");
        // An error page stands in for the configuration text. This test asserts only that Home
        // still opens, not what the stored screen flags are.
        Files.writeString(page.toPath(), "<html><body>502 Bad Gateway</body></html>\n");
        // The configuration location is the page's own file: URI, so its content decides the
        // outcome without any network.
        EUGeneralHelper.file_url = page.toURI().toString();
        assertNotNull("Home never opened", HomeFlow.fromSplash());
    }

    // The shadows need a sandbox of their own, where the app's native library can't load a second
    // time; so the Application is the plain one, and what FireBaseInitializeApp sets up for the
    // splash is done here.
    @Test
    @Config(application = Application.class, instrumentedPackages = {"com.google.android.gms.ads.appopen", "com.google.android.ump"},
            shadows = {ConsentGivenElsewhere.class, FormLoads.class, AppOpenAdNotShown.class})
    public void splashGoesHomeWhenConsentWasGivenElsewhereAndTheAppOpenAdFailsToShow() throws Exception {
        // FastSave.getInstance throws until init has run. The plain Application does not call
        // init, so it must come first here.
        FastSave.init(RuntimeEnvironment.getApplication());
        // This is the boolean the Application normally stores for the splash, set under the same
        // key as it stands.
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        // The path names no file, so the configuration cannot be read at all and the splash must
        // carry on without it.
        EUGeneralHelper.file_url = new File("no-such-config.txt").toURI().toString();
        // a form is on offer but consent is already obtained; then the app-open ad (INTER_APPOPEN
        // "0" by default) loads and fails to show
        assertNotNull("the splash stopped", HomeFlow.fromSplash());
    }

    /**
     * With the status OBTAINED and a form reported as available, the splash sees a form on offer
     * but no consent left to ask for.
     */
    @Implements(ConsentInformation.class)
    public static class ConsentGivenElsewhere {
        @Implementation
        protected int getConsentStatus() {
            return ConsentInformation.ConsentStatus.OBTAINED;
        }

        @Implementation
        protected boolean isConsentFormAvailable() {
            return true;
        }
    }

    @Implements(UserMessagingPlatform.class)
    public static class FormLoads {
        @Implementation
        protected static void loadConsentForm(Context context, UserMessagingPlatform.OnConsentFormLoadSuccessListener success,
                                              UserMessagingPlatform.OnConsentFormLoadFailureListener failure) {
            // The success is posted on the main looper rather than called inline, so it arrives
            // only once the looper runs. The form's show ignores the dismissed listener, so a flow
            // that waited for dismissal would stall.
            new Handler(Looper.getMainLooper()).post(() -> success.onConsentFormLoadSuccess((activity, dismissed) -> {
            }));
        }
    }

    @Implements(AppOpenAd.class)
    public static class AppOpenAdNotShown {
        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
            // The ad is delivered inline during load, not posted, unlike the stub's failLater.
            callback.onAdLoaded(new AppOpenAd() {
                // This holds the callback the app sets. show needs it set first, or the posted
                // runnable meets a null.
                FullScreenContentCallback content;

                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                    content = callback;
                }

                @Override
                public void show(Activity activity) {
                    // Only the failure is reported, never shown or dismissed, so the failure path
                    // alone can move the splash on to Home.
                    new Handler(Looper.getMainLooper()).post(() -> content.onAdFailedToShowFullScreenContent(new AdError(0, "not shown")));
                }
            });
        }
    }
}
