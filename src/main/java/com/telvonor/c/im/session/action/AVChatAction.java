/*
 * A chat-panel action that starts an outgoing audio or video call to the session's account. call
 * first requires a connected active network and shows a toast when there is none. From a
 * non-activity context it calls at once. Otherwise it asks XXPermissions for the microphone, plus
 * the camera for video, and calls only when every permission is granted. startCall passes the
 * contact's display name and the in-app source code to AVChatKit.outgoingCall.
 */
package com.telvonor.c.im.session.action;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.telvonor.c.R;

import java.util.List;

/**
 * Voice (or video) call with the chat's other side: needs a network and the microphone (and
 * camera for video), then hands the call to the call kit.
 */
public class AVChatAction extends BaseAction {

    /** Call source: started from inside the app. */
    private static final int FROM_INTERNAL = 1;

    private final AVChatType avChatType;

    public AVChatAction(AVChatType avChatType) {
        super(R.drawable.im_ic_voice_call, R.string.im_voice_call);
        this.avChatType = avChatType;
    }

    @Override
    public void onClick() {
        call(getActivity(), getAccount(), avChatType);
    }

    public static void call(Context context, String account, AVChatType type) {
        if (!isNetworkAvailable(context)) {
            ToastUtils.show("网络连接失败，请检查你的网络设置");
            return;
        }
        // Permission requests need an activity, so other contexts skip the request and call
        // directly.
        if (!(context instanceof Activity)) {
            startCall(context, account, type);
            return;
        }
        // VIDEO needs both the microphone and the camera; every other type asks for the microphone
        // alone.
        String[] permissions = type == AVChatType.VIDEO
                ? new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"}
                : new String[]{"android.permission.RECORD_AUDIO"};
        XXPermissions.with((Activity) context)
                .permission(permissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // A partial grant, such as the microphone without the camera for a video
                        // call, starts no call.
                        if (all) {
                            startCall(context, account, type);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtils.show("通话需要麦克风权限");
                    }
                });
    }

    private static void startCall(Context context, String account, AVChatType type) {
        AVChatKit.outgoingCall(context, account, UserInfoHelper.getUserDisplayName(account), type.getValue(), FROM_INTERNAL);
    }

    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, and that counts as
        // offline.
        return info != null && info.isConnected();
    }
}
