/*
 * Turns a tapped third-party push back into a chat. onNotificationClicked reads the session id and
 * the numeric session type from the payload, wraps them in a one-element message list and starts
 * WelcomeActivity with that list under the notification extra key. A null or empty payload, a
 * missing or empty field, or a non-numeric type makes it return false and start nothing.
 * cleanMixPushNotifications clears notifications through the system service using the context held
 * by ImCache, and returns false while that context is null.
 */
package com.telvonor.c.im.mixpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.WelcomeActivity;
import com.telvonor.c.im.ImCache;

import java.util.ArrayList;
import java.util.Map;

/**
 * Handles taps on third-party push notifications: the payload names the session (sessionID,
 * sessionType), and WelcomeActivity is opened with it as the IM notification extra, so the same
 * routing as for IM notifications applies.
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    public static final String PAYLOAD_SESSION_ID = "sessionID";
    public static final String PAYLOAD_SESSION_TYPE = "sessionType";
    static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        if (payload == null || payload.isEmpty()) {
            return false;
        }
        String sessionId = payload.get(PAYLOAD_SESSION_ID);
        String sessionType = payload.get(PAYLOAD_SESSION_TYPE);
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(sessionType)) {
            return false;
        }
        int type;
        try {
            // A non-numeric type, such as "p2p", throws here and the tap is declined.
            type = Integer.parseInt(sessionType);
        } catch (NumberFormatException e) {
            return false;
        }
        ArrayList<IMMessage> messages = new ArrayList<>();
        // The empty message carries only the session id and type, with time 0, so the receiver
        // gets the same ArrayList<IMMessage> shape as an IM notification. For example, the payload
        // {sessionID: "abc", sessionType: "0"} gives one message for session abc with the type
        // whose value is 0.
        messages.add(MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(type), 0));
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra(EXTRA_NOTIFY_CONTENT, messages);
        // NEW_TASK is needed because the context may not be an activity. CLEAR_TOP drops any
        // activities above an existing WelcomeActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        Context context = ImCache.getContext();
        if (context == null) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // cancelAll removes every notification this app has posted, whatever pushType is.
            manager.cancelAll();
        }
        return true;
    }
}
