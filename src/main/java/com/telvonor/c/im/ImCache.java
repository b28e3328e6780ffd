package com.telvonor.c.im;

import android.content.Context;

/**
 * Process-wide IM state: the application context, the logged-in IM account and whether the
 * launch screen is still opening the main task.
 */
public class ImCache {

    private static Context context;

    private static String account;

    private static boolean mainTaskLaunching;

    public static void clear() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        ImCache.account = account;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ImCache.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        ImCache.mainTaskLaunching = mainTaskLaunching;
    }
}
