/*
 * Holds the role and password flags, the user id and the IM account pair read after login, all
 * through getters only.
 */
package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * State after login: role binding, password state and the IM account (accid, imToken).
 */
public class LoginAfterBean implements Serializable {

    /**
     * Int flags default to 0 and strings to null when not set.
     */
    private int hasRole;
    private String roleId;
    private int isChangedPwd;
    private String userId;
    private String accid;
    private String imToken;

    public int getHasRole() {
        return hasRole;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getIsChangedPwd() {
        return isChangedPwd;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccid() {
        return accid;
    }

    public String getImToken() {
        return imToken;
    }
}
