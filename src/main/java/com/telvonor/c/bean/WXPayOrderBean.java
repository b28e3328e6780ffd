/*
 * Holds the seven order parameters as strings with getters only.
 */
package com.telvonor.c.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * WeChat pay order parameters.
 */
public class WXPayOrderBean implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword and cannot name a field, so Gson maps the JSON key "package" onto
     * packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * A string, not a number, like every other field here.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
