// Stand-in for AMap 2D map SDK (com.amap.api:map2d), whose map checks its key and loads tiles from
// AMap's servers, which can't be reached here: only the members this app calls.
package com.amap.api.maps2d;

import android.location.Location;

/** Where the map's my-location comes from (the app's location client). */
public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
