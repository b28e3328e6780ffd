// Stand-in for Geetest GT3 (its captcha page comes from the maker's servers, not reachable here): only the members this app calls.
package com.geetest.sdk;

/** Why a captcha flow failed. */
public class GT3ErrorBean {
    public String errorCode;
    public String errorDesc;
    public long duration;
    public String challenge;
    public String type;
    public String sdkVersion;

    public GT3ErrorBean(String errorCode, String errorDesc, long duration, String challenge,
                        String type, String sdkVersion) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.duration = duration;
        this.challenge = challenge;
        this.type = type;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        return "GT3ErrorBean{errorCode='" + errorCode + "', errorDesc='" + errorDesc
                + "', duration=" + duration + ", challenge='" + challenge + "', type='" + type
                + "', sdkVersion='" + sdkVersion + "'}";
    }
}
