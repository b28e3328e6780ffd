/*
 * Holds one wallet's balances and identifiers as plain fields with accessors and no behaviour.
 * Money values are strings, so arithmetic or display formatting is left to callers. The one int
 * field, isCloseDeposit, reads 0 when not set.
 */
package com.telvonor.c.ui.activity.wallet.bean;

public class WalletInfo {

    private String disabledAmount;
    private String workstationFreezeAmount;
    /**
     * Int flag rather than boolean; the accessors pass it through unchanged and never interpret
     * it.
     */
    private int isCloseDeposit;
    private String id;
    private String userId;
    /**
     * Kept as text like every other amount here, so summing or comparing balances needs parsing
     * first.
     */
    private String totalAmount;
    private String withdraw;
    private String toPayMoney;
    private String commission;

    public String getDisabledAmount() {
        return disabledAmount;
    }

    public void setDisabledAmount(String disabledAmount) {
        this.disabledAmount = disabledAmount;
    }

    public String getWorkstationFreezeAmount() {
        return workstationFreezeAmount;
    }

    public void setWorkstationFreezeAmount(String workstationFreezeAmount) {
        this.workstationFreezeAmount = workstationFreezeAmount;
    }

    public int getIsCloseDeposit() {
        return isCloseDeposit;
    }

    public void setIsCloseDeposit(int isCloseDeposit) {
        this.isCloseDeposit = isCloseDeposit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public String getToPayMoney() {
        return toPayMoney;
    }

    public void setToPayMoney(String toPayMoney) {
        this.toPayMoney = toPayMoney;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
