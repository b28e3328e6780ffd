// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Names of users: a friend's alias first, then the user's name, then the account. */
public final class UserInfoHelper {
    private UserInfoHelper() {
    }

    public static String getUserDisplayName(String account) {
        String alias = NimUIKit.getContactProvider().getAlias(account);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return getUserName(account);
    }

    public static String getUserName(String account) {
        UserInfo user = (UserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            return user.getName();
        }
        return account;
    }

    /** The chat title: "我的电脑" for a chat with oneself. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P && id != null && id.equals(NimUIKit.getAccount())) {
            return "我的电脑";
        }
        return getUserDisplayName(id);
    }
}
