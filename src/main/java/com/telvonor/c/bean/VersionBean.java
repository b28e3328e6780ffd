/*
 * Holds the published version's numeric code, display version, size, force flag, change text and
 * download link, all read through getters.
 */
package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * Latest app version published on the server.
 */
public class VersionBean implements Serializable {

    private int code;
    private String version;
    private String appSize;
    /**
     * An int flag, not a boolean; 0 when not set.
     */
    private int isForce;
    private String content;
    private String apkUrl;

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getAppSize() {
        return appSize;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getContent() {
        return content;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
