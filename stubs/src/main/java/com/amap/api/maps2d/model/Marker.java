// Stand-in for AMap 2D map SDK (com.amap.api:map2d), whose map checks its key and loads tiles from
// AMap's servers, which can't be reached here: only the members this app calls.
package com.amap.api.maps2d.model;

import java.util.List;

/** A marker on the map: position (or a fixed screen point), title, icon and info window. */
public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private boolean draggable, infoWindowShown;
    private int pixelX = -1, pixelY = -1;

    /** A marker of the map whose marker list is owner. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixelX = pixelY = -1;
    }

    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
