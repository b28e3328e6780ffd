/*
 * Serializable holder for one string value that can only be read, since there is no setter.
 */
package com.telvonor.c.ui.activity.my.order.bean;

import java.io.Serializable;

/**
 * A dictionary entry.
 */
public class Dic implements Serializable {

    private String dicValue;

    public String getDicValue() {
        return dicValue;
    }
}
