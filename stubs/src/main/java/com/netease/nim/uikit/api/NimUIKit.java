// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.robot.RobotInfoProvider;
import com.netease.nim.uikit.api.model.session.MsgForwardFilter;
import com.netease.nim.uikit.api.model.session.MsgRevokeFilter;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.impl.provider.DefaultContactProvider;
import com.netease.nim.uikit.impl.provider.DefaultRobotInfoProvider;
import com.netease.nim.uikit.impl.provider.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.local.LocalIm;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** The kit's entry: settings, providers, view holder registry and the chat screen. */
public final class NimUIKit {
    private static Context context;
    private static UIKitOptions options = new UIKitOptions();
    private static String account;
    private static IUserInfoProvider<?> userInfoProvider;
    private static ContactProvider contactProvider;
    private static RobotInfoProvider robotInfoProvider;
    private static SessionCustomization commonP2PSessionCustomization;
    private static RecentCustomization recentCustomization;
    private static SessionEventListener sessionListener;
    private static MsgForwardFilter msgForwardFilter;
    private static MsgRevokeFilter msgRevokeFilter;
    private static CustomPushContentProvider customPushContentProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;

    private NimUIKit() {
    }

    public static void init(Context ctx, UIKitOptions opts) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        options = opts == null ? new UIKitOptions() : opts;
        account = null;
        if (options.appCacheDir == null) {
            options.appCacheDir = context.getCacheDir().getAbsolutePath() + "/nim_uikit";
        }
        if (userInfoProvider == null) {
            userInfoProvider = new DefaultUserInfoProvider();
        }
        if (contactProvider == null) {
            contactProvider = new DefaultContactProvider();
        }
        if (robotInfoProvider == null) {
            robotInfoProvider = new DefaultRobotInfoProvider();
        }
    }

    public static Context getContext() {
        return context;
    }

    /** Logs in through the SDK and, on success, takes the account as the kit's own. */
    public static AbortableFuture<LoginInfo> login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(info);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                setAccount(param.getAccount());
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
        return future;
    }

    /** Ends the IM session: the kit forgets its account and the SDK logs out. */
    public static void logout() {
        account = null;
        NIMClient.getService(AuthService.class).logout();
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    /** The kit's account; without one set, the account the SDK is logged in with. */
    public static String getAccount() {
        // The fallback to the SDK's logged-in account exists only in this stub. The library
        // returns just the account the kit was given.
        if (account != null) {
            return account;
        }
        return NIMClient.getStatus() == StatusCode.LOGINED ? LocalIm.get().getAccount() : null;
    }

    // ------------------------------------------------------------------ providers

    public static IUserInfoProvider getUserInfoProvider() {
        if (userInfoProvider == null) {
            userInfoProvider = new DefaultUserInfoProvider();
        }
        return userInfoProvider;
    }

    public static ContactProvider getContactProvider() {
        if (contactProvider == null) {
            contactProvider = new DefaultContactProvider();
        }
        return contactProvider;
    }

    public static void setContactProvider(ContactProvider provider) {
        contactProvider = provider;
    }

    public static RobotInfoProvider getRobotInfoProvider() {
        if (robotInfoProvider == null) {
            robotInfoProvider = new DefaultRobotInfoProvider();
        }
        return robotInfoProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    // ------------------------------------------------------------------ sessions

    public static void startP2PSession(Context ctx, String acc, IMMessage anchor) {
        P2PMessageActivity.start(ctx, acc, commonP2PSessionCustomization, anchor);
    }

    public static void startChatting(Context ctx, String acc, SessionTypeEnum sessionType,
                                     SessionCustomization customization, IMMessage anchor) {
        // Only 1:1 sessions have a screen here.
        P2PMessageActivity.start(ctx, acc, customization, anchor);
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setRecentCustomization(RecentCustomization customization) {
        recentCustomization = customization;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        MsgViewHolderFactory.register(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        MsgViewHolderFactory.registerTipMsgViewHolder(viewHolder);
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        // This stub only stores the filter and never reads it. The library consults its forward
        // and revoke filters when it builds message menus.
        msgForwardFilter = filter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static void setEarPhoneModeEnable(boolean enable) {
        UserPreferences.setEarPhoneModeEnable(enable);
    }
}
