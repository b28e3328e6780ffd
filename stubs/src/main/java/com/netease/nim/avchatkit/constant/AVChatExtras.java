// Stand-in for the NetEase AVChatKit (not served here): only the members this app calls; no call can be placed here.
package com.netease.nim.avchatkit.constant;

public final class AVChatExtras {
    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";
    public static final String EXTRA_ACCOUNT = "account";

    private AVChatExtras() {
    }
}
