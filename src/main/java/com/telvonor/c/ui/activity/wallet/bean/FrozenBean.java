/*
 * Holds one frozen wallet amount with its description and creation date, all kept as strings and
 * read through getters.
 */
package com.telvonor.c.ui.activity.wallet.bean;

import java.io.Serializable;

/**
 * A frozen wallet amount.
 */
public class FrozenBean implements Serializable {

    private String detailDesc;
    private String createDate;
    private String amount;

    public String getDetailDesc() {
        return detailDesc;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAmount() {
        return amount;
    }
}
