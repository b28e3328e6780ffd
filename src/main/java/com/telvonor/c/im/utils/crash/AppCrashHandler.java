/*
 * Records uncaught exceptions to a log file and then passes them on. getInstance creates the
 * single handler once. Its constructor remembers the current default handler and installs itself
 * in its place. On a crash, uncaughtException writes the log through saveCrash before calling the
 * remembered handler.
 */
package com.telvonor.c.im.utils.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception to crash/crash_&lt;time&gt;.log in the app's files dir, then hands it
 * on to the handler that was installed before.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "AppCrashHandler";

    /**
     * Guarded by the synchronized getInstance. The context of the first call is the one kept.
     */
    private static AppCrashHandler instance;

    private final Context context;

    private final Thread.UncaughtExceptionHandler previous;

    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler(context);
        }
        return instance;
    }

    private AppCrashHandler(Context context) {
        // Holds the application context where available so no activity is kept alive by the
        // singleton.
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        // Captured before replacing it, so the remembered handler is never this object.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Writing first means the log exists before the remembered handler runs.
        saveCrash(thread, ex);
        // With no earlier handler, the exception ends here after being logged.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    /** Returns the written file, or null when it could not be written. */
    File saveCrash(Thread thread, Throwable ex) {
        File dir = new File(context.getFilesDir(), "crash");
        // If the directory is missing and cannot be created, nothing is written.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // Names have one-second resolution. The writer opens in append mode, so two crashes in the
        // same second go into one file.
        File file = new File(dir, "crash_" + time + ".log");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println("time: " + time);
            // A null thread is logged with an empty name.
            writer.println("thread: " + (thread != null ? thread.getName() : ""));
            ex.printStackTrace(writer);
            return file;
        } catch (Exception e) {
            // Failures while opening the file are logged and swallowed, so a write error never
            // adds a second exception during crash handling.
            Log.e(TAG, "cannot write crash log", e);
            return null;
        }
    }
}
