// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.local.LocalIm;

/**
 * Entry of the local IM. init keeps the options and, given a LoginInfo, logs in at once. Incoming
 * messages arrive locally through MsgService.receiveMessageLocally.
 */
public final class NIMClient {
    private NIMClient() {
    }

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalIm.get().init(context, info, options);
    }

    public static <T> T getService(Class<T> clazz) {
        return LocalIm.get().service(clazz);
    }

    public static void toggleNotification(boolean on) {
        LocalIm.get().setNotificationEnabled(on);
    }

    public static StatusCode getStatus() {
        return LocalIm.get().getStatus();
    }

    /** A folder under the SDK storage root (SDKOptions.sdkStorageRootPath or the app's files). */
    public static String getStorageDir(String sub) {
        return LocalIm.get().getStorageDir(sub);
    }
}
