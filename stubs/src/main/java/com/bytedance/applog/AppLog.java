// Stand-in for ByteDance AppLog (not served here): only the members this app calls.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * The stats SDK. Nothing is sent anywhere: after init, events only go to the log when logging is
 * on.
 */
public class AppLog {

    private static final String TAG = "AppLog";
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

    /** Records an event (dropped, as by the real SDK, before init). */
    public static void onEventV3(String event, JSONObject params) {
        if (config == null) {
            return;
        }
        String line = event + " " + (params == null ? "{}" : params.toString());
        if (enableLog) {
            Log.d(TAG, line);
        }
    }
}
