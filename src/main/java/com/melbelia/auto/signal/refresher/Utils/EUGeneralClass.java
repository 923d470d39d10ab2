/*
 * Static helpers shared by the app's screens: a network check, navigation bar colours, the consent
 * flow, a rate dialog, sharing and a link to more apps. The consent flow runs asynchronously and
 * leaves its results in FastSave under EEA_USER and ADS_CONSENT_SET for other code to read. The
 * rate dialog and the more-apps link open through ConstantMethod.OpenUrl, so a device without a
 * suitable app shows a toast for those two.
 */
package com.melbelia.auto.signal.refresher.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.databinding.DialogRateBinding;

public class EUGeneralClass {

    private static final String TAG = "EUGeneralClass :";

    /**
     * Returns false when there is no active network or when that network is not connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void BottomNavigationColor(Activity activity) {
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * The splash screen uses the background colour instead of the primary dark one.
     */
    public static void BottomNavigationColor_Splash_Screen(Activity activity) {
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, R.color.background));
    }

    /**
     * The activity doubles as the context.
     */
    public static void DoConsentProcess(Activity activity) {
        DoConsentProcess(activity, activity);
    }

    /**
     * Asks the User Messaging Platform whether consent is required and stores the answer as
     * EEA_USER. Where a form is required it is shown once, and ADS_CONSENT_SET is stored on its
     * dismissal; the screen loads its ads on its next resume.
     */
    public static void DoConsentProcess(Activity activity, Context context) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(context);
        // The update runs asynchronously and both callbacks arrive later, so EEA_USER can't be
        // read as soon as this returns.
        consentInformation.requestConsentInfoUpdate(activity, params, () -> {
            // Stored as true for any status other than NOT_REQUIRED, including UNKNOWN and
            // OBTAINED.
            FastSave.getInstance().saveBoolean("EEA_USER",
                    consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.NOT_REQUIRED);
            // A user whose consent is already OBTAINED sees no form; a form is shown only for
            // REQUIRED and only when one is available.
            if (consentInformation.isConsentFormAvailable()
                    && consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                // ADS_CONSENT_SET is stored as true each time the form is dismissed; a failure to
                // load the form is only logged.
                UserMessagingPlatform.loadConsentForm(context,
                        form -> form.show(activity, formError -> FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true)),
                        formError -> Log.e(TAG, "Consent form failure: " + formError.getMessage()));
            }
        }, formError -> Log.e(TAG, "Consent update failure: " + formError.getMessage()));
    }

    /**
     * Asks for a rating; yes opens the app's store page.
     */
    public static void ConformRateDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
        DialogRateBinding binding = DialogRateBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Yes closes the dialog and opens the same store link as RateApp; no only closes it.
        binding.dialogConformBtnYes.setOnClickListener(view -> {
            dialog.dismiss();
            ConstantMethod.RateApp(activity);
        });
        binding.dialogConformBtnNo.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    public static void ShareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The shared text is the app's store link, the same address RateApp opens.
        intent.putExtra(Intent.EXTRA_TEXT, Constant.rate_url + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app_new)));
    }

    public static void MoreApps(Activity activity) {
        // The developer id from resources is appended to more_url.
        ConstantMethod.OpenUrl(activity, Constant.more_url + activity.getString(R.string.developer_id));
    }
}
