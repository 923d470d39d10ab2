/*
 * Each time the activity resumes, this code fetches a remote text file on a background thread and
 * turns its first line into stored settings through MyPref on the UI thread. getTextFromWeb
 * supplies the lines, or null on failure. The resume callback splits the first line on "@" into
 * seven fields. The first two fields are split again on "::" into seven ad ids each. The sixth
 * field chooses an "r", "n" or empty flag for seven screen keys. myPref is created before the
 * thread starts, because the UI-thread callback uses that field.
 */
package com.melbelia.auto.signal.refresher.Activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.melbelia.auto.signal.refresher.R;
import com.melbelia.auto.signal.refresher.Utils.EUGeneralHelper;
import com.melbelia.auto.signal.refresher.Utils.MyPref;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The content view is set once in onCreate, but the download and pref update run on every
 * onResume, so returning to the activity fetches the file again.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Stays null until the first onResume assigns it; the inner runnable reads this field rather
     * than a local copy.
     */
    MyPref myPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh instance is made on each resume, before the thread starts, so the callback
        // posted later never sees it null.
        myPref=new MyPref(this);

        Thread thread;
        thread = new Thread(new Runnable() {
            public void run() {
                // The download runs here because Android rejects network calls on the main thread.
                // The list is final so the inner runnable can capture it.
                final List<String> addressList = getTextFromWeb(EUGeneralHelper.file_url);


                // Parsing and pref writes are posted back to the UI thread, so they happen only
                // after the whole response has been read.
                runOnUiThread(new Runnable() {
                    public void run() {

                        // Null means the download failed; an empty list means the file had no
                        // lines. In both cases, and when the first line has fewer than seven
                        // fields, the stored prefs stay unchanged.
                        if (addressList != null) {


                            // String.split drops trailing empty strings, so "a@b@c@d@e@f@" gives
                            // six fields and fails this check. Lines with more than seven fields
                            // pass, and the extra fields are ignored.
                            if (addressList.size() > 0 && addressList.get(0).split("@").length >= 7) {

                         /* Expected first line format:
                            adx_banner::adx_interstitial::adx_native::adx_rewarded::adx_appopen::ADX_rectangle_banner::ADX_banner_splash@ADMOB_banner::ADMOB_interstitial::ADMOB_native::ADMOB_rewarded::ADMOB_appopen::ADMOB_rectangle_banner::ADMOB_banner_splash@decide@INTER_APPOPEN@Splash_Exit_Ads@Check_R0_N1_RN2_NR3@SPLASH_BANNER  */

                                Log.d("debugis", "" + addressList.get(0));
                                // Only the first line is used; any further lines in the file are
                                // read but never looked at.
                                String[] fields = addressList.get(0).split("@");

                                // For example, "b::i::n::r::o::rb::bs" splits into seven entries,
                                // which go in order to the banner, interstitial, native, rewarded,
                                // appopen, rectangle banner and splash banner keys below.
                                String[] ADX = fields[0].split("::");
                                String[] ADMOB = fields[1].split("::");
                                String Decide = fields[2];

                                String INTER_APPOPEN = fields[3];
                                String Splash_Exit_Ads = fields[4];
                                String Check_R0_N1_RN2_NR3 = fields[5];
                                String SPLASH_BANNER = fields[6];

                                Log.d("ADX", "" + ADX.toString());
                                Log.d("ADMOB", "" + ADMOB.toString());
                                Log.d("Decide", Decide);
                                Log.d("INTER_APPOPEN", INTER_APPOPEN);
                                Log.d("Splash_Exit_Ads", Splash_Exit_Ads);
                                Log.d("Check_R0_N1_RN2_NR3", Check_R0_N1_RN2_NR3);
                                Log.d("SPLASH_BANNER", SPLASH_BANNER);


                                // A section with fewer than seven entries leaves its ids as
                                // they were.
                                if(ADX.length>=7){

                                    myPref.setPref("adx_banner",ADX[0]);
                                    myPref.setPref("adx_interstitial",ADX[1]);
                                    myPref.setPref("adx_native",ADX[2]);
                                    myPref.setPref("adx_rewarded",ADX[3]);
                                    myPref.setPref("adx_appopen",ADX[4]);
                                    myPref.setPref("ADX_rectangle_banner",ADX[5]);
                                    myPref.setPref("ADX_banner_splash",ADX[6]);

                                }

                                if(ADMOB.length>=7){

                                    myPref.setPref("ADMOB_banner",ADMOB[0]);
                                    myPref.setPref("ADMOB_interstitial",ADMOB[1]);
                                    myPref.setPref("ADMOB_native",ADMOB[2]);
                                    myPref.setPref("ADMOB_rewarded",ADMOB[3]);
                                    myPref.setPref("ADMOB_appopen",ADMOB[4]);
                                    myPref.setPref("ADMOB_rectangle_banner",ADMOB[5]);
                                    myPref.setPref("ADMOB_banner_splash",ADMOB[6]);
                                }



                                // These five single values are written whenever the line passes
                                // the field check, even when a value is an empty string.
                                myPref.setPref("decide",Decide);
                                myPref.setPref("INTER_APPOPEN",INTER_APPOPEN);
                                myPref.setPref("Splash_Exit_Ads",Splash_Exit_Ads);
                                myPref.setPref("Check_R0_N1_RN2_NR3",Check_R0_N1_RN2_NR3);
                                myPref.setPref("SPLASH_BANNER",SPLASH_BANNER);



                                // This reads back the value just stored, so it tests the sixth
                                // field. Values other than 0 to 4 leave all seven screen keys as
                                // they were. For example, "2" sets HomeActivity to "r" and the
                                // other six to "n".
                                if(myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("0")){
                                    myPref.setPref("HomeActivity","r");
                                    myPref.setPref("WifiSignalStrengthActivity","r");
                                    myPref.setPref("Wifi_Information_Activity","r");
                                    myPref.setPref("SpeedTest_Activity","r");
                                    myPref.setPref("RateExitActivity","r");
                                    myPref.setPref("RefreshNetworkActivity","r");
                                    myPref.setPref("NetworkTesterActivity","r");
                                }else   if(myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("1")){
                                    myPref.setPref("HomeActivity","n");
                                    myPref.setPref("WifiSignalStrengthActivity","n");
                                    myPref.setPref("Wifi_Information_Activity","n");
                                    myPref.setPref("SpeedTest_Activity","n");
                                    myPref.setPref("RateExitActivity","n");
                                    myPref.setPref("RefreshNetworkActivity","n");
                                    myPref.setPref("NetworkTesterActivity","n");
                                }else   if(myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("2")){
                                    myPref.setPref("HomeActivity","r");
                                    myPref.setPref("WifiSignalStrengthActivity","n");
                                    myPref.setPref("Wifi_Information_Activity","n");
                                    myPref.setPref("SpeedTest_Activity","n");
                                    myPref.setPref("RateExitActivity","n");
                                    myPref.setPref("RefreshNetworkActivity","n");
                                    myPref.setPref("NetworkTesterActivity","n");

                                }else   if(myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("3")){
                                    // Case "3" is the reverse of "2": HomeActivity gets "n" and
                                    // the other six screens get "r".
                                    myPref.setPref("HomeActivity","n");
                                    myPref.setPref("WifiSignalStrengthActivity","r");
                                    myPref.setPref("Wifi_Information_Activity","r");
                                    myPref.setPref("SpeedTest_Activity","r");
                                    myPref.setPref("RateExitActivity","r");
                                    myPref.setPref("RefreshNetworkActivity","r");
                                    myPref.setPref("NetworkTesterActivity","r");
                                }
                                else   if(myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("4")){
                                    // Case "4" sets all seven screen keys to the empty string
                                    // instead of leaving them unchanged.
                                    myPref.setPref("HomeActivity","");
                                    myPref.setPref("WifiSignalStrengthActivity","");
                                    myPref.setPref("Wifi_Information_Activity","");
                                    myPref.setPref("SpeedTest_Activity","");
                                    myPref.setPref("RateExitActivity","");
                                    myPref.setPref("RefreshNetworkActivity","");
                                    myPref.setPref("NetworkTesterActivity","");

                                }




                            }


                        }
                    }
                });
            }
        });
        // The thread is not stored or joined, so each resume starts an independent download.
        thread.start();
    }


    /**
     * Returns every line of the response, which is an empty list for an empty body. It returns
     * null after any exception, such as a malformed URL or an I/O failure, which lets the caller
     * tell failure apart from an empty file.
     */
    public List<String> getTextFromWeb(String urlAddress) {

        List<String> lines = new ArrayList<>();
        InputStream inputStream = null;
        try {
            URL url = new URL(urlAddress);
            URLConnection con = url.openConnection();
            inputStream = con.getInputStream();
            // The bytes are always decoded as UTF-8, whatever charset the server reports.
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                lines.add(line);

            }
            // Closes the stream on the success path; the finally block covers the case where
            // reading threw first.
            inputStream.close();
            return lines;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The null check covers failures before getInputStream returned, and any close
                // error is ignored so the method still returns its result.
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
            }
        }
        // Reached only after an exception was caught; the success path has already returned the
        // list.
        return null;
    }
}
