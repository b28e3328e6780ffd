// Stand-in for AMap 2D map SDK (com.amap.api:map2d), whose map checks its key and loads tiles from
// AMap's servers, which can't be reached here: only the members this app calls.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

/** A change of the camera (see CameraUpdateFactory). */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition from);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition from) {
        return change.apply(from);
    }
}
