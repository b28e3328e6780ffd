// Stand-in for the NetEase AVChatKit (not served here): only the members this app calls; no call can be placed here.
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

public class AVChatOptions {
    /** Activity a call notification opens. */
    public Class<? extends Activity> entranceActivity;
    public int notificationIconRes;

    /** Called when the kit needs the user logged out. */
    public void logout(Context context) {
    }
}
