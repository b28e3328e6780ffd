/*
 * Holds another user's mail account, name, position, company and avatar as strings with getters
 * only. There are no setters, so nothing in the class changes them once they are filled.
 */
package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * Public profile of another IM user.
 */
public class OtherInfoBean implements Serializable {

    private String mailAccount;
    private String realname;
    private String position;
    private String companyName;
    private String avatar;

    public String getMailAccount() {
        return mailAccount;
    }

    public String getRealname() {
        return realname;
    }

    public String getPosition() {
        return position;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAvatar() {
        return avatar;
    }
}
