package com.melbelia.auto.signal.refresher.SpeedTest;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.melbelia.auto.signal.refresher.FireBaseInitializeApp;
import com.melbelia.auto.signal.refresher.R;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Fetches the client's position and the list of speed test servers, from the addresses in
 * res/values/settings_speedtest.xml. The maps are filled before isFinished turns true; if a fetch
 * fails, the handler ends without finishing and the caller's wait runs out.
 */
public class GetSpeedTestHostsHandler extends Thread {

    /** Server index -> the server's upload URL. Indexes run from 0 to size-1. */
    HashMap<Integer, String> mapKey = new HashMap<Integer, String>();
    /** Server index -> [lat, lon, name, country, cc, sponsor, host]. */
    HashMap<Integer, List<String>> mapValue = new HashMap<Integer, List<String>>();
    double selfLat = 0.0;
    double selfLon = 0.0;
    volatile boolean finished = false;

    public HashMap<Integer, String> getMapKey() {
        return mapKey;
    }

    public HashMap<Integer, List<String>> getMapValue() {
        return mapValue;
    }

    public double getSelfLat() {
        return selfLat;
    }

    public double getSelfLon() {
        return selfLon;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        Context context = FireBaseInitializeApp.getInstance();
        try {
            // The client's position: <client lat=".." lon=".." ...>
            XmlPullParser config = open(context.getString(R.string.speedtest_config_url));
            for (int event = config.getEventType(); event != XmlPullParser.END_DOCUMENT; event = config.next()) {
                if (event == XmlPullParser.START_TAG && config.getName().equals("client")) {
                    selfLat = Double.parseDouble(config.getAttributeValue(null, "lat"));
                    selfLon = Double.parseDouble(config.getAttributeValue(null, "lon"));
                    break;
                }
            }

            // The servers: <server url=".." lat=".." lon=".." name=".." country=".." cc=".." sponsor=".." host=".."/>
            XmlPullParser servers = open(context.getString(R.string.speedtest_servers_url));
            int count = 0;
            for (int event = servers.getEventType(); event != XmlPullParser.END_DOCUMENT; event = servers.next()) {
                if (event == XmlPullParser.START_TAG && servers.getName().equals("server")) {
                    mapKey.put(count, servers.getAttributeValue(null, "url"));
                    mapValue.put(count, Arrays.asList(
                            servers.getAttributeValue(null, "lat"),
                            servers.getAttributeValue(null, "lon"),
                            servers.getAttributeValue(null, "name"),
                            servers.getAttributeValue(null, "country"),
                            servers.getAttributeValue(null, "cc"),
                            servers.getAttributeValue(null, "sponsor"),
                            servers.getAttributeValue(null, "host")));
                    count++;
                }
            }
            finished = true;
        } catch (Exception e) {
            Log.e("GetSpeedTestHosts", "Host list not fetched: " + e);
        }
    }

    private static XmlPullParser open(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + connection.getResponseCode() + " from " + address);
        }
        InputStream in = connection.getInputStream();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        return parser;
    }
}
