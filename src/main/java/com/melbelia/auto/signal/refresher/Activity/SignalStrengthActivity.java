/*
 * Shows live cellular signal readings on a pointer gauge and a set of detail rows, and manages a
 * banner and an interstitial ad around that screen. onCreate binds the views and registers a
 * PhoneStateListener; each signal-strength callback calls getSignalStrengthDbm, which takes the
 * first entry of getAllCellInfo, branches on its radio type, moves the gauge to the dBm magnitude
 * and shows only the rows that type supplies. onResume runs the ad chain AdMobConsent, AdsProcess,
 * LoadAd, which loads a banner and an interstitial from either Ad Manager or AdMob depending on
 * the stored "decide" preference. A back press may show the loaded interstitial before finishing.
 * EUGeneralHelper.is_show_open_ad is shared state: it is set true on create and in BackScreen, and
 * false after an interstitial is shown.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import java.util.List;

public class SignalStrengthActivity extends BaseActivity {

    /**
     * Obtained in onCreate and used both to register the listener and to query getAllCellInfo on
     * every callback, so it must be set before any signal update arrives.
     */
    private TelephonyManager telephonyManager;
    /**
     * Registered in onCreate and unregistered in onDestroy, as it holds this activity.
     */
    private SignalStrengthListener signalStrengthListener;
    /**
     * Gauge whose pointer is moved to the positive dBm magnitude, for example 95 for a reading of
     * -95 dBm, and recoloured by signal band.
     */
    private PointerSpeedometer signalStrengthMeter;
    /**
     * Value views for each measurement; each one sits inside the matching ll_ row below, whose
     * visibility decides whether it is seen.
     */
    TextView tv_signal_status, tv_asu_level, tv_level, tv_dbm,
            tv_rsrp, tv_rsrq, tv_rssi, tv_rssnr, tv_ssrsrp, tv_ssrsrq, tv_sssinr;
    ImageView iv_back;
    /**
     * Row containers that are shown or hidden per radio type, so values from a previous cell type
     * do not stay visible after a change.
     */
    LinearLayout ll_asu_level, ll_level, ll_dbm, ll_rsrp, ll_rsrq, ll_rssi,
            ll_rssnr, ll_ssrsrp, ll_ssrsrq, ll_sssinr;
    /**
     * Last cell chosen from getAllCellInfo; it keeps its value between callbacks, so an empty list
     * reuses the previous cell and a null value matches no branch.
     */
    CellInfo cellInfo;

    /**
     * Interstitial slots filled asynchronously by the load callbacks and cleared on load failure
     * or once shown; null means back navigation just finishes.
     */
    InterstitialAd admob_interstitial;
    AdRequest admob_interstitial_adRequest;
    AdRequest banner_adRequest;
    /**
     * Filled when the "decide" preference is "0"; admob_interstitial serves every other value.
     */
    AdManagerInterstitialAd admanager_interstitial;
    AdManagerAdRequest admanager_interstitial_adRequest;
    AdManagerAdRequest admanager_banner_request;
    /**
     * Container for the banner; it is looked up again with findViewById before each use rather
     * than being bound once in onCreate.
     */
    RelativeLayout rel_ad_layout;
    MyPref myPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_strength);

        myPref = new MyPref(this);
        // Marks the app as allowed to show its open ad while this screen is active;
        // DisplayInterstitialAd clears it after an interstitial.
        EUGeneralHelper.is_show_open_ad = true;

        EUGeneralClass.BottomNavigationColor_Splash_Screen(this);

        tv_signal_status = findViewById(R.id.tv_signal_status);
        iv_back = findViewById(R.id.iv_back);
        // The back arrow goes through onBackPressed, so it gets the same interstitial handling as
        // the system back key.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ll_asu_level = findViewById(R.id.ll_asu_level);
        tv_asu_level = findViewById(R.id.tv_asu_level);
        ll_level = findViewById(R.id.ll_level);
        tv_level = findViewById(R.id.tv_level);
        ll_dbm = findViewById(R.id.ll_dbm);
        tv_dbm = findViewById(R.id.tv_dbm);
        ll_rsrp = findViewById(R.id.ll_rsrp);
        tv_rsrp = findViewById(R.id.tv_rsrp);
        ll_rsrq = findViewById(R.id.ll_rsrq);
        tv_rsrq = findViewById(R.id.tv_rsrq);
        ll_rssi = findViewById(R.id.ll_rssi);
        tv_rssi = findViewById(R.id.tv_rssi);
        ll_rssnr = findViewById(R.id.ll_rssnr);
        tv_rssnr = findViewById(R.id.tv_rssnr);
        ll_ssrsrp = findViewById(R.id.ll_ssrsrp);
        tv_ssrsrp = findViewById(R.id.tv_ssrsrp);
        ll_ssrsrq = findViewById(R.id.ll_ssrsrq);
        tv_ssrsrq = findViewById(R.id.tv_ssrsrq);
        ll_sssinr = findViewById(R.id.ll_sssinr);
        tv_sssinr = findViewById(R.id.tv_sssinr);

        signalStrengthMeter = findViewById(R.id.signalStrengthMeter);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Listen for signal strength changes
        signalStrengthListener = new SignalStrengthListener();
        // From here on the telephony service calls the listener on each signal change; the same
        // instance must be passed with LISTEN_NONE in onDestroy to stop it.
        telephonyManager.listen(signalStrengthListener,
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * Inner, non-static class so its callback can reach the activity's views and telephonyManager
     * directly.
     */
    private class SignalStrengthListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // The SignalStrength argument is passed along but the update reads fresh data from
            // getAllCellInfo instead.
            getSignalStrengthDbm(signalStrength);
        }
    }

    /**
     * Refreshes the whole display from the first reported cell. The chain runs only when fine
     * location permission is granted, because getAllCellInfo needs it; without it the callback
     * changes nothing. Each radio branch follows the same steps: take the absolute dBm, animate
     * the gauge, choose the label and colour through getSignalLevel, fill the shared rows (ASU,
     * level, dBm), then show its own technology rows and hide the rest.
     */
    private void getSignalStrengthDbm(SignalStrength signalStrength) {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
// Get the cell info
            List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();

// Check if the list is not null and not empty
            if (cellInfoList != null && !cellInfoList.isEmpty()) {
                // Get the first item in the list

                cellInfo = cellInfoList.get(0);
            }
            else {
                // The branches below still run after this message, using whatever cellInfo holds
                // from an earlier callback.
                Toast.makeText(this, "No cell info available", Toast.LENGTH_SHORT).show();
                Log.e("SignalStrength", "No cell info available");
            }


// Check the type of the cell info
            if (cellInfo instanceof CellInfoLte) {
                CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();
                // Math.abs turns the negative reading into the positive scale used by the gauge
                // and by getSignalLevel, for example -82 dBm becomes 82, which falls in the Good
                // band.
                int dbm = Math.abs(cellSignalStrengthLte.getDbm());
                // Animates the pointer to the new magnitude over 1000 milliseconds rather than
                // jumping.
                signalStrengthMeter.speedTo(dbm, 1000);
                // getSignalLevel is evaluated up to twice per update; it is a pure function of
                // dbm, so both calls give the same band.
                if (getSignalLevel(dbm).equalsIgnoreCase("Excellent")) {
                    tv_signal_status.setText("Excellent Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.excellent));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.excellent));
                } else if (getSignalLevel(dbm).equalsIgnoreCase("Good")) {
                    tv_signal_status.setText("Good Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.good));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.good));
                }
                else {
                    tv_signal_status.setText("Low Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.poor));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.poor));
                }

                ll_asu_level.setVisibility(View.VISIBLE);
                tv_asu_level.setText(""+cellSignalStrengthLte.getAsuLevel());

                ll_level.setVisibility(View.VISIBLE);
                tv_level.setText(""+cellSignalStrengthLte.getLevel());

                ll_dbm.setVisibility(View.VISIBLE);
                // The text uses the raw signed value, while the gauge uses its magnitude.
                tv_dbm.setText(cellSignalStrengthLte.getDbm()+" dBm");

                ll_rsrp.setVisibility(View.VISIBLE);
                tv_rsrp.setText(cellSignalStrengthLte.getRsrp()+" dBm");

                ll_rsrq.setVisibility(View.VISIBLE);
                tv_rsrq.setText(cellSignalStrengthLte.getRsrq()+" dB");

                ll_rssi.setVisibility(View.VISIBLE);
                tv_rssi.setText(cellSignalStrengthLte.getRssi()+" dB");

                ll_rssnr.setVisibility(View.VISIBLE);
                tv_rssnr.setText(cellSignalStrengthLte.getRssnr()+" dB");

                // Five-G rows are hidden because an LTE cell does not fill them; without this they
                // would keep values from an earlier NR cell.
                ll_ssrsrp.setVisibility(View.GONE);
                ll_ssrsrq.setVisibility(View.GONE);
                ll_sssinr.setVisibility(View.GONE);


            } else if (cellInfo instanceof CellInfoGsm) {
                CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();
                int dbm = Math.abs(cellSignalStrengthGsm.getDbm());
                signalStrengthMeter.speedTo(dbm, 1000);
                if (getSignalLevel(dbm).equalsIgnoreCase("Excellent")) {
                    tv_signal_status.setText("Excellent Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.excellent));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.excellent));
                } else if (getSignalLevel(dbm).equalsIgnoreCase("Good")) {
                    tv_signal_status.setText("Good Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.good));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.good));
                }
                else {
                    tv_signal_status.setText("Low Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.poor));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.poor));
                }

                ll_asu_level.setVisibility(View.VISIBLE);
                tv_asu_level.setText(""+cellSignalStrengthGsm.getAsuLevel());

                ll_level.setVisibility(View.VISIBLE);
                tv_level.setText(""+cellSignalStrengthGsm.getLevel());

                ll_dbm.setVisibility(View.VISIBLE);
                tv_dbm.setText(cellSignalStrengthGsm.getDbm()+" dBm");

                // The RSSI row is made visible on every version, but its text is only set from API
                // level R, where CellSignalStrengthGsm.getRssi exists; on older versions the row
                // keeps whatever text it already has.
                ll_rssi.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    tv_rssi.setText(cellSignalStrengthGsm.getRssi() + " dB");
                }

                // GSM supplies neither SNR nor RSRP/RSRQ here, so those rows and the five-G rows
                // are hidden.
                ll_rssnr.setVisibility(View.GONE);
                ll_rsrp.setVisibility(View.GONE);
                ll_rsrq.setVisibility(View.GONE);

                ll_ssrsrp.setVisibility(View.GONE);
                ll_ssrsrq.setVisibility(View.GONE);
                ll_sssinr.setVisibility(View.GONE);

            } else if (cellInfo instanceof CellInfoCdma) {
                CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                CellSignalStrengthCdma cellSignalStrengthCdma = cellInfoCdma.getCellSignalStrength();
                int dbm = Math.abs(cellSignalStrengthCdma.getDbm());
                signalStrengthMeter.speedTo(dbm, 1000);
                if (getSignalLevel(dbm).equalsIgnoreCase("Excellent")) {
                    tv_signal_status.setText("Excellent Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.excellent));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.excellent));
                } else if (getSignalLevel(dbm).equalsIgnoreCase("Good")) {
                    tv_signal_status.setText("Good Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.good));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.good));
                }
                else {
                    tv_signal_status.setText("Low Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.poor));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.poor));
                }

                ll_asu_level.setVisibility(View.VISIBLE);
                tv_asu_level.setText(""+cellSignalStrengthCdma.getAsuLevel());

                ll_level.setVisibility(View.VISIBLE);
                tv_level.setText(""+cellSignalStrengthCdma.getLevel());

                ll_dbm.setVisibility(View.VISIBLE);
                tv_dbm.setText(cellSignalStrengthCdma.getDbm()+" dBm");

                // A CDMA cell fills only the shared ASU, level and dBm rows; all
                // technology-specific rows are hidden.
                ll_ssrsrp.setVisibility(View.GONE);
                ll_ssrsrq.setVisibility(View.GONE);
                ll_sssinr.setVisibility(View.GONE);

                ll_rsrp.setVisibility(View.GONE);
                ll_rsrq.setVisibility(View.GONE);

                ll_rssi.setVisibility(View.GONE);
                ll_rssnr.setVisibility(View.GONE);

            } else if (cellInfo instanceof CellInfoWcdma) {
                CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
                int dbm = Math.abs(cellSignalStrengthWcdma.getDbm());
                signalStrengthMeter.speedTo(dbm, 1000);
                if (getSignalLevel(dbm).equalsIgnoreCase("Excellent")) {
                    tv_signal_status.setText("Excellent Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.excellent));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.excellent));
                } else if (getSignalLevel(dbm).equalsIgnoreCase("Good")) {
                    tv_signal_status.setText("Good Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.good));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.good));
                }
                else {
                    tv_signal_status.setText("Low Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.poor));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.poor));
                }

                ll_asu_level.setVisibility(View.VISIBLE);
                tv_asu_level.setText(""+cellSignalStrengthWcdma.getAsuLevel());

                ll_level.setVisibility(View.VISIBLE);
                tv_level.setText(""+cellSignalStrengthWcdma.getLevel());

                ll_dbm.setVisibility(View.VISIBLE);
                tv_dbm.setText(cellSignalStrengthWcdma.getDbm()+" dBm");

                // WCDMA, like CDMA, shows only the shared rows; every LTE and NR row is hidden.
                ll_ssrsrp.setVisibility(View.GONE);
                ll_ssrsrq.setVisibility(View.GONE);
                ll_sssinr.setVisibility(View.GONE);

                ll_rsrp.setVisibility(View.GONE);
                ll_rsrq.setVisibility(View.GONE);

                ll_rssi.setVisibility(View.GONE);
                ll_rssnr.setVisibility(View.GONE);

            } else if (cellInfo instanceof CellInfoNr) {
                CellInfoNr cellInfoNr = (CellInfoNr) cellInfo;
                // getCellSignalStrength on CellInfoNr returns the general CellSignalStrength type,
                // so the cast is needed to reach the SS-RSRP, SS-RSRQ and SS-SINR getters.
                CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) cellInfoNr.getCellSignalStrength();
                int dbm = Math.abs(cellSignalStrengthNr.getDbm());
                signalStrengthMeter.speedTo(dbm, 1000);
                if (getSignalLevel(dbm).equalsIgnoreCase("Excellent")) {
                    tv_signal_status.setText("Excellent Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.excellent));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.excellent));
                } else if (getSignalLevel(dbm).equalsIgnoreCase("Good")) {
                    tv_signal_status.setText("Good Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.good));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.good));
                }
                else {
                    tv_signal_status.setText("Low Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.poor));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.poor));
                }

                ll_asu_level.setVisibility(View.VISIBLE);
                tv_asu_level.setText(""+cellSignalStrengthNr.getAsuLevel());

                ll_level.setVisibility(View.VISIBLE);
                tv_level.setText(""+cellSignalStrengthNr.getLevel());

                ll_dbm.setVisibility(View.VISIBLE);
                tv_dbm.setText(cellSignalStrengthNr.getDbm()+" dBm");

                // Only the NR branch shows the SS rows; it hides the LTE-style RSRP, RSRQ, RSSI
                // and SNR rows instead.
                ll_ssrsrp.setVisibility(View.VISIBLE);
                tv_ssrsrp.setText(cellSignalStrengthNr.getSsRsrp()+" dBm");

                ll_ssrsrq.setVisibility(View.VISIBLE);
                tv_ssrsrq.setText(cellSignalStrengthNr.getSsRsrq()+" dB");

                ll_sssinr.setVisibility(View.VISIBLE);
                tv_sssinr.setText(cellSignalStrengthNr.getSsSinr()+" dB");

                ll_rsrp.setVisibility(View.GONE);
                ll_rsrq.setVisibility(View.GONE);

                ll_rssi.setVisibility(View.GONE);
                ll_rssnr.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Converts a SignalStrength to dBm without cell info. For GSM the raw value is doubled and 113
     * subtracted, so a raw 20 gives 20 * 2 - 113 = -73; the raw value 99 is mapped to the fixed
     * -120. Otherwise the CDMA dBm is returned as is.
     */
    private int getDbmValue(SignalStrength signalStrength) {
        int dbm = 0;
        if (signalStrength.isGsm()) {
            dbm = signalStrength.getGsmSignalStrength();
            if (dbm != 99) {
                dbm = (dbm * 2 )- 113;
            } else {
                dbm = -120;
            }
        } else {
            dbm = signalStrength.getCdmaDbm();
        }
        return dbm;
    }

    @Override
    protected void onResume() {
        // Exceptions from resuming or from the ad setup are caught and discarded, so a failing ad
        // call does not stop the screen from resuming.
        try {
            super.onResume();
            // Runs on every resume, so the ad area is re-evaluated each time the user returns, for
            // example after connectivity changes.
            AdMobConsent();
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // LISTEN_NONE with the same listener instance stops the callbacks registered in onCreate.
        telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * First gate of the ad chain: the REMOVE_ADS flag or no network connection both hide the ad
     * area; otherwise AdsProcess decides further.
     */
    private void AdMobConsent() {
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            HideViews();
        } else {
            if (EUGeneralClass.isOnline(SignalStrengthActivity.this))
                AdsProcess();
            else
                HideViews();
        }
    }

    /**
     * Ads load only when the GOOGLE_PLAY_STORE_USER_ONLY flag is set; if the Check_R0_N1_RN2_NR3
     * preference equals "5", nothing is loaded and the ad area is neither filled nor hidden.
     */
    private void AdsProcess() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            if (!myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("5")) {
                LoadAd();
            }
        } else {
            HideViews();
        }
    }

    /**
     * The interstitial is requested here on resume so it can be ready when back is pressed; the
     * banner is skipped when Check_R0_N1_RN2_NR3 equals "4", while the interstitial still loads.
     */
    private void LoadAd() {
        try {
            LoadAdMobInterstitialAd(); // Load Ad Mob Interstitial Ad
            if (!myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("4")) {
                LoadAdMobBannerAd(); // Load Ad Mob Banner Ad
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh adaptive banner each time. With "decide" equal to "0", the default, it uses
     * an Ad Manager view and the adx_banner unit id; any other value uses an AdMob view and
     * ADMOB_banner. Both unit ids come from preferences with an empty default.
     */
    private void LoadAdMobBannerAd() {
        if (myPref.getPref("decide","0").equalsIgnoreCase("0")) {
            admanager_banner_request = new AdManagerAdRequest.Builder().build();
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.setVisibility(View.VISIBLE);
            // Clearing the container first keeps repeated onResume calls from stacking one banner
            // on top of another.
            rel_ad_layout.removeAllViews();
            AdManagerAdView mAdView = new AdManagerAdView(SignalStrengthActivity.this);
            mAdView.setAdSize(getAdSize());
            mAdView.setAdUnitId(myPref.getPref("adx_banner",""));
            mAdView.loadAd(admanager_banner_request);
            // Full width, wrap content height, so the container takes the height the adaptive size
            // chooses.
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.addView(mAdView, adParams);
        } else {
            banner_adRequest = new AdRequest.Builder().build();
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.setVisibility(View.VISIBLE);
            rel_ad_layout.removeAllViews();
            AdView mAdView = new AdView(SignalStrengthActivity.this);
            mAdView.setAdSize(getAdSize());
            mAdView.setAdUnitId(myPref.getPref("ADMOB_banner",""));
            mAdView.loadAd(banner_adRequest);
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.addView(mAdView, adParams);
        }
    }

    /**
     * Returns an anchored adaptive banner sized to the width in density-independent pixels.
     * Example: 1080 pixels at density 2.75 gives (int) (1080 / 2.75) = 392 dp. From API level R
     * the width is taken from the window's current bounds instead of the display metrics, while
     * density still comes from the display metrics.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            widthPixels = getWindowManager().getCurrentWindowMetrics().getBounds().width();
        }
        float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Collapses the ad container with GONE so it takes no layout space.
     */
    private void HideViews() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    /**
     * Starts an asynchronous interstitial load; this method returns before the result arrives. The
     * loaded ad is stored in the field matching the "decide" branch, and a failure sets it to null
     * so ShowAdMobInterstitialAd falls back to finishing. Unit ids come from the adx_interstitial
     * or ADMOB_interstitial preference.
     */
    private void LoadAdMobInterstitialAd() {
        try {
            if (myPref.getPref("decide","0").equalsIgnoreCase("0")) {
                admanager_interstitial_adRequest = new AdManagerAdRequest.Builder().build();
                AdManagerInterstitialAd.load(SignalStrengthActivity.this,myPref.getPref("adx_interstitial",""),
                        admanager_interstitial_adRequest, new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                                admanager_interstitial = interstitialAd;
                            }
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                admanager_interstitial = null;
                            }
                        });
            } else {
                admob_interstitial_adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(SignalStrengthActivity.this,myPref.getPref("ADMOB_interstitial",""), admob_interstitial_adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                admob_interstitial = interstitialAd;
                            }
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                admob_interstitial = null;
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether back navigation shows the interstitial. It is shown only if the ad for the
     * current "decide" branch has loaded and the whole process is at least STARTED, which
     * ProcessLifecycleOwner reports; in every other case the screen just finishes.
     */
    private void ShowAdMobInterstitialAd() {
        if (myPref.getPref("decide","0").equalsIgnoreCase("0")) {
            if (admanager_interstitial != null) {
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    DisplayInterstitialAd();
                } else
                    BackScreen();
            } else
                BackScreen();
        } else {
            if (admob_interstitial != null) {
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    DisplayInterstitialAd();
                } else
                    BackScreen();
            } else
                BackScreen();
        }
    }

    /**
     * Attaches a full-screen callback that nulls the ad field once shown, so the same ad object is
     * not shown twice, then finishes the screen and shows the ad. BackScreen sets is_show_open_ad
     * to true, and the line after show sets it back to false, so the final value after an
     * interstitial is false.
     */
    private void DisplayInterstitialAd() {
        if (myPref.getPref("decide","0").equalsIgnoreCase("0")) {
            if (admanager_interstitial != null) {
                admanager_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        admanager_interstitial = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }

            // finish is requested before show, so the activity is already finishing when the ad is
            // launched with it as host.
            BackScreen();
            admanager_interstitial.show(this);
            EUGeneralHelper.is_show_open_ad = false;
        } else {
            if (admob_interstitial != null) {
                admob_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        admob_interstitial = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }

            BackScreen();
            admob_interstitial.show(this);
            EUGeneralHelper.is_show_open_ad = false;
        }
    }

    /**
     * The interstitial path applies only when GOOGLE_PLAY_STORE_USER_ONLY is set and REMOVE_ADS is
     * not; all other combinations finish right away.
     */
    @Override
    public void onBackPressed() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                ShowAdMobInterstitialAd();
            } else
                BackScreen();
        } else
            BackScreen();

    }

    /**
     * Single exit point for the screen: it re-allows the open ad and finishes, and every back path
     * reaches it directly or through DisplayInterstitialAd.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
    }

    /**
     * Maps a positive dBm magnitude to a band. 89 and above is Low, 70 to 88 is Good, below 70 is
     * Excellent. For example -95 dBm gives 95 and Low, -75 gives 75 and Good, and -60 gives 60 and
     * Excellent. Because the input is a magnitude, a larger number means a weaker signal.
     */
    private String getSignalLevel(int dbm) {
        if (dbm >= 89) {
            return "Low";
        } else if (dbm >= 70) {
            return "Good";
        } else {
            return "Excellent";
        }
    }
}
