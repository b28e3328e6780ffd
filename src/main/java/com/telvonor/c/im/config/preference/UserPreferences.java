package com.telvonor.c.im.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvonor.c.im.ImCache;

/**
 * IM settings of the user; notifications are on until the user turns them off.
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";

    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    private static SharedPreferences getSharedPreferences() {
        return ImCache.getContext().getSharedPreferences("im_user_preferences", Context.MODE_PRIVATE);
    }
}
