// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;
import android.net.Uri;

/** What a SubsamplingScaleImageView shows: a bitmap, a Uri or a drawable resource. */
public final class ImageSource {

    private final Bitmap bitmap;
    private final Uri uri;
    private final int resource;

    private ImageSource(Bitmap bitmap, Uri uri, int resource) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.resource = resource;
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        return new ImageSource(bitmap, null, 0);
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    Uri getUri() {
        return uri;
    }

    int getResource() {
        return resource;
    }
}
