// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EUNAUTHORIZED = 302;
    int RES_ENONEXIST = 404;
    int RES_EPARAM = 414;
    int RES_EXCEPTION = 1000;
    int RES_UNAVAILABLE = 1001;
}
