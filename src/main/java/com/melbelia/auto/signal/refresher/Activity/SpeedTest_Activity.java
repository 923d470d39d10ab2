/*
 * Runs a network speed test on one screen and shows ads around it, depending on stored settings. A
 * host lookup is started when the screen is created and again on each resume. A button click
 * starts a worker thread that waits for that lookup, picks the nearest server, and runs ping,
 * download and upload tests one after another. The thread polls each test and posts its numbers
 * and a needle rotation back to the UI thread. On resume, saved preferences decide whether a
 * native ad, a rectangle banner or no ad is shown, and whether an interstitial is loaded. On back
 * press that interstitial is shown before the screen finishes, when the settings allow it.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.SpeedTest.GetSpeedTestHostsHandler;
import com.melbelia.auto.signal.refresher.SpeedTest.HttpDownloadTest;
import com.melbelia.auto.signal.refresher.SpeedTest.HttpUploadTest;
import com.melbelia.auto.signal.refresher.SpeedTest.PingTest;
import com.melbelia.auto.signal.refresher.SpeedTest.XYMultipleSeriesDataset;
import com.melbelia.auto.signal.refresher.SpeedTest.XYSeries;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Fields here are shared between the UI thread and the worker thread started from the button. The
 * handler field and the two static needle angles are written from both sides.
 */
public class SpeedTest_Activity extends BaseActivity {

    /**
     * Static, so it outlives this instance. Holds the angle the needle was last sent to and
     * becomes the start angle of the next RotateAnimation. It is written only inside runnables
     * posted to the UI thread.
     */
    static int lastPosition;
    /**
     * Target needle angle, written by the worker thread from the latest rate. The posted runnable
     * reads it when it runs, not when it is posted, so it uses whatever value is current at that
     * moment.
     */
    static int position;
    /**
     * Host lookup that the worker waits on. onResume replaces it, and a click creates one when it
     * is null. The worker sets it to null after a timeout or missing host data, so the next click
     * starts a fresh lookup.
     */
    GetSpeedTestHostsHandler getSpeedTestHostsHandler = null;
    AdManagerAdView adx_adView_rectangle_banner;
    AdManagerAdRequest adx_rectangle_banner_adRequest;
    AdView adView_rectangle_banner;
    AdRequest rectangle_banner_adRequest;
    RelativeLayout rel_ad_layout_rectangle_banner;
    Button startButton;
    /**
     * Strings compared against entry 5 of each server's details. A server whose entry 5 is in this
     * set is skipped when the nearest server is chosen.
     */
    HashSet<String> tempBlackList;
    /**
     * Preference store read for the ad mode, the ad unit ids and the "decide" switch between Ad
     * Manager and AdMob.
     */
    MyPref myPref;
    /**
     * Read in onResume from the "SpeedTest_Activity" preference. "n" loads the native ad and "r"
     * loads the rectangle banner, compared case-insensitively. Any other value loads neither.
     */
    String value;

    RelativeLayout rel_native_ad;
    /**
     * Last native ad bound to the view. Kept here so onPause and onDestroy can release it.
     */
    NativeAd ad_mob_native_ad;
    AdManagerAdRequest admanager_native_ad_request;
    AdRequest admob_native_ad_request;
    /**
     * Set by the load callback, cleared on load failure and once the ad is shown. When it is null,
     * a back press just finishes the screen.
     */
    AdManagerInterstitialAd admanager_interstitial;
    AdManagerAdRequest admanager_interstitial_adRequest;
    /**
     * AdMob counterpart of the Ad Manager interstitial, used when "decide" is not "0". It is set
     * and cleared the same way.
     */
    InterstitialAd admob_interstitial;
    AdRequest admob_interstitial_adRequest;

