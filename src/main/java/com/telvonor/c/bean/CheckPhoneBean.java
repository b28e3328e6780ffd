package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * Answer of the phone check: value is true when the phone has an account.
 */
public class CheckPhoneBean implements Serializable {

    private boolean value;

    public boolean isValue() {
        return value;
    }
}
