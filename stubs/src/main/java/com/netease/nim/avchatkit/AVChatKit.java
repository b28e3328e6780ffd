// Stand-in for the NetEase AVChatKit (not served here): only the members this app calls; no call can be placed here.
package com.netease.nim.avchatkit;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

/** Voice and video calls. No call service is reachable here, so starting a call only says so. */
public final class AVChatKit {
    /** What the user is told when a call is started. */
    public static final String UNAVAILABLE = "当前环境不支持音视频通话";

    private static AVChatOptions options;
    private static IUserInfoProvider userInfoProvider;
    private static String account;

    private AVChatKit() {
    }

    public static void init(AVChatOptions avChatOptions) {
        options = avChatOptions;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    /** Would start a call to account; here it shows that calls are unavailable and does nothing else. */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        if (context != null) {
            Toast.makeText(context, UNAVAILABLE, Toast.LENGTH_SHORT).show();
        }
    }
}
