// Stand-in for AMap search SDK (com.amap.api:search), whose POI search and geocoding are answered by
// AMap's servers, which can't be reached here: only the members this app calls, answered from a
// small built-in table of places (Places).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

/** Reverse geocoding: the address of the nearest known place within 10 km of the point. */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread (1000 = success; nothing near: a null result, code 1800). */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem nearest = null;
        for (PoiItem p : Places.all()) {
            if (nearest == null || Places.distance(query.getPoint(), p.getLatLonPoint())
                    < Places.distance(query.getPoint(), nearest.getLatLonPoint())) nearest = p;
        }
        RegeocodeResult result = nearest == null || Places.distance(query.getPoint(), nearest.getLatLonPoint()) > 10000 ? null
                : new RegeocodeResult(query, new RegeocodeAddress(nearest.getProvinceName(), nearest.getCityName(),
                nearest.getAdName(), nearest.getSnippet()));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, result == null ? 1800 : 1000);
        });
    }
}
