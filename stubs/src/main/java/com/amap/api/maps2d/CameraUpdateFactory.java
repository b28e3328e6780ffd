// Stand-in for AMap 2D map SDK (com.amap.api:map2d), whose map checks its key and loads tiles from
// AMap's servers, which can't be reached here: only the members this app calls.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

/** Camera changes: zoom (3 to 19, as the 2D map allows) and centre. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    private static float zoom(float z) {
        return Math.max(3f, Math.min(19f, z));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(c -> new CameraPosition(c.target, zoom(c.zoom + amount), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(c -> new CameraPosition(c.target, zoom(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(c -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }
}
