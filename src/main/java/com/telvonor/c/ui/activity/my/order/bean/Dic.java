package com.telvonor.c.ui.activity.my.order.bean;

import java.io.Serializable;

/**
 * A dictionary entry.
 */
public class Dic implements Serializable {

    private String id;
    private String dicValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }
}
