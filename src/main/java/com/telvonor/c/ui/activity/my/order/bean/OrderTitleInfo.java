/*
 * Holds one key/value row with two display flags. All four values are fixed by the only
 * constructor and there are no setters, so changing a row means building a new instance. The
 * constructor does not check its arguments, so null keys or values are stored as given.
 */
package com.telvonor.c.ui.activity.my.order.bean;

import java.io.Serializable;

/**
 * A "key: value" row of a detail page; copy shows the copy button.
 */
public class OrderTitleInfo implements Serializable {

    private String key;
    private String value;
    private boolean copy;
    private boolean dividerGone;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isCopy() {
        return copy;
    }

    public boolean isDividerGone() {
        return dividerGone;
    }

    public OrderTitleInfo(String key, String value, boolean copy, boolean dividerGone) {
        this.key = key;
        this.value = value;
        this.copy = copy;
        this.dividerGone = dividerGone;
    }
}
