// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Friends of the logged-in account (added with LocalIm.addFriendLocally). */
class LocalFriendService implements FriendService {
    private final LocalIm im;

    LocalFriendService(LocalIm im) {
        this.im = im;
    }

    @Override
    public Friend getFriendByAccount(String account) {
        synchronized (im) {
            LocalIm.Store s = im.store();
            return s == null || account == null ? null : s.friends.get(account);
        }
    }

    @Override
    public boolean isMyFriend(String account) {
        return getFriendByAccount(account) != null;
    }

    @Override
    public List<String> getFriendAccounts() {
        synchronized (im) {
            LocalIm.Store s = im.store();
            return s == null ? new ArrayList<String>() : new ArrayList<>(s.friends.keySet());
        }
    }

    @Override
    public List<Friend> getFriends() {
        synchronized (im) {
            LocalIm.Store s = im.store();
            return s == null ? new ArrayList<Friend>() : new ArrayList<Friend>(s.friends.values());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        synchronized (im) {
            LocalIm.Store s = im.store();
            LocalFriend f = s == null || account == null ? null : s.friends.get(account);
            // With nobody logged in, or for an account that is not a friend, this fails at once
            // with 404, and no server request is made as the real SDK would.
            if (f == null) {
                return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            if (fields != null) {
                if (fields.containsKey(FriendFieldEnum.ALIAS)) {
                    Object a = fields.get(FriendFieldEnum.ALIAS);
                    // Changes are made to the local friend before the future is returned, so reads
                    // see them even before the callback runs.
                    f.alias = a == null ? null : a.toString();
                }
                if (fields.containsKey(FriendFieldEnum.EXTENSION)) {
                    Object e = fields.get(FriendFieldEnum.EXTENSION);
                    f.extension = e instanceof Map ? new HashMap<>((Map<String, Object>) e) : null;
                }
            }
        }
        return LocalFuture.success(null);
    }
}
