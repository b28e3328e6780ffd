// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.Map;

class LocalFriend implements Friend {
    final String account;
    String alias;
    Map<String, Object> extension;

    LocalFriend(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }
}
