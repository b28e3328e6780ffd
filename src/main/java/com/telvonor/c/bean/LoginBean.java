package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * Login answer (OAuth style token plus the user; is_register "1" for a new account).
 */
public class LoginBean implements Serializable {

    private String access_token;
    private int user_id;
    private String phone;
    private String is_register;

    public String getAccess_token() {
        return access_token;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getIs_register() {
        return is_register;
    }
}
