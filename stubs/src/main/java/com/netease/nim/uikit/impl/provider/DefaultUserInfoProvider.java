// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.impl.provider;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/** User info as the SDK knows it. */
public class DefaultUserInfoProvider implements IUserInfoProvider<NimUserInfo> {
    @Override
    public NimUserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    @Override
    public List<NimUserInfo> getUserInfo(List<String> accounts) {
        return NIMClient.getService(UserService.class).getUserInfoList(accounts);
    }

    @Override
    public void getUserInfoAsync(String account, SimpleCallback<NimUserInfo> callback) {
        // This stub reads only the local cache and answers at once; the UIKit provider fetches a
        // user missing from the cache from the server first.
        NimUserInfo info = getUserInfo(account);
        if (callback != null) {
            callback.onResult(info != null, info, info != null ? ResponseCode.RES_SUCCESS : ResponseCode.RES_ENONEXIST);
        }
    }

    @Override
    public void getUserInfoAsync(List<String> accounts, SimpleCallback<List<NimUserInfo>> callback) {
        if (callback != null) {
            callback.onResult(true, getUserInfo(accounts), ResponseCode.RES_SUCCESS);
        }
    }
}
