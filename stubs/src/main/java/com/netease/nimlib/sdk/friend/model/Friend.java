// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;
import java.util.Map;

public interface Friend extends Serializable {
    String getAccount();

    String getAlias();

    Map<String, Object> getExtension();
}
