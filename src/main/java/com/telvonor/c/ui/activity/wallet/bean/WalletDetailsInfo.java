package com.telvonor.c.ui.activity.wallet.bean;

import java.io.Serializable;

/**
 * A wallet transaction.
 */
public class WalletDetailsInfo implements Serializable {

    private int id;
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

    public void setId(int id) {
        this.id = id;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeTypeDs() {
        return tradeTypeDs;
    }

    public void setTradeTypeDs(String tradeTypeDs) {
        this.tradeTypeDs = tradeTypeDs;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }
}
