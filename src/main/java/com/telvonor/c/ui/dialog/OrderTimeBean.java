/*
 * Holds one selectable option with a numeric id, a display name and a checked flag; the id and
 * name are fixed at construction, and setChecked changes the selection in place.
 */
package com.telvonor.c.ui.dialog;

import java.io.Serializable;

/**
 * A rest pattern choice of OrderTimeSelectDialog.
 */
public class OrderTimeBean implements Serializable {

    private int id;
    private String name;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public OrderTimeBean(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }
}
