// Stand-in for ShareSDK / MobSDK (not served here): only the members this app calls.
package com.mob;

import android.content.Context;

/** Holds the application context the share SDK works with. */
public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The context given to init, else the running application (the SDK starts itself). */
    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception ignored) {
                // no running application
            }
        }
        return context;
    }
}
