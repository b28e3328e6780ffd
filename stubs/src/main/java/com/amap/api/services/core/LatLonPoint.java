// Stand-in for AMap search SDK (com.amap.api:search), whose POI search and geocoding are answered by
// AMap's servers, which can't be reached here: only the members this app calls, answered from a
// small built-in table of places (Places).
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
