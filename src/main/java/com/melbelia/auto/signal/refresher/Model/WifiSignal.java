/*
 * Value holder with no setters: every field is set once in the constructor and read only through
 * getters.
 */
package com.melbelia.auto.signal.refresher.Model;

/**
 * One network of a Wi-Fi scan, as WifiSignalStrengthActivity builds it from a ScanResult for the
 * list, the meter and the details dialog.
 */
public class WifiSignal {

    private String ssid;
    private String bssid;
    private String capabilities;
    private String protocol;
    private String signalStrength;
    private int frequency;
    private int level;
    private int channel;

    /**
     * Order matters because the Strings and ints can be swapped without a compile error: ssid,
     * bssid, capabilities, protocol, signalStrength, then frequency, level, channel.
     */
    public WifiSignal(String ssid, String bssid, String capabilities, String protocol, String signalStrength, int frequency, int level, int channel) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.capabilities = capabilities;
        this.protocol = protocol;
        this.signalStrength = signalStrength;
        this.frequency = frequency;
        this.level = level;
        this.channel = channel;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getLevel() {
        return level;
    }

    public int getChannel() {
        return channel;
    }
}
