// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.business.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

/** The kit's own settings, kept per account. */
public final class UserPreferences {
    private static final String KEY_EAR_PHONE_MODE = "KEY_EAR_PHONE_MODE";

    private UserPreferences() {
    }

    public static boolean isEarPhoneModeEnable() {
        SharedPreferences sp = prefs();
        return sp != null && sp.getBoolean(KEY_EAR_PHONE_MODE, true);
    }

    public static void setEarPhoneModeEnable(boolean on) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(KEY_EAR_PHONE_MODE, on).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context c = NimUIKit.getContext();
        return c == null ? null : c.getSharedPreferences("UIKit." + NimUIKit.getAccount(), Context.MODE_PRIVATE);
    }
}
