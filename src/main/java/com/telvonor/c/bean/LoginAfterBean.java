package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * State after login: role binding, password state and the IM account (accid, imToken).
 */
public class LoginAfterBean implements Serializable {

    private int hasRole;
    private String roleId;
    private int isChangedPwd;
    private String userId;
    private String accid;
    private String imToken;

    public int getHasRole() {
        return hasRole;
    }

    public void setHasRole(int hasRole) {
        this.hasRole = hasRole;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getIsChangedPwd() {
        return isChangedPwd;
    }

    public void setIsChangedPwd(int isChangedPwd) {
        this.isChangedPwd = isChangedPwd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }
}
