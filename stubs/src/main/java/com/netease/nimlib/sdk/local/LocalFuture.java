// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/** A finished call: its callback gets the outcome on the main thread when it is set. */
public class LocalFuture<T> implements AbortableFuture<T> {
    private final boolean ok;
    private final T value;
    private final int code;
    private final Throwable error;

    private LocalFuture(boolean ok, T value, int code, Throwable error) {
        this.ok = ok;
        this.value = value;
        this.code = code;
        this.error = error;
    }

    public static <T> LocalFuture<T> success(T value) {
        return new LocalFuture<>(true, value, 200, null);
    }

    public static <T> LocalFuture<T> failed(int code) {
        return new LocalFuture<>(false, null, code, null);
    }

    public static <T> LocalFuture<T> exception(Throwable t) {
        return new LocalFuture<>(false, null, 0, t);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(value);
                } else if (error != null) {
                    callback.onException(error);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    @Override
    public boolean abort() {
        return false;
    }
}
