// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
