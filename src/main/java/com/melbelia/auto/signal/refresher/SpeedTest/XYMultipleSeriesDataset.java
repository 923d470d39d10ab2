package com.melbelia.auto.signal.refresher.SpeedTest;

import java.util.ArrayList;
import java.util.List;

/**
 * The series that one graph draws together.
 */
public class XYMultipleSeriesDataset {

    private final List<XYSeries> series = new ArrayList<XYSeries>();

    public synchronized void addSeries(XYSeries series) {
        this.series.add(series);
    }
}
