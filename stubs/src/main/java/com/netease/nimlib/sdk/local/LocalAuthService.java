// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

class LocalAuthService implements AuthService, AuthServiceObserver {
    private final LocalIm im;

    LocalAuthService(LocalIm im) {
        this.im = im;
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || !info.valid()) {
            return LocalFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        // The token is never checked against a server, unlike the real SDK; login only records the
        // account.
        im.login(info.getAccount());
        return LocalFuture.success(info);
    }

    @Override
    public void logout() {
        im.logout();
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        LocalIm.register(im.statusObservers, observer, register);
    }
}
