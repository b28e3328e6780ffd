// Stand-in for the NetEase AVChatKit (not served here): only the members this app calls; no call can be placed here.
package com.netease.nim.avchatkit.activity;

/** Where a call was started from (the call screen itself does not exist here). */
public final class AVChatActivity {
    public static final int FROM_BROADCASTRECEIVER = 0;
    public static final int FROM_INTERNAL = 1;
    public static final int FROM_UNKNOWN = -1;

    private AVChatActivity() {
    }
}
