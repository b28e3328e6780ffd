/*
 * Appends IM log lines with a timestamp to a file under the SDK storage dir and mirrors every line
 * to logcat. init must run after ImCache.setContext; until it succeeds, i() writes only to logcat.
 */
package com.telvonor.c.im;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * IM log file: {@link #init()} prepares &lt;app cache dir&gt;/log, {@link #i} appends a line to
 * im.log there (and to logcat).
 */
public class LogHelper {

    private static final String TAG = "IM";

    private static File logFile;

    /**
     * Without a context, logFile stays null and lines go only to logcat.
     */
    public static void init() {
        Context context = ImCache.getContext();
        if (context == null) {
            return;
        }
        File dir = new File(NimSDKOptionConfig.getAppCacheDir(context), "log");
        // If the directory cannot be created, logFile stays null.
        if (dir.exists() || dir.mkdirs()) {
            logFile = new File(dir, "im.log");
        }
    }

    /**
     * Synchronized so lines from several threads do not interleave; the file is opened in append
     * mode and closed for every line.
     */
    public static synchronized void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(logFile, true))) {
            writer.println(time + " " + tag + ": " + msg);
        } catch (Exception e) {
            Log.w(TAG, "cannot write log", e);
        }
    }
}
