// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib.config;

/** Media kinds for openGallery/openCamera. Only images are picked by this stand-in. */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
