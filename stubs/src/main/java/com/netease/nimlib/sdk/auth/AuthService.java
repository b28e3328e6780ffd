// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Any non-empty account and token log in (no server); the account is recorded. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
