// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
