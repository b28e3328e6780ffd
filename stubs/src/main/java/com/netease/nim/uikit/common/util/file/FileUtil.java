// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.common.util.file;

import java.util.Locale;

public final class FileUtil {
    private FileUtil() {
    }

    /** Bytes as "12B", "3.4K", "5.6M" or "1.2G". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.1fG", size / 1024f / 1024f / 1024f);
    }
}
