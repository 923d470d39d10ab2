package com.google.android.gms.location;

/*
 * Stand-in for play-services-location's LocationSettingsResponse: the success result of
 * SettingsClient.checkLocationSettings (the app reads nothing from it).
 */
public class LocationSettingsResponse {
}
