// Stand-in for AMap 2D map SDK (com.amap.api:map2d), whose map checks its key and loads tiles from
// AMap's servers, which can't be reached here: only the members this app calls.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The map's view: a plain area (no tiles) whose AMap keeps the camera, overlays and my-location. */
public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) map.setMyLocationEnabled(false);
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
