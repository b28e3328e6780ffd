/*
 * Reports debug mode as off, returning false whatever context is passed.
 */
package com.telvonor.c.utils;

import android.content.Context;

public final class DebugUtils {

    public static boolean isDebug(Context context) {
        return false;
    }
}
