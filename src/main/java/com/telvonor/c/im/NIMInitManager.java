/*
 * Keeps one process-wide instance that registers or removes two listeners together. One is a
 * locale-change receiver that re-applies the saved notification switch. The other is an
 * incoming-message observer that writes one IM log line per message. init(true) and init(false)
 * toggle both, with the registered flag keeping them in step.
 */
package com.telvonor.c.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.im.config.preference.UserPreferences;

import java.util.List;

/**
 * Process-wide IM listeners: the notification switch is re-applied when the system locale changes
 * (the notifier is rebuilt then), and incoming messages are written to the IM log.
 */
public class NIMInitManager {

    private static final String TAG = "NIMInitManager";

    private static final NIMInitManager instance = new NIMInitManager();

    private boolean registered;

    private NIMInitManager() {
    }

    public static NIMInitManager getInstance() {
        return instance;
    }

    public void init(boolean register) {
        // A call with the current state does nothing, so a second init(true) cannot register twice
        // and init(false) does not unregister a receiver that was never registered.
        if (registered == register) {
            return;
        }
        registered = register;
        registerLocaleReceiver(register);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    private final BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                // Re-applies the switch saved in UserPreferences after the locale changes.
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            }
        }
    };

    private void registerLocaleReceiver(boolean register) {
        Context context = ImCache.getContext();
        if (context == null) {
            return;
        }
        if (register) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            // The RECEIVER_NOT_EXPORTED flag exists from API 33; older versions use the
            // two-argument call.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(localeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(localeReceiver, filter);
            }
        } else {
            // Uses the same receiver instance that was registered, which unregisterReceiver needs
            // to match it.
            context.unregisterReceiver(localeReceiver);
        }
    }

    private final Observer<List<IMMessage>> incomingMessageObserver = messages -> {
        // One log line per message, with its type, sender account and session id.
        for (IMMessage m : messages) {
            LogHelper.i(TAG, "received " + m.getMsgType() + " from " + m.getFromAccount() + " in " + m.getSessionId());
        }
    };
}
