// Stand-in for Geetest GT3 (its captcha page comes from the maker's servers, not reachable here): only the members this app calls.
package com.geetest.sdk;

import org.json.JSONObject;

/** Settings of a captcha flow, and the API1 parameters the app got from its server. */
public class GT3ConfigBean {
    private int pattern = 1;
    private boolean canceledOnTouchOutside = true;
    private String lang;
    private int timeout = 10000;
    private int webviewTimeout = 10000;
    private GT3Listener listener;
    private JSONObject api1Json;

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setWebviewTimeout(int webviewTimeout) {
        this.webviewTimeout = webviewTimeout;
    }

    public GT3Listener getListener() {
        return listener;
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public JSONObject getApi1Json() {
        return api1Json;
    }

    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }
}