    /**
     * Builds the screen and starts a host lookup right away. Because onResume always follows
     * onCreate, that handler is replaced by the one onResume starts before any click can read it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_speedtest);
        myPref = new MyPref(this);
        EUGeneralClass.BottomNavigationColor(this);

        // Shared flag that is set true here and in BackScreen, and set false only after an
        // interstitial is shown.
        EUGeneralHelper.is_show_open_ad=true;
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        startButton = findViewById(R.id.startButton);
        // Formats every number the test shows with at most two decimals. For example, 12.3456
        // shows as "12.35" and 5.0 shows as "5".
        final DecimalFormat dec = new DecimalFormat("#.##");
        startButton.setText("Begin Test");
        tempBlackList = new HashSet<String>();
        getSpeedTestHostsHandler = new GetSpeedTestHostsHandler();
        getSpeedTestHostsHandler.start();
        startButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Stays disabled while a run is in progress, so two worker threads can't drive the
                // same views. The timeout path, missing host details and the end of a full run
                // enable it again.
                startButton.setEnabled(false);

                // The field is null only after an earlier run gave up, so a retry needs a new
                // lookup before it can wait.
                if (getSpeedTestHostsHandler == null) {
                    getSpeedTestHostsHandler = new GetSpeedTestHostsHandler();
                    getSpeedTestHostsHandler.start();
                }

                // All measurement and waiting happen off the UI thread. Every view change below is
                // posted through runOnUiThread.
                new Thread(new Runnable() {
                    // These views are looked up when the Runnable is built, which happens on the
                    // UI thread inside onClick, before the thread starts.
                    ImageView barImageView = findViewById(R.id.barImaegView);
                    TextView pingTextView = findViewById(R.id.pingTextView);
                    TextView downloadTextView = findViewById(R.id.downloadTextView);
                    TextView uploadTextView = findViewById(R.id.uploadTextView);
                    // Replaced by each posted needle update. It always starts from lastPosition.
                    RotateAnimation rotate;

                    @Override
                    public void run() {
                        // Posted first, so the label changes while the worker is still waiting for
                        // the host list.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                startButton.setText("Selecting best server based on ping...");

                            }
                        });
                        int timeCount = 600; //1min
                        // The field is read again on each pass. If onResume replaces the handler
                        // during the wait, the worker waits on the new lookup.
                        while (!getSpeedTestHostsHandler.isFinished()) {
                            timeCount--;
                            // An interrupt is swallowed, so an interrupted sleep still counts as
                            // one pass toward the limit.
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                            }
                            // After 600 passes of roughly 100 ms each, the run gives up without
                            // starting any test.
                            if (timeCount <= 0) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), "No Connection...", Toast.LENGTH_LONG).show();
                                        startButton.setEnabled(true);
                                        startButton.setTextSize(16);
                                        startButton.setText("Restart Test");
                                    }
                                });
                                // The handler is dropped so the next click builds a new lookup
                                // instead of waiting on this one again.
                                getSpeedTestHostsHandler = null;
                                return;
                            }
                        }

                        // Both maps share the same integer keys. mapKey holds the server address.
                        // mapValue holds a detail list, where entries 0 and 1 are latitude and
                        // longitude, entry 5 is checked against the blacklist, and entry 6 is the
                        // ping host.
                        HashMap<Integer, String> mapKey = getSpeedTestHostsHandler.getMapKey();
                        HashMap<Integer, List<String>> mapValue = getSpeedTestHostsHandler.getMapValue();
                        double selfLat = getSpeedTestHostsHandler.getSelfLat();
                        double selfLon = getSpeedTestHostsHandler.getSelfLon();
                        // Starting bound for the nearest distance, in metres. A server is picked
                        // only if it is strictly closer. If none is, because the map is empty,
                        // every server is blacklisted or all lie farther, findServerIndex stays 0.
                        double tempDist = 19349458;
                        int findServerIndex = 0;
                        // Each key is assumed to have a detail list. Double.parseDouble throws
                        // NumberFormatException on a non-numeric coordinate, and nothing here
                        // catches it, so it propagates out of run().
                        for (int index : mapKey.keySet()) {
                            if (tempBlackList.contains(mapValue.get(index).get(5))) {
                                continue;
                            }
                            Location source = new Location("Source");
                            source.setLatitude(selfLat);
                            source.setLongitude(selfLon);

                            List<String> serverInfo = mapValue.get(index);
                            Location dest = new Location("Dest");
                            dest.setLatitude(Double.parseDouble(serverInfo.get(0)));
                            dest.setLongitude(Double.parseDouble(serverInfo.get(1)));
                            // The result is in metres as a float, widened to double for the
                            // comparison.
                            double distance = source.distanceTo(dest);

                            // Because the test is strict, the first of several equally near
                            // servers wins. Which one is first follows HashMap iteration order.
                            if (tempDist > distance) {
                                tempDist = distance;
                                findServerIndex = index;
                            }
                        }

                        final String downloadAddr;
                        // The index is used only if it lies within 0 to size-1 and maps to a
                        // non-null address. For example, with keys 0 to 9 (size 10), index 7
                        // passes.
                        if (mapKey != null && findServerIndex >= 0 && findServerIndex < mapKey.size() && mapKey.get(findServerIndex) != null) {
                            downloadAddr = mapKey.get(findServerIndex).replace("http://", "https://");
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(SpeedTest_Activity.this, "value is null...", Toast.LENGTH_LONG).show();
                                }
                            });
                            Log.e("SpeedTest_Activity", "mapKey or findServerIndex is invalid, or the value is null");
                            // A null address makes the check below end the run.
                            downloadAddr = null;
                        }
                        // Details come from mapValue for the same index. If they or the address
                        // are missing, the run stops with the message and the button enabled again.
                        // As on the timeout path, the handler is dropped so a retry looks up anew.
                        List<String> serverInfo = mapValue.get(findServerIndex);

                        if (serverInfo == null || downloadAddr == null) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    startButton.setEnabled(true);
                                    startButton.setTextSize(12);
                                    startButton.setText("There was a problem in getting Host Location. Try again later.");
                                }
                            });
                            getSpeedTestHostsHandler = null;
                            return;
                        }

                        // The button is already disabled by the click. This post only changes its
                        // label to show that testing has begun.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                startButton.setEnabled(false);
                                startButton.setText("Speed Test Loading...");
                            }
                        });
                        // Readouts are reset before the first sample, so values from an earlier
                        // run don't linger.
                        runOnUiThread(new Runnable() {

                            public void run() {
                                pingTextView.setText("0");
                                downloadTextView.setText("0");
                                uploadTextView.setText("0");
                            }
                        });

                        // Each list keeps every sample of its phase. They are copied into a graph
                        // series on every pass.
                        List<Double> pingRateList = new ArrayList<Double>();
                        List<Double> downloadRateList = new ArrayList<Double>();
                        List<Double> uploadRateList = new ArrayList<Double>();

                        // These flags latch. The Finished flags are set only from isFinished() at
                        // the end of a pass, so each pass acts on the state seen by the previous
                        // one.
                        Boolean pingTestStarted = false;
                        Boolean pingTestFinished = false;
                        Boolean downloadTestStarted = false;
                        Boolean downloadTestFinished = false;
                        Boolean uploadTestStarted = false;
                        Boolean uploadTestFinished = false;
                        // The ping target is detail entry 6 with ":8080" removed. The count
                        // argument 3 is passed as is.
                        PingTest pingTest = new PingTest(serverInfo.get(6).replace(":8080", ""), 3);
                        // The download base is the address with its last "/"-separated segment
                        // removed. For example, for "a/b/upload.php" the segment "upload.php" is
                        // cut, leaving "a/b/". replace removes every occurrence of that segment
                        // text.
                        HttpDownloadTest downloadTest = new HttpDownloadTest(downloadAddr.replace(downloadAddr.split("/")[downloadAddr.split("/").length - 1], ""));
                        // Upload uses the full address, including the segment that download drops.
                        HttpUploadTest uploadTest = new HttpUploadTest(downloadAddr);

                        // Each test starts only after the latched flag of the one before it is
                        // set, so ping, download and upload never overlap. Each pass samples
                        // whichever test is running and posts its value.
                        while (true) {

                            if (!pingTestStarted) {
                                pingTest.start();
                                pingTestStarted = true;
                            }
                            // Download starts in the first pass after the ping flag latches. That
                            // pass also takes its first instant download sample right after
                            // start().
                            if (pingTestFinished && !downloadTestStarted) {
                                downloadTest.start();
                                downloadTestStarted = true;
                            }
                            if (uploadTestStarted == false && downloadTestFinished) {
                                uploadTest.start();
                                uploadTestStarted = true;
                            }

                            // Once ping has finished, every later pass re-posts the average. An
                            // average of 0 is treated as no result and is only logged.
                            if (pingTestFinished) {
                                if (pingTest.getAvgRtt() == 0) {
                                    System.out.println("Ping error...");
                                } else {
                                    runOnUiThread(new Runnable() {


                                        public void run() {
                                            pingTextView.setText(dec.format(pingTest.getAvgRtt()));
                                        }
                                    });
                                }
                            } else {
                                // While ping runs, one instant RTT is recorded per pass, which is
                                // about every 300 ms given the longer sleep below.
                                pingRateList.add(pingTest.getInstantRtt());
                                runOnUiThread(new Runnable() {


                                    public void run() {
                                        pingTextView.setText(dec.format(pingTest.getInstantRtt()));
                                    }
                                });
                                runOnUiThread(new Runnable() {
                                    public void run() {

                                        XYSeries dataSeries = new XYSeries("");
                                        dataSeries.setTitle("");
                                        // The series is built from a copy, so the worker can keep
                                        // appending to the original list while this runnable
                                        // iterates.
                                        List<Double> tempRateList = new ArrayList<Double>(pingRateList);
                                        int count = 0;
                                        for (double rate : tempRateList) {
                                            dataSeries.add(count++, rate);
                                        }
                                        XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();
                                        dataSet.addSeries(dataSeries);
                                    }
                                });
                            }

                            // Download figures appear only after ping has finished. From then
                            // until download finishes, the needle follows the download rate.
                            if (pingTestFinished) {
                                if (downloadTestFinished) {
                                    if (downloadTest.getFinalDownloadRate() == 0) {
                                        System.out.println("Download error...");
                                    } else {
                                        runOnUiThread(new Runnable() {

                                            public void run() {
                                                downloadTextView.setText(dec.format(downloadTest.getFinalDownloadRate()));

                                            }
                                        });
                                    }
                                } else {
                                    // The same instant rate is both stored for the graph and
                                    // mapped to a needle angle through getPositionByRate.
                                    double downloadRate = downloadTest.getInstantDownloadRate();
                                    downloadRateList.add(downloadRate);//Make graph
                                    position = getPositionByRate(downloadRate);
                                    runOnUiThread(new Runnable() {

                                        public void run() {
                                            // Rotates from the previous angle to the new one about
                                            // the image centre (0.5, 0.5 relative to itself).
                                            rotate = new RotateAnimation(lastPosition, position,
                                                    Animation.RELATIVE_TO_SELF, (float) 0.5,
                                                    Animation.RELATIVE_TO_SELF, (float) 0.5);
                                            rotate.setInterpolator(new LinearInterpolator());
                                            // 100 ms matches the loop's sleep outside the ping
                                            // phase, so each swing roughly ends as the next sample
                                            // is posted.
                                            rotate.setDuration(100);

                                            barImageView.startAnimation(rotate);
                                            downloadTextView.setText(dec.format(downloadTest.getInstantDownloadRate()));
                                            // Saved here, once the swing has started, so the next
                                            // swing starts from this angle.
                                            lastPosition = position;
                                        }
                                    });

                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            XYSeries dataSeries = new XYSeries("");
                                            dataSeries.setTitle("");
                                            List<Double> tempRateList = new ArrayList<Double>(downloadRateList);
                                            int count = 0;
                                            for (double rate : tempRateList) {
                                                dataSeries.add(count++, rate);
                                            }
                                            XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();
                                            dataSet.addSeries(dataSeries);
                                        }
                                    });
                                }
                            }

                            // Upload figures appear only after download has finished. The needle
                            // then follows the upload rate instead.
                            if (downloadTestFinished) {
                                if (uploadTestFinished) {
                                    if (uploadTest.getFinalUploadRate() == 0) {
                                        System.out.println("Upload error...");
                                    } else {
                                        runOnUiThread(new Runnable() {

                                            public void run() {
                                                uploadTextView.setText(dec.format(uploadTest.getFinalUploadRate()));

                                            }
                                        });
                                    }
                                } else {
                                    // Same handling as the download branch: store the sample, map
                                    // it to an angle, then post the swing and the text.
                                    double uploadRate = uploadTest.getInstantUploadRate();
                                    uploadRateList.add(uploadRate);//Make graph
                                    position = getPositionByRate(uploadRate);
                                    runOnUiThread(new Runnable() {

                                        public void run() {
                                            rotate = new RotateAnimation(lastPosition, position,
                                                    Animation.RELATIVE_TO_SELF, (float) 0.5,
                                                    Animation.RELATIVE_TO_SELF, (float) 0.5);
                                            rotate.setInterpolator(new LinearInterpolator());
                                            rotate.setDuration(100);

                                            barImageView.startAnimation(rotate);
                                            uploadTextView.setText(dec.format(uploadTest.getInstantUploadRate()));
                                            // Saved here, once the swing has started, so the next
                                            // swing starts from this angle.
                                            lastPosition = position;
                                        }
                                    });

                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            XYSeries dataSeries = new XYSeries("");
                                            dataSeries.setTitle("");
                                            List<Double> tempRateList = new ArrayList<Double>(uploadRateList);
                                            int count = 0;
                                            for (double rate : tempRateList) {
                                                // The first upload sample is drawn as 0, so the
                                                // upload series always starts from zero.
                                                if (count == 0) {
                                                    rate = 0;
                                                }
                                                dataSeries.add(count++, rate);
                                            }
                                            XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();
                                            dataSet.addSeries(dataSeries);
                                        }
                                    });
                                }
                            }


                            // Checks the latched flag, so the pass that shows the final upload rate
                            // runs before the loop ends. Only this exit enables the button again
                            // after a run.
                            if (pingTestFinished && downloadTestFinished && uploadTestFinished) {
                                // In this final pass the last posted values are the final averages
                                // and rates. The needle keeps its last angle.
                                runOnUiThread(new Runnable() {

                                    public void run() {

                                        startButton.setEnabled(true);
                                        startButton.setTextSize(16);
                                        startButton.setText("Restart Test");
                                    }
                                });
                                break;
                            }

                            // The flags latch only after the displays above. The pass in which a
                            // test is first seen as finished still shows its instant value, and
                            // the final value appears in the next pass.
                            if (pingTest.isFinished()) {
                                pingTestFinished = true;
                            }
                            if (downloadTest.isFinished()) {
                                downloadTestFinished = true;
                            }
                            if (uploadTest.isFinished()) {
                                uploadTestFinished = true;
                            }
                            // Ping is polled every 300 ms. The other phases, and the short gaps
                            // between phases, are polled every 100 ms. In both branches an
                            // interrupt is ignored.
                            if (pingTestStarted && !pingTestFinished) {
                                try {
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {

                                }
                            } else {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {

                                }
                            }
                        }
                    }

                }).start();
            }
        });


    }

    /**
     * Each resume starts a new host lookup and replaces the earlier handler, so the server list is
     * fetched again after returning to the screen. It then reads the ad mode and decides on ads.
     * Any exception here is caught and the method returns.
     */
    protected void onResume() {
        try {
            super.onResume();
            getSpeedTestHostsHandler = new GetSpeedTestHostsHandler();
            getSpeedTestHostsHandler.start();
            value = myPref.getPref("SpeedTest_Activity", "");

            AdMobConsent();

        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * Ads load only when REMOVE_ADS is false and the device is online. Otherwise both ad
     * containers are hidden.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(SpeedTest_Activity.this)) {
                AdsProcess();
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }

    /**
     * Loading needs GOOGLE_PLAY_STORE_USER_ONLY to be true. When "Check_R0_N1_RN2_NR3" equals "5",
     * neither LoadAd nor HideViews runs, so the containers stay as the layout set them.
     */
    private void AdsProcess() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            if (!myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("5")) {
                LoadAd();
            }
        } else {
            HideViews();
        }
    }

    /**
     * The interstitial is requested first on every load, so it may be ready by the time back is
     * pressed. The value field then chooses between native ad, banner or nothing.
     */
    private void LoadAd() {
        try {
            LoadAdMobInterstitialAd();

            if (value.equalsIgnoreCase("n")) {
                LoadAdMobNativeAd();
            } else if (value.equalsIgnoreCase("r")) {
                Load_Rectangle_Banner_Ad();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both the native and the banner containers.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);

        rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
    }

    /**
     * "decide" equal to "0" selects an Ad Manager view with the "ADX_rectangle_banner" unit. Any
     * other value selects an AdMob view with "ADMOB_rectangle_banner". The "npa" extra is attached
     * only when SHOW_NON_PERSONALIZE_ADS is true. The native container is hidden in both paths.
     */
    private void Load_Rectangle_Banner_Ad() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {//For Non-Personalize Ads
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {//For Personalize Ads
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder().build();
                }

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);

                // Clearing first keeps repeated resumes from stacking several banner views in the
                // same container.
                rel_ad_layout_rectangle_banner.removeAllViews();
                adx_adView_rectangle_banner = new AdManagerAdView(this);
                // MEDIUM_RECTANGLE is the 300x250 dp banner size.
                adx_adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adx_adView_rectangle_banner.setAdUnitId(myPref.getPref("ADX_rectangle_banner", ""));
                adx_adView_rectangle_banner.loadAd(adx_rectangle_banner_adRequest);
                RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adx_adView_rectangle_banner, bannerParams);
            } else {
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {//For Non-Personalize Ads
                    rectangle_banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {//For Personalize Ads
                    rectangle_banner_adRequest = new AdRequest.Builder().build();
                }

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);

                rel_ad_layout_rectangle_banner.removeAllViews();
                adView_rectangle_banner = new AdView(this);
                adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView_rectangle_banner.setAdUnitId(myPref.getPref("ADMOB_rectangle_banner", ""));
                adView_rectangle_banner.loadAd(rectangle_banner_adRequest);
                RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adView_rectangle_banner, bannerParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad unit comes from "adx_native" or "ADMOB_native", depending on "decide". On success,
     * the native container is shown, the banner container is hidden, and the frame's content is
     * replaced by a freshly inflated and filled template. On failure, the error is only logged and
     * the containers are left as they were.
     */
    private void LoadAdMobNativeAd() {

        AdLoader.Builder ad_loader_builder = null;
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            ad_loader_builder = new AdLoader.Builder(this, myPref.getPref("adx_native", ""));
        } else {
            ad_loader_builder = new AdLoader.Builder(this, myPref.getPref("ADMOB_native", ""));
        }
        AdLoader.Builder builder = ad_loader_builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.VISIBLE);
                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.GONE);

                FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                frameLayout.setBackground(getResources().getDrawable(R.drawable.big_native_background));

                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_ad_medium_new_template, null);
                PopulateAdMobNativeAdView(nativeAd, adView);
                // Old content is removed so each loaded ad replaces the previous one instead of
                // stacking.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        // Video assets in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();

        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        // The request type is chosen by the same "decide" read as the builder's unit, so an Ad
        // Manager unit gets an Ad Manager request and an AdMob unit gets an AdMob request.
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {//For Non-Personalize Ads
                admanager_native_ad_request = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {//For Personalize Ads
                admanager_native_ad_request = new AdManagerAdRequest.Builder().build();
            }
            adLoader.loadAd(admanager_native_ad_request);
        } else {
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {//For Non-Personalize Ads
                admob_native_ad_request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {//For Personalize Ads
                admob_native_ad_request = new AdRequest.Builder().build();
            }
            adLoader.loadAd(admob_native_ad_request);
        }
    }

    /**
     * Stores the ad in the field for later release, registers each asset view with the
     * NativeAdView, fills the texts and icon, and binds the ad last, after every asset view is
     * registered.
     */
    private void PopulateAdMobNativeAdView(NativeAd ad_mob_native_ad, NativeAdView adView) {
        this.ad_mob_native_ad = ad_mob_native_ad;
        View nativeAdIconView = adView.findViewById(R.id.ad_app_icon);
        nativeAdIconView.setEnabled(false);
        View nativeAdHeadlineView = adView.findViewById(R.id.ad_headline);
        nativeAdHeadlineView.setEnabled(false);
        View nativeAdBodyView = adView.findViewById(R.id.ad_body);
        nativeAdBodyView.setEnabled(false);
        View nativeAdAdvertiser = adView.findViewById(R.id.tertiary);
        nativeAdAdvertiser.setEnabled(false);
        View callToActionView = adView.findViewById(R.id.ad_call_to_action);
        adView.setIconView(nativeAdIconView);
        adView.setHeadlineView(nativeAdHeadlineView);
        adView.setBodyView(nativeAdBodyView);
        adView.setCallToActionView(callToActionView);
        adView.setAdvertiserView(nativeAdAdvertiser);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        ((TextView) nativeAdHeadlineView).setText(ad_mob_native_ad.getHeadline());
        ((TextView) nativeAdBodyView).setText(ad_mob_native_ad.getBody());
        ((Button) callToActionView).setText(ad_mob_native_ad.getCallToAction());
        TextView nativeAdvertiser = (TextView) nativeAdAdvertiser;
        nativeAdvertiser.setText(ad_mob_native_ad.getAdvertiser());
        String advertiser = "";
        // With no icon asset, the icon view is hidden instead of left empty.
        if (ad_mob_native_ad.getIcon() == null) {
            nativeAdIconView.setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdIconView).setImageDrawable(
                    ad_mob_native_ad.getIcon().getDrawable());
            nativeAdIconView.setVisibility(View.VISIBLE);
        }
        // One text view serves as store view when only a store is present, as advertiser view when
        // an advertiser is present, and otherwise shows an empty string.
        if (adHasOnlyStore(ad_mob_native_ad)) {
            adView.setStoreView(nativeAdAdvertiser);
            advertiser = ad_mob_native_ad.getStore();
        } else if (!TextUtils.isEmpty(ad_mob_native_ad.getAdvertiser())) {
            adView.setAdvertiserView(nativeAdAdvertiser);
            advertiser = ad_mob_native_ad.getAdvertiser();
        }
        nativeAdvertiser.setText(advertiser);
        // The body is hidden when the ad has no body text, so no empty gap is shown.
        if (((TextView) nativeAdBodyView).getText().toString().isEmpty()) {
            nativeAdBodyView.setVisibility(View.GONE);
        } else {
            nativeAdBodyView.setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(ad_mob_native_ad);
    }

    /**
     * Returns true only when the store is non-empty and the advertiser is null or empty. For
     * example, store "X" with a null advertiser gives true, and both set gives false.
     */
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Releases whichever native ad and banner views were created. Each is skipped when it is null.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (ad_mob_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            ad_mob_native_ad.destroy();
        }
        if (adView_rectangle_banner != null) {
            adView_rectangle_banner.destroy();
        }
        if (adx_adView_rectangle_banner != null) {
            adx_adView_rectangle_banner.destroy();
        }
    }

    /**
     * Releases the same ads as onDestroy. onResume requests new ones when the same ad conditions
     * hold.
     */
    protected void onPause() {
        super.onPause();
        if (ad_mob_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            ad_mob_native_ad.destroy();
        }
        if (adView_rectangle_banner != null) {
            adView_rectangle_banner.destroy();
        }
        if (adx_adView_rectangle_banner != null) {
            adx_adView_rectangle_banner.destroy();
        }
    }

    /**
     * The "npa" extra is built unconditionally but attached only on the non-personalized branches.
     * The load callback stores the ad on success and clears the field on failure, so a stale ad is
     * never kept after a failed reload.
     */
    private void LoadAdMobInterstitialAd() {
        try {
            Bundle extras = new Bundle();
            // As for the banner and native requests, "npa"="1" is attached only when
            // SHOW_NON_PERSONALIZE_ADS is true.
            extras.putString("npa", "1");
            if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    admanager_interstitial_adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    admanager_interstitial_adRequest = new AdManagerAdRequest.Builder().build();
                }
                AdManagerInterstitialAd.load(this, myPref.getPref("adx_interstitial", ""), admanager_interstitial_adRequest,
                        new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                                admanager_interstitial = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                admanager_interstitial = null;
                            }
                        });
            } else {
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    admob_interstitial_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    admob_interstitial_adRequest = new AdRequest.Builder().build();
                }
                InterstitialAd.load(this, myPref.getPref("ADMOB_interstitial", ""), admob_interstitial_adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        admob_interstitial = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        admob_interstitial = null;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The interstitial is shown only when one has loaded and the whole process is at least
     * STARTED. Otherwise the screen finishes at once.
     */
    private void ShowAdMobInterstitialAd() {
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            if (admanager_interstitial != null) {
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    DisplayInterstitialAd();
                } else {
                    BackScreen();
                }
            } else {
                BackScreen();
            }
        } else {
            if (admob_interstitial != null) {
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    DisplayInterstitialAd();
                } else {
                    BackScreen();
                }
            } else {
                BackScreen();
            }
        }
    }

    /**
     * Sets a callback that clears the field once the ad is shown, finishes the screen, then shows
     * the ad with this activity. BackScreen sets the open-ad flag true, and it is then set false,
     * so it ends false after a display.
     */
    private void DisplayInterstitialAd() {
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            if (admanager_interstitial != null) {
                admanager_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        admanager_interstitial = null;
                        // Called when fullscreen content is shown.
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }
            BackScreen();

            admanager_interstitial.show(this);
            EUGeneralHelper.is_show_open_ad=false;
        } else {
            if (admob_interstitial != null) {
                admob_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        admob_interstitial = null;
                        // Called when fullscreen content is shown.
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }
            BackScreen();

            admob_interstitial.show(this);
            EUGeneralHelper.is_show_open_ad=false;
        }
    }


    /**
     * An interstitial is tried only for GOOGLE_PLAY_STORE_USER_ONLY users who have not removed
     * ads. Every other case finishes directly.
     */
    @Override
    public void onBackPressed() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                ShowAdMobInterstitialAd();
            } else {
                BackScreen();
            }
        } else {
            BackScreen();
        }
    }

    /**
     * Re-enables the shared open-ad flag, then closes this screen.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad=true;
        finish();
    }


    /**
     * Maps a rate to a needle angle using five linear bands that join at 1→30, 10→90, 30→150,
     * 50→180 and 100→240. For example, 0.5 gives 15, 5 gives 60, and 20 gives 120. Each product is
     * cast to int and truncates toward zero, so 2.55 gives 15+30=45. Rates above 100 return 0.
     */
    public int getPositionByRate(double rate) {
        if (rate <= 1) {
            return (int) (rate * 30);
        } else if (rate <= 10) {
            return (int) (rate * 6) + 30;
        } else if (rate <= 30) {
            return (int) ((rate - 10) * 3) + 90;
        } else if (rate <= 50) {
            return (int) ((rate - 30) * 1.5) + 150;
        } else if (rate <= 100) {
            return (int) ((rate - 50) * 1.2) + 180;
        }
        return 0;
    }
}
