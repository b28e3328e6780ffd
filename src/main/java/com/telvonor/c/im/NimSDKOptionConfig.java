/*
 * Builds the SDKOptions the IM SDK is started with: storage under the app's files dir, thumbnail
 * size, read receipts and status-bar notifications that open WelcomeActivity. It also builds the
 * notifier customization that turns each message into notification text and chooses the revoke
 * tip. getAppCacheDir is also used by LogHelper, so IM data and the IM log share one root.
 */
package com.telvonor.c.im;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.MessageNotifierCustomization;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.R;
import com.telvonor.c.WelcomeActivity;
import com.telvonor.c.im.mixpush.DemoPushContentProvider;

import java.io.File;

/**
 * Options of the IM SDK: storage dir, notifications (opened through WelcomeActivity) and the
 * wording of notifications and revoke tips.
 */
public class NimSDKOptionConfig {

    /**
     * Thumbnail size follows the current screen: a 1080-pixel-wide display gives 540.
     */
    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = loadStatusBarNotificationConfig();
        options.sdkStorageRootPath = getAppCacheDir(context);
        options.preloadAttach = true;
        // thumbnails at half the screen width
        options.thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 2;
        options.sessionReadAck = true;
        options.animatedImageThumbnailEnabled = true;
        options.messageNotifierCustomization = messageNotifierCustomization;
        return options;
    }

    /** &lt;external files dir (or internal files dir)&gt;/nim, created if needed. */
    public static String getAppCacheDir(Context context) {
        // getExternalFilesDir returns null when external storage is not available; the internal
        // files dir is used then.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "nim");
        if (!dir.exists()) {
            // The mkdirs result is not checked; the path is returned either way.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = WelcomeActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        // The notification colour and the LED use the same ARGB value.
        config.notificationColor = 0xFF1AA15F;
        config.ledARGB = 0xFF1AA15F;
        // The LED blinks 1000 ms on, 1500 ms off.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.notificationFolded = true;
        return config;
    }

    private static final MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            // An empty digest becomes null instead of an empty string.
            String content = DemoPushContentProvider.digest(message);
            return TextUtils.isEmpty(content) ? null : content;
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            String content = DemoPushContentProvider.digest(message);
            // With a nick the ticker is "nick: digest", for example "A: hello"; without a nick it
            // is the digest alone.
            return TextUtils.isEmpty(nick) ? content : nick + ": " + content;
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            // A revoke by the account stored in ImCache shows "you revoked a message"; any other
            // account, or null, shows the other side's wording.
            if (revokeAccount != null && revokeAccount.equals(ImCache.getAccount())) {
                return "你撤回了一条消息";
            }
            return "对方撤回了一条消息";
        }
    };
}
