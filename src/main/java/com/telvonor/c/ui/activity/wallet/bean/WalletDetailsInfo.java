/*
 * Holds one wallet transaction: a numeric id and trade type, the trade type's text, and the
 * amount, income, expense, creation date and description as strings, all read only through
 * getters.
 */
package com.telvonor.c.ui.activity.wallet.bean;

import java.io.Serializable;

/**
 * A wallet transaction.
 */
public class WalletDetailsInfo implements Serializable {

    private int id;
    /**
     * tradeType is the numeric code, and tradeTypeDs holds its text.
     */
    private int tradeType;
    private String tradeTypeDs;
    private String amount;
    private String income;
    private String expense;
    private String createDate;
    private String detailDesc;

    public int getId() {
        return id;
    }

    public int getTradeType() {
        return tradeType;
    }

    public String getTradeTypeDs() {
        return tradeTypeDs;
    }

    public String getAmount() {
        return amount;
    }

    public String getIncome() {
        return income;
    }

    public String getExpense() {
        return expense;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDetailDesc() {
        return detailDesc;
    }
}
