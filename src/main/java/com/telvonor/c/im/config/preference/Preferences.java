/*
 * Stores and reads the IM account and token as strings in the "im_preferences" shared preferences,
 * reached through ImCache's context, which must be set before any call.
 */
package com.telvonor.c.im.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvonor.c.im.ImCache;

/**
 * The IM account and token of the logged-in user, kept for the automatic IM login at start-up.
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    private static void saveString(String key, String value) {
        // commit writes synchronously on the calling thread, so the value is on disk when the call
        // returns.
        getSharedPreferences().edit().putString(key, value).commit();
    }

    private static String getString(String key) {
        // Gives null for a value never saved.
        return getSharedPreferences().getString(key, null);
    }

    static SharedPreferences getSharedPreferences() {
        return ImCache.getContext().getSharedPreferences("im_preferences", Context.MODE_PRIVATE);
    }
}
