package com.telvonor.base.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 文件或文件夹大小。
 */
public class FileSizeUtil {

    /** B */
    private static final int SIZETYPE_B = 1;
    /** KB */
    private static final int SIZETYPE_KB = 2;
    /** MB */
    private static final int SIZETYPE_MB = 3;
    /** GB */
    private static final int SIZETYPE_GB = 4;

    private FileSizeUtil() {
    }

    /**
     * 文件（或文件夹内全部文件）的大小，按 sizeType 换算（1 B、2 KB、3 MB、4 GB），保留两位小数；
     * 路径不存在时为 0。
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        if (filePath == null) {
            return 0;
        }
        File file = new File(filePath);
        long size = file.isDirectory() ? getFolderSize(file) : file.length();
        return formatSize(size, sizeType);
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    private static double formatSize(long bytes, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = bytes / 1024d;
                break;
            case SIZETYPE_MB:
                value = bytes / (1024d * 1024d);
                break;
            case SIZETYPE_GB:
                value = bytes / (1024d * 1024d * 1024d);
                break;
            default:
                value = bytes;
                break;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
