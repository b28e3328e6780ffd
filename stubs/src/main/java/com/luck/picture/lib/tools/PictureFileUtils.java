// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/** The picker's working folder (copies, crops, compressed files) under the app's cache. */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "PictureSelector");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes the picker's files (the copies it returned, crops and compressed images). */
    public static void deleteCacheDirFile(Context context) {
        File dir = new File(context.getCacheDir(), "PictureSelector");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
