/*
 * Shows nearby Wi-Fi networks from the system's latest scan on a speedometer, a status line and a
 * list dialog, and lets the user open a network's details or go to the system Wi-Fi settings. When
 * Wi-Fi is on, onResume on SDK M and later asks for fine location once through PermissionX. A
 * grant leads to checkGpsSettings, and a satisfied location check, either direct or through the
 * resolution prompt that returns to onActivityResult, leads to scanWifiNetworks, which fills the
 * list, rebuilds the adapter and moves the meter. The static selected_wifisignal is shared by the
 * scan, the list callback and the connect and info buttons. Ads are loaded on every resume through
 * a chain of preference checks and released in onPause and onDestroy, and back navigation may show
 * an interstitial before the screen finishes.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.github.anastr.speedviewlib.PointerSpeedometer;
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
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.melbelia.auto.signal.refresher.Adapter.WifiListAdapter;
import com.melbelia.auto.signal.refresher.Model.WifiSignal;
import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralClass;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

public class WifiSignalStrengthActivity extends BaseActivity {

    /**
     * Looked up again from the application context in both onResume and scanWifiNetworks, so no
     * state is carried in it between those calls.
     */
    private WifiManager wifiManager;
    private RecyclerView recyclerView;
    /**
     * Holds the networks from the latest scan that have a non-empty SSID. scanWifiNetworks clears
     * and refills it, then hands it to each new WifiListAdapter.
     */
    public ArrayList<WifiSignal> wifiSignalArrayList = new ArrayList<>();
    /**
     * Null until the first scan. The available-Wi-Fi button refreshes it only when it is set, so
     * before a scan the list dialog opens with no adapter.
     */
    private WifiListAdapter wifiAdapter;
    ImageView iv_back;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Fed with the absolute dBm level, so a lower reading on the meter means a stronger signal.
     */
    private PointerSpeedometer signalStrengthMeter;
    LinearLayout ll_available_wifi,ll_connect_to_wifi,ll_wifi_info;
    TextView tv_wifi_name,tv_signal_status;
    /**
     * Exactly one of these is made visible at a time. rl_data is shown after a successful location
     * check or when Wi-Fi is on, and rl_no_data when Wi-Fi is off.
     */
    RelativeLayout rl_data,rl_no_data;
    /**
     * Built once in onCreate and reused. It owns the RecyclerView that scanWifiNetworks fills, and
     * onWifiNetworkSelected dismisses it.
     */
    Dialog dialog_wifi_list;
    Button dialog_conform_btn_yes;
    /**
     * Static, so it outlives this activity instance. It is set from the first scan result only
     * while null and replaced by a pick from the list. The connect and info buttons need it to be
     * non-null.
     */
    public static WifiSignal selected_wifisignal;
    // ad mob

    RelativeLayout rel_native_ad;
    /**
     * Ad request and view fields are rebuilt on every resume. The AdManager types serve the
     * "decide" pref value "0", and the AdRequest and AdView types serve any other value.
     */
    AdManagerAdRequest admanager_native_ad_request;
    NativeAd ad_mob_native_ad;
    /**
     * Placement read from the pref keyed "WifiSignalStrengthActivity" in onResume. "n" loads a
     * native ad, "r" loads a rectangle banner, and anything else loads neither.
     */
    String value;
    RelativeLayout rel_ad_layout_rectangle_banner;
    AdView adView_rectangle_banner;
    AdRequest rectangle_banner_adRequest;
    AdRequest admob_native_ad_request;
    MyPref myPref;

    // ADX
    InterstitialAd admob_interstitial;
    /**
     * A loaded interstitial waits here until back navigation. Both the show callback and a load
     * failure set the field back to null, so null means nothing is ready.
     */
    AdManagerInterstitialAd admanager_interstitial;
    AdRequest admob_interstitial_adRequest;
    AdManagerAdRequest admanager_interstitial_adRequest;
    AdManagerAdView adx_adView_rectangle_banner;
    AdManagerAdRequest adx_rectangle_banner_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_signal_strength);

        myPref=new MyPref(this);
        EUGeneralClass.BottomNavigationColor(this);

        // Set true here and in BackScreen. DisplayInterstitialAd sets it false after it shows an
        // interstitial.
        EUGeneralHelper.is_show_open_ad=true;

        rl_no_data=findViewById(R.id.rl_no_data);
        rl_data=findViewById(R.id.rl_data);

        // This is the activity layout's own button. The two detail dialogs look up their own
        // buttons under the same id.
        dialog_conform_btn_yes=findViewById(R.id.dialog_conform_btn_yes);
        dialog_conform_btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);

            }
        });

        signalStrengthMeter = findViewById(R.id.signalStrengthMeter);
        tv_wifi_name=findViewById(R.id.tv_wifi_name);
        tv_signal_status=findViewById(R.id.tv_signal_status);

        ll_available_wifi=findViewById(R.id.ll_available_wifi);
        ll_available_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the adapter in case the list has changed since the adapter was
                // attached. Before the first scan there is no adapter, and the dialog opens empty.
                if (wifiAdapter!=null){
                    wifiAdapter.notifyDataSetChanged();
                }
                Dialog_WIFIList();
            }
        });
        ll_connect_to_wifi=findViewById(R.id.ll_connect_to_wifi);
        ll_connect_to_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a scan has run or a network has been picked there is nothing to act on, so
                // only a toast appears. The info button below applies the same rule.
                if (selected_wifisignal==null){
                    Log.e("Dialog_OpenWifi","wifiSignal is null!");
                    Toast.makeText(WifiSignalStrengthActivity.this, "wifiSignal is null", Toast.LENGTH_SHORT).show();
                }else {
                    Dialog_OpenWifi(selected_wifisignal);
                }
            }
        });
        ll_wifi_info=findViewById(R.id.ll_wifi_info);
        ll_wifi_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected_wifisignal==null){

                    Log.e("Dialog_OpenWifi","wifiSignal is null!");
                    Toast.makeText(WifiSignalStrengthActivity.this, "wifiSignal is null", Toast.LENGTH_SHORT).show();
                }else {
                    Dialog_WifiDetails(selected_wifisignal);
                }
            }
        });

        // The list dialog is created once so that its RecyclerView can be looked up here and
        // filled later by scanWifiNetworks.
        dialog_wifi_list = new Dialog(WifiSignalStrengthActivity.this, R.style.TransparentBackground);
        dialog_wifi_list.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_wifi_list.setContentView(R.layout.dialog_wifilist);
        dialog_wifi_list.setCancelable(true);
        recyclerView = dialog_wifi_list.findViewById(R.id.recycler_view);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Only fine location is requested. The platform returns Wi-Fi scan results only to apps that
     * hold a location permission.
     */
    private String[] permissionList() {
        return new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
    }

    /**
     * Makes onResume run the request only once per activity instance. Later resumes neither
     * request again nor trigger a scan.
     */
    boolean permissionRequested = false;

    private void handlePermission() {

        permissionRequested = true;

        // When every permission is granted, the flow continues to the location-settings check.
        // Otherwise a toast appears and the panels stay as onResume left them.
        PermissionX.init(this).permissions(permissionList())
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        // PermissionX calls this for permissions the user has just denied. The
                        // dialog's OK button asks again.
                        scope.showRequestReasonDialog(deniedList,"Core fundamental are based on these permissions","OK");
                    }

                }).onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // Covers permissions that can no longer be requested through the system
                        // prompt. The user is sent to the app's settings page to grant them by
                        // hand.
                        scope.showForwardToSettingsDialog(deniedList,"You need to allow necessary permissions in Settings manually."+"without permission use can not use this function!"+"\n\n Click On Go to Settings -> Click on Permissions -> Click on Location -> Click on Allow \"","Go To Settings");

                    }
                }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            checkGpsSettings();
                        } else {
                            Toast.makeText(WifiSignalStrengthActivity.this, "These permissions are denied.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Asks Play services whether the current location settings satisfy a high-accuracy request.
     * Success shows the data panel and scans. A resolvable failure opens the system prompt under
     * request code 100, whose answer arrives in onActivityResult. Any other failure only shows a
     * toast.
     */
    private void checkGpsSettings() {
        LocationRequest locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // GPS is enabled
                rl_data.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);
                scanWifiNetworks();
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // GPS is not enabled
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                        // Request code 100 must match the check in onActivityResult. If the intent
                        // cannot be sent, the exception is swallowed and no scan happens.
                        resolvableApiException.startResolutionForResult(WifiSignalStrengthActivity.this, 100);
                    } catch (IntentSender.SendIntentException sendIntentException) {
                        // Ignore the error
                    }
                }else {

                    Toast.makeText(WifiSignalStrengthActivity.this, "GPS is not enabled", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. RESULT_OK scans at once. Any other result calls
        // checkGpsSettings again, so the location prompt is raised anew.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {

                rl_data.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);
                scanWifiNetworks();

            } else {
                // GPS is not enabled
                checkGpsSettings();
                Toast.makeText(this, "You need to allow GPS for use this feature. Click on 'Turn on'", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Reads the results the system already holds from its latest scan; no new scan is started
     * here. Each result becomes a WifiSignal with a derived channel, protocol and strength label,
     * and the list adapter is rebuilt. With Wi-Fi off it only prints a message.
     */
    private void scanWifiNetworks() {

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null && wifiManager.isWifiEnabled()) {

            // A missing grant makes the method return before the list is cleared. The previous
            // list, meter and selection stay in place.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            List<ScanResult> scanResults = wifiManager.getScanResults();
            // The list is filled anew on every scan, so a network is listed once.
            wifiSignalArrayList.clear();

            // With no results the loop never runs. The meter, name and status keep their old
            // values, but the list is cleared and an empty adapter is installed.
            for (int i = 0; i < scanResults.size(); i++) {
                ScanResult scanResult = scanResults.get(i);

                String ssid = scanResult.SSID;
                String bssid = scanResult.BSSID;
                String capabilities = scanResult.capabilities;
                int frequency = scanResult.frequency;
                int level = scanResult.level;

                int channel = frequencyToChannel(frequency);

                String protocol = getProtocol(capabilities);

                String signalStrength = getSignalStrengthCategory(level);

                // The meter, name and status always use result 0, whichever result the loop is on.
                // For example, a first level of -45 dBm gives strength 45: the needle moves to 45
                // over 1000 ms and getSignalLevel returns Excellent.
                int strength=Math.abs(scanResults.get(0).level);
                signalStrengthMeter.speedTo(strength,1000);
                tv_wifi_name.setText(scanResults.get(0).SSID);

                if (getSignalLevel(strength).equalsIgnoreCase("Excellent")){
                    tv_signal_status.setText("Excellent Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.excellent));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.excellent));
                }else if(getSignalLevel(strength).equalsIgnoreCase("Good")){
                    tv_signal_status.setText("Good Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.good));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.good));
                }else {
                    tv_signal_status.setText("Low Signal Strength");
                    tv_signal_status.setTextColor(getResources().getColor(R.color.poor));
                    signalStrengthMeter.setPointerColor(getResources().getColor(R.color.poor));
                }

                System.out.println("log_SignalStrength: " +signalStrength);
                System.out.println("log_BSSID: " + bssid);
                System.out.println("log_Signal Level: " + level + " dBm");
                System.out.println("log_Protocol: " + protocol);
                System.out.println("log_Channel: " + channel);
                System.out.println("log_Frequency: " + frequency + " MHz");
                System.out.println("log_SSID: " + ssid);
                System.out.println("log_Capabilities: " + capabilities);
                System.out.println("-----");

                // Only the first result can reach this while the static field is null. A selection
                // from an earlier scan or an earlier pick survives later scans.
                if (selected_wifisignal==null){
                    selected_wifisignal=new WifiSignal(ssid,bssid,capabilities,protocol,signalStrength,frequency,level,channel);
                }
                // Hidden networks with an empty SSID stay out of the list. The first result can
                // still become the selection whatever its SSID.
                if (!ssid.isEmpty()) {
                    wifiSignalArrayList.add(new WifiSignal(ssid,bssid,capabilities,protocol,signalStrength,frequency,level,channel));
                }
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // A new adapter is built for every scan around the same list. onWifiNetworkSelected is
            // passed in as the callback for a picked row.
            wifiAdapter = new WifiListAdapter(this, wifiSignalArrayList, this::onWifiNetworkSelected);
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(wifiAdapter);

        } else {
            System.out.println("Wi-Fi is disabled.");
        }
    }

    /**
     * Called by the adapter when a row is picked. It makes that network the shared selection,
     * moves the meter to the absolute level and closes the list dialog. For example, -72 dBm gives
     * 72, which getSignalLevel rates Low, so the poor color is applied.
     */
    private void onWifiNetworkSelected(WifiSignal wifiSignal,String bssid) {
        // Handle selected Wi-Fi network here
        selected_wifisignal=wifiSignal;

        int strength = Math.abs(wifiSignal.getLevel());
        signalStrengthMeter.speedTo(strength, 1000);
        tv_wifi_name.setText(wifiSignal.getSsid());

        dialog_wifi_list.dismiss();

        if (getSignalLevel(strength).equalsIgnoreCase("Excellent")) {
            tv_signal_status.setText("Excellent Signal Strength");
            tv_signal_status.setTextColor(getResources().getColor(R.color.excellent));
            signalStrengthMeter.setPointerColor(getResources().getColor(R.color.excellent));
        } else if (getSignalLevel(strength).equalsIgnoreCase("Good")) {
            tv_signal_status.setText("Good Signal Strength");
            tv_signal_status.setTextColor(getResources().getColor(R.color.good));
            signalStrengthMeter.setPointerColor(getResources().getColor(R.color.good));
        } else {
            tv_signal_status.setText("Low Signal Strength");
            tv_signal_status.setTextColor(getResources().getColor(R.color.poor));
            signalStrengthMeter.setPointerColor(getResources().getColor(R.color.poor));
        }

    }

    /**
     * Maps a frequency in MHz to a channel number using integer division. For example, 2437 gives
     * (25 / 5) + 1 = 6, and 5180 gives (0 / 5) + 36 = 36. Values in the same 5 MHz step share a
     * channel. Anything outside 2400–2499 and 4900–5899 gives -1, and the details dialog shows
     * that value as is.
     */
    private int frequencyToChannel(int frequency) {

        if (frequency >= 2400 && frequency < 2500) {

            // Java integer division truncates toward zero, so the result does not drop just below
            // 2412. For example, 2410 gives (-2 / 5) + 1 = 1, while 2400 gives (-12 / 5) + 1 = -1.
            return (frequency - 2412) / 5 + 1;
        } else if (frequency >= 4900 && frequency < 5900) {

            // Frequencies below 5180 give channels under 36. For example, 5000 gives (-180 / 5) +
            // 36 = 0, and 4900 gives -20.
            return (frequency - 5180) / 5 + 36;
        } else {

            return -1;
        }
    }

    /**
     * Tests from most to least specific, because "WPA2" and "WPA3" both contain "WPA". For
     * example, "[WPA2-PSK-CCMP][ESS]" yields WPA2. A string containing none of the three, such as
     * "[ESS]", yields "Unknown Protocol".
     */
    private String getProtocol(String capabilities) {

        if (capabilities.contains("WPA3")) {
            return "WPA3";
        } else if (capabilities.contains("WPA2")) {
            return "WPA2";
        } else if (capabilities.contains("WPA")) {
            return "WPA";
        } else {
            return "Unknown Protocol";
        }
    }

    /**
     * Uses the same 50 and 70 thresholds as getSignalLevel but returns the full label that is
     * stored in each WifiSignal. For example, -50 dBm gives Excellent, -51 gives Good, and -71
     * gives Low Signal Strength.
     */
    private String getSignalStrengthCategory(int signalLevel) {

        // a smaller absolute dBm value means a stronger signal
        int normalizedSignalLevel = Math.abs(signalLevel);

        if (normalizedSignalLevel <= 50) {
            return "Excellent Signal Strength";
        } else if (normalizedSignalLevel <= 70) {
            return "Good Signal Strength";
        } else {
            return "Low Signal Strength";
        }
    }

    /**
     * Builds a fresh dialog on each call; it is not cancelable, so only its button closes it. The
     * rating compares the signed level, which gives the same bands as getSignalLevel but names the
     * weakest one Fair: -50 is Excellent, -70 is Good and -71 is Fair.
     */
    public void Dialog_WifiDetails(WifiSignal wifiSignal) {
        final Dialog conform_dialog = new Dialog(this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_wifi_detail);
        conform_dialog.setCancelable(false);

        TextView tv_wifi_name=conform_dialog.findViewById(R.id.tv_wifi_name);
        TextView tv_signal_level=conform_dialog.findViewById(R.id.tv_signal_level);
        TextView tv_bssid=conform_dialog.findViewById(R.id.tv_bssid);
        TextView tv_signal_strength=conform_dialog.findViewById(R.id.tv_signal_strength);
        TextView tv_protocol=conform_dialog.findViewById(R.id.tv_protocol);
        TextView tv_channel_number=conform_dialog.findViewById(R.id.tv_channel_number);
        TextView tv_frequency=conform_dialog.findViewById(R.id.tv_frequency);
        Button btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);

        tv_wifi_name.setText(wifiSignal.getSsid());

        if (wifiSignal.getLevel() >= -50){
            tv_signal_level.setText("Excellent");
        }else if (wifiSignal.getLevel() >= -70){
            tv_signal_level.setText("Good");
        }else {
            tv_signal_level.setText("Fair");
        }
        tv_bssid.setText(wifiSignal.getBssid());
        tv_signal_strength.setText(wifiSignal.getLevel()+" dBm");
        // The protocol is derived again from the stored capabilities, using the same rules as in
        // the scan.
        tv_protocol.setText(getProtocol(wifiSignal.getCapabilities()));
        // Prefixing an empty string turns the int into text, so setText does not read it as a
        // string resource id.
        tv_channel_number.setText(""+wifiSignal.getChannel());
        tv_frequency.setText(wifiSignal.getFrequency()+" MHz");


        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conform_dialog.dismiss();

            }
        });

        conform_dialog.show();
    }

    /**
     * Asks for confirmation and, on yes, opens the system Wi-Fi settings; no connection is made
     * from here. The dialog is not cancelable, so one of its two buttons must close it.
     */
    public void Dialog_OpenWifi(WifiSignal wifiSignal) {
        final Dialog conform_dialog = new Dialog(this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_open_wifi);
        conform_dialog.setCancelable(false);

        TextView tv_msg_txt = conform_dialog.findViewById(R.id.dialog_conform_txt_message);
        Button btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append("Are you sure you want to connect to\n");
        // The bold span starts after the fixed prompt and ends at the length reached after the
        // quoted SSID is appended. It therefore covers only the SSID, not the text added
        // afterwards.
        int startBoldAtIndex = spannableBuilder.length();
        if (wifiSignal.getSsid() != null) {
            spannableBuilder.append("'"+wifiSignal.getSsid()+"'");
        }

        spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), startBoldAtIndex, spannableBuilder.length(), 0);
        spannableBuilder.append(" This Wi-Fi.");

        tv_msg_txt.setText(spannableBuilder);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                conform_dialog.dismiss();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });

        conform_dialog.show();
    }

    /**
     * Shows the prebuilt list dialog, whose content is whatever the last scan put into the
     * adapter.
     */
    public void Dialog_WIFIList() {
        dialog_wifi_list.show();
    }

    @Override
    protected void onResume() {
        try {

            super.onResume();
            // The placement pref is read before AdMobConsent because LoadAd compares it.
            value=myPref.getPref("WifiSignalStrengthActivity","");
            AdMobConsent();

            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // With Wi-Fi on, SDK M and later go through the one-time permission request, whose
            // grant leads to the scan, while older SDKs scan directly. With Wi-Fi off, the no-data
            // panel replaces the data panel. Any exception in this sequence is caught and dropped.
            if (wifiManager != null && wifiManager.isWifiEnabled()) {

                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){

                    if (!permissionRequested){
                        handlePermission();
                    }

                    // Revealing the data panel here does not scan. On later resumes the panel
                    // shows the list from the last scan.
                    if (rl_no_data.getVisibility()==View.VISIBLE){
                        rl_data.setVisibility(View.VISIBLE);
                        rl_no_data.setVisibility(View.GONE);
                    }
                }else {

                    rl_data.setVisibility(View.VISIBLE);
                    rl_no_data.setVisibility(View.GONE);
                    scanWifiNetworks();

                }


            } else {
                rl_no_data.setVisibility(View.VISIBLE);
                rl_data.setVisibility(View.GONE);

            }


        }catch (Exception e){
            e.toString();
        }
    }

    // Ad Mob Integration
    private void AdMobConsent() {
        // Both ad containers are hidden, and nothing is loaded, when REMOVE_ADS is set or the
        // device is offline.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(this)) {
                AdsProcess();
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }
    private void AdsProcess() {
        // With GOOGLE_PLAY_STORE_USER_ONLY false, both containers are hidden. With it true, a
        // Check_R0_N1_RN2_NR3 value of "5" loads nothing and leaves the containers as they are.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            if (!myPref.getPref("Check_R0_N1_RN2_NR3", "").equalsIgnoreCase("5")) {
                LoadAd();
            }
        } else {
            HideViews();
        }
    }
    private void LoadAd() {
        try {

            // load admob ad
            LoadAdMobInterstitialAd();

            // The interstitial loads first whatever the placement. Then value, compared ignoring
            // case, chooses the native or the banner slot.
            if (value.equalsIgnoreCase("n")){
                LoadAdMobNativeAd();
            }else if (value.equalsIgnoreCase("r")){
                Load_Rectangle_Banner_Ad();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both the native and the banner containers, as used when ads are off or offline.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);

        rel_ad_layout_rectangle_banner=findViewById(R.id.ad_layout_rectangle_banner);
        rel_ad_layout_rectangle_banner.setVisibility(View.GONE);
    }
    // Rectangle Banner Ad
    private void Load_Rectangle_Banner_Ad() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // Both branches build the same medium-rectangle banner. "decide" equal to "0" uses an
            // AdManagerAdView with the ADX_rectangle_banner unit, and any other value uses an
            // AdView with the ADMOB_rectangle_banner unit.
            if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    adx_rectangle_banner_adRequest = new AdManagerAdRequest.Builder().build();
                }

                rel_ad_layout_rectangle_banner=findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);

                rel_native_ad=findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);

                // Clearing the container first keeps banners from stacking, since this runs on
                // every resume.
                rel_ad_layout_rectangle_banner.removeAllViews();
                adx_adView_rectangle_banner = new AdManagerAdView(this);
                adx_adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adx_adView_rectangle_banner.setAdUnitId(myPref.getPref("ADX_rectangle_banner", ""));
                adx_adView_rectangle_banner.loadAd(adx_rectangle_banner_adRequest);
                // The banner fills the container's width and keeps its own height.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adx_adView_rectangle_banner, params);
            }else {

                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    rectangle_banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    rectangle_banner_adRequest = new AdRequest.Builder().build();
                }

                rel_ad_layout_rectangle_banner=findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.VISIBLE);

                rel_native_ad=findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);

                rel_ad_layout_rectangle_banner.removeAllViews();
                adView_rectangle_banner = new AdView(this);
                adView_rectangle_banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView_rectangle_banner.setAdUnitId(myPref.getPref("ADMOB_rectangle_banner", ""));
                adView_rectangle_banner.loadAd(rectangle_banner_adRequest);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                rel_ad_layout_rectangle_banner = findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.addView(adView_rectangle_banner, params);
            }



        }catch (Exception e){

            e.printStackTrace();
        }
    }
    // AdMob Native Ad
    private void LoadAdMobNativeAd() {

        AdLoader.Builder builder;

        // The ad unit follows the same "decide" split. "0" uses the adx_native unit with an
        // AdManager request, and any other value uses the ADMOB_native unit with a plain
        // AdRequest.
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            builder = new AdLoader.Builder(this, myPref.getPref("adx_native", ""));
        } else {
            builder = new AdLoader.Builder(this, myPref.getPref("ADMOB_native", ""));
        }

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                // The containers switch only once an ad arrives. If loading fails, the native
                // container keeps whatever visibility it had.
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.VISIBLE);
                rel_ad_layout_rectangle_banner=findViewById(R.id.ad_layout_rectangle_banner);
                rel_ad_layout_rectangle_banner.setVisibility(View.GONE);

                FrameLayout frameLayout_native_ad_layout = findViewById(R.id.native_ad_layout);

                frameLayout_native_ad_layout.setBackground(getResources().getDrawable(R.drawable.big_native_background));
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.admob_native_ad_medium_new_template, null);

                PopulateAdMobNativeAdView(nativeAd, adView);
                // Old children are removed so that each loaded ad replaces the previous one rather
                // than adding to it.
                frameLayout_native_ad_layout.removeAllViews();
                frameLayout_native_ad_layout.addView(adView);
            }
        });

        // Video assets in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // A failed load is only logged. No retry is made and no fallback placement is
                // shown.
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();

        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {

            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                admanager_native_ad_request = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                admanager_native_ad_request = new AdManagerAdRequest.Builder().build();
            }
            adLoader.loadAd(admanager_native_ad_request);
        } else {

            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                admob_native_ad_request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                admob_native_ad_request = new AdRequest.Builder().build();
            }
            adLoader.loadAd(admob_native_ad_request);
        }
    }
    private void PopulateAdMobNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        // Kept in a field so that onPause and onDestroy can destroy it.
        ad_mob_native_ad = nativeAd;

        // The icon, headline, body and tertiary views are disabled. The call-to-action view is
        // left enabled.
        View ad_app_icon = adView.findViewById(R.id.ad_app_icon);
        ad_app_icon.setEnabled(false);
        View ad_headline = adView.findViewById(R.id.ad_headline);
        ad_headline.setEnabled(false);
        View ad_body = adView.findViewById(R.id.ad_body);
        ad_body.setEnabled(false);
        View ad_tertiary = adView.findViewById(R.id.tertiary);
        ad_tertiary.setEnabled(false);
        View ad_call_to_action = adView.findViewById(R.id.ad_call_to_action);

        // Set the ad asset views.
        adView.setIconView(ad_app_icon);
        adView.setHeadlineView(ad_headline);
        adView.setBodyView(ad_body);
        adView.setCallToActionView(ad_call_to_action);
        // The tertiary view is registered as the advertiser view here. The store check below may
        // register it again as the store view.
        adView.setAdvertiserView(ad_tertiary);
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        ((TextView) ad_headline).setText(nativeAd.getHeadline());
        TextView txt_ad_body = (TextView) ad_body;
        txt_ad_body.setText(nativeAd.getBody());
        ((Button) ad_call_to_action).setText(nativeAd.getCallToAction());

        TextView ad_advertiser = (TextView) ad_tertiary;
        // This text is provisional. It is overwritten below once the store and advertiser fields
        // have been compared.
        ad_advertiser.setText(nativeAd.getAdvertiser());

        if (nativeAd.getIcon() == null) {
            ad_app_icon.setVisibility(View.GONE);
        } else {
            ((ImageView) ad_app_icon).setImageDrawable(nativeAd.getIcon().getDrawable());
            ad_app_icon.setVisibility(View.VISIBLE);
        }

        String ad_advertiser_string;

        // Store text is used only when there is a store but no advertiser. A non-empty advertiser
        // is used otherwise, and with neither the view is left blank.
        if (adHasOnlyStore(nativeAd)) {
            adView.setStoreView(ad_advertiser);
            ad_advertiser_string = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(ad_advertiser);
            ad_advertiser_string = nativeAd.getAdvertiser();
        } else {
            ad_advertiser_string = "";
        }
        ad_advertiser.setText(ad_advertiser_string);

        // The body view is hidden when the ad supplies no body text, so no empty row takes up
        // space.
        if (txt_ad_body.getText().toString().isEmpty()) {
            ad_body.setVisibility(View.GONE);
        } else {
            ad_body.setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view has been registered and filled, so the ad is bound
        // to the final views.
        adView.setNativeAd(nativeAd);
    }

    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        // TextUtils.isEmpty treats null as empty. A non-empty store with a null advertiser
        // therefore gives true, and any advertiser text gives false.
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    @Override
    protected void onDestroy() {
        // Releases the native ad and whichever banner views were created. The null checks cover
        // placements that were never loaded.
        super.onDestroy();

        if (ad_mob_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            ad_mob_native_ad.destroy();
        }
        if (adView_rectangle_banner!=null){
            adView_rectangle_banner.destroy();
        }
        if (adx_adView_rectangle_banner!=null){
            adx_adView_rectangle_banner.destroy();
        }
    }

    @Override
    protected void onPause() {
        // Performs the same release as onDestroy. Because onResume loads ads again, each return to
        // the screen builds new ad objects.
        super.onPause();
        if (ad_mob_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            ad_mob_native_ad.destroy();
        }
        if (adView_rectangle_banner!=null){
            adView_rectangle_banner.destroy();
        }
        if (adx_adView_rectangle_banner!=null){
            adx_adView_rectangle_banner.destroy();
        }
    }

    /**
     * Loads in the background so that onBackPressed can use the ad later. The unit id comes from
     * adx_interstitial when "decide" is "0", and from ADMOB_interstitial otherwise.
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
                            public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                                admanager_interstitial = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Handle the error
                                admanager_interstitial = null;
                            }
                        });
            } else {
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    admob_interstitial_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    admob_interstitial_adRequest = new AdRequest.Builder().build();
                }

                InterstitialAd.load(this, myPref.getPref("ADMOB_interstitial", ""), admob_interstitial_adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                admob_interstitial = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Handle the error
                                admob_interstitial = null;
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the interstitial only when one is loaded for the active "decide" branch and the app is
     * at least STARTED. In every other case the screen finishes at once.
     */
    private void ShowAdMobInterstitialAd() {
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {
            if (admanager_interstitial != null) {
                // ProcessLifecycleOwner reports the state of the whole app, not of this activity.
                // Below STARTED the app is in the background, and the screen simply finishes.
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    // App is in the foreground, show interstitial
                    DisplayInterstitialAd();
                } else {
                    // App is in the background, handle as needed
                    BackScreen();
                }
            } else {
                BackScreen();
            }
        } else {
            if (admob_interstitial != null) {
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    // App is in the foreground, show interstitial
                    DisplayInterstitialAd();
                } else {
                    // App is in the background, handle as needed
                    BackScreen();
                }
            } else {
                BackScreen();
            }
        }
    }

    private void DisplayInterstitialAd() {
        if (myPref.getPref("decide", "0").equalsIgnoreCase("0")) {

            if (admanager_interstitial != null) {
                // The show callback clears the field so the same ad cannot be shown twice.
                // Dismissal and show failures are only logged.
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
                        // Called when fullscreen content is shown.
                        admanager_interstitial = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });

            }
            // The order sets the final flag. BackScreen sets is_show_open_ad true, then the line
            // after show sets it false, so the flag ends false.
            BackScreen();
            admanager_interstitial.show(this);
            EUGeneralHelper.is_show_open_ad = false;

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
                        // Called when fullscreen content is shown.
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
     * Does not call the superclass; every path ends in BackScreen, either directly or through the
     * interstitial logic. The interstitial is tried only when GOOGLE_PLAY_STORE_USER_ONLY is true
     * and REMOVE_ADS is false.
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
     * Sets the static is_show_open_ad flag in EUGeneralHelper to true, then finishes this
     * activity.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
    }
    // strength is the absolute dBm value, so smaller means stronger
    private String getSignalLevel(int strength){
        // For example, 50 gives Excellent, 70 gives Good and 71 gives Low. Callers compare the
        // returned string ignoring case.
        if (strength<=50){
            return "Excellent";
        }else if (strength<=70){
            return "Good";
        }else {
            return "Low";
        }
    }
}
