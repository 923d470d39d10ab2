package com.melbelia.auto.signal.refresher.SpeedTest;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled series of (x, y) points, in the order added, for a rate graph.
 */
public class XYSeries {

    private String title;
    private final List<double[]> points = new ArrayList<double[]>();

    public XYSeries(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public synchronized void add(double x, double y) {
        points.add(new double[]{x, y});
    }
}
