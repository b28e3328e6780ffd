// Stand-in for Geetest GT3 (its captcha page comes from the maker's servers, not reachable here): only the members this app calls.
package com.geetest.sdk;

/** Callbacks of the captcha flow, in the order the flow runs them. */
public abstract class GT3Listener {

    /** The flow starts: the app fetches its API1 parameters and calls getGeetest. */
    public abstract void onButtonClick();

    /** 1 when the captcha was passed, 0 when not. */
    public abstract void onReceiveCaptchaCode(int code);

    /** The captcha result (JSON) for the app's API2 check. */
    public abstract void onDialogResult(String result);

    public abstract void onStatistics(String result);

    /** The captcha view closed (1: by the user). */
    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);
}
