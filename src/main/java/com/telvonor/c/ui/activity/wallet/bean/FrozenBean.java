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

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
