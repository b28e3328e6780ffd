// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.api.model.contact;

import java.util.List;

public interface ContactProvider {
    List<String> getUserInfoOfMyFriends();

    int getMyFriendsCount();

    String getAlias(String account);

    boolean isMyFriend(String account);
}
