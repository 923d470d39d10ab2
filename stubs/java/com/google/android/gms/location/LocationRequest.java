package com.google.android.gms.location;

/*
 * Stand-in for play-services-location's LocationRequest (the real library needs Google Play
 * services on the device and always fails here). Only the members the app calls: create() and
 * setPriority().
 */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = PRIORITY_HIGH_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
