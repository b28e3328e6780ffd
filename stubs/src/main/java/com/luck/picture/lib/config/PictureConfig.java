// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib.config;

/** Selection modes, request code and result key. */
public final class PictureConfig {

    private PictureConfig() {
    }

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int TYPE_IMAGE = 1;

    public static final int CHOOSE_REQUEST = 188;

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_CONFIG = "PictureSelectorConfig";
}
