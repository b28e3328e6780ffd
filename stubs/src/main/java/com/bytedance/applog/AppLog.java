// Stand-in for ByteDance AppLog (not served here): only the members this app calls.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stats SDK. Nothing is sent anywhere: after init, events are kept in memory (in order, as
 * "event {params}") and readable through {@link #getRecordedEvents()}.
 */
public class AppLog {

    private static final String TAG = "AppLog";
    private static final List<String> events = new ArrayList<>();
    private static InitConfig config;
    private static boolean enableLog;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        if (enableLog) {
            Log.d(TAG, "init aid=" + initConfig.getAid() + " channel=" + initConfig.getChannel());
        }
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static boolean hasStarted() {
        return config != null;
    }

    /** Records an event (dropped, as by the real SDK, before init). */
    public static void onEventV3(String event, JSONObject params) {
        if (config == null) {
            return;
        }
        String line = event + " " + (params == null ? "{}" : params.toString());
        synchronized (events) {
            events.add(line);
        }
        if (enableLog) {
            Log.d(TAG, line);
        }
    }

    /** The events recorded so far (stand-in only: the real SDK uploads them). */
    public static List<String> getRecordedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
