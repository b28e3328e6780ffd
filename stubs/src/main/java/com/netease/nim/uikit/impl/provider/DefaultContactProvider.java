// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.impl.provider;

import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;

/** Friends as the SDK knows them. */
public class DefaultContactProvider implements ContactProvider {
    @Override
    public List<String> getUserInfoOfMyFriends() {
        return NIMClient.getService(FriendService.class).getFriendAccounts();
    }

    @Override
    public int getMyFriendsCount() {
        return getUserInfoOfMyFriends().size();
    }

    @Override
    public String getAlias(String account) {
        Friend f = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        return f == null ? null : f.getAlias();
    }

    @Override
    public boolean isMyFriend(String account) {
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }
}
