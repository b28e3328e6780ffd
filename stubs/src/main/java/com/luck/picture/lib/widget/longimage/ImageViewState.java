// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

import java.io.Serializable;

/** A view position: scale, the image point at the view centre, orientation. */
public class ImageViewState implements Serializable {

    private final float scale;
    private final float centerX;
    private final float centerY;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }
}
