// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

/** Pinyin search of contacts; the letters of names are taken as they are (no pinyin table here). */
public final class PinYin {
    private static boolean inited;

    private PinYin() {
    }

    public static void init(Context context) {
        inited = true;
    }
}
