// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, SYNC, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT,
    FORBIDDEN, VER_ERROR, PWD_ERROR, DATA_UPGRADE;

    /** True for the states after which the SDK will not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR
                || this == VER_ERROR || this == DATA_UPGRADE;
    }

    public boolean shouldReLogin() {
        return this == UNLOGIN || this == NET_BROKEN;
    }
}
