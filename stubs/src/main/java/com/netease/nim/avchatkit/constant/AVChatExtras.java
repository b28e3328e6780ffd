// Stand-in for the NetEase AVChatKit (not served here): only the members this app calls; no call can be placed here.
package com.netease.nim.avchatkit.constant;

public final class AVChatExtras {
    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_CALL_TYPE = "call_type";
    public static final String EXTRA_SOURCE = "source";

    private AVChatExtras() {
    }
}
