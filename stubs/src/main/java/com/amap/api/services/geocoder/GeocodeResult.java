// Stand-in for AMap search SDK (com.amap.api:search), whose POI search and geocoding are answered by
// AMap's servers, which can't be reached here: only the members this app calls, answered from a
// small built-in table of places (Places).
package com.amap.api.services.geocoder;

/** The answer to a forward geocoding (not asked by this app). */
public class GeocodeResult {
}
