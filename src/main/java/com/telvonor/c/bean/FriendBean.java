package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * A contact in the address list (employers the user works or worked for, or starred).
 */
public class FriendBean implements Serializable {

    private String userId;
    private String avatar;
    private String realname;
    private String alias;
    private String position;
    private String companyName;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealname() {
        return realname;
    }

    public String getAlias() {
        return alias;
    }

    public String getPosition() {
        return position;
    }

    public String getCompanyName() {
        return companyName;
    }
}
