/*
 * Holds accessid, secretid, securityToken and host as strings with getters only; each is null when
 * not set.
 */
package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * Temporary OSS credentials.
 */
public class OssToken implements Serializable {

    private String accessid;
    private String secretid;
    private String securityToken;
    private String host;

    public String getAccessid() {
        return accessid;
    }

    public String getSecretid() {
        return secretid;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getHost() {
        return host;
    }
}
