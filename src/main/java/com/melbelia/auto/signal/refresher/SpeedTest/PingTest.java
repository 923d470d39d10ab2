package com.melbelia.auto.signal.refresher.SpeedTest;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Pings a host count times with the system ping command. Each reply's round trip time is the
 * instant RTT; the summary line's average is the average RTT, both in milliseconds. A host that
 * can't be pinged leaves both at 0.
 */
public class PingTest extends Thread {

    String server;
    int count;
    volatile double instantRtt = 0;
    volatile double avgRtt = 0;
    volatile boolean finished = false;

    public PingTest(String serverIpAddress, int pingTryCount) {
        this.server = serverIpAddress;
        this.count = pingTryCount;
    }

    public double getAvgRtt() {
        return avgRtt;
    }

    public double getInstantRtt() {
        return instantRtt;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void run() {
        try {
            Process process = new ProcessBuilder("ping", "-c", String.valueOf(count), server)
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("icmp_seq") && line.contains("time=")) {
                    // "64 bytes from ...: icmp_seq=1 ttl=64 time=0.045 ms"
                    instantRtt = Double.parseDouble(line.split("time=")[1].split(" ")[0]);
                } else if (line.startsWith("rtt ") || line.startsWith("round-trip")) {
                    // "rtt min/avg/max/mdev = 0.041/0.236/0.625/0.274 ms"
                    avgRtt = Double.parseDouble(line.split("=")[1].trim().split("/")[1]);
                }
            }
            process.waitFor();
        } catch (Exception e) {
            Log.e("PingTest", "Ping failed: " + e);
        }
        finished = true;
    }
}
