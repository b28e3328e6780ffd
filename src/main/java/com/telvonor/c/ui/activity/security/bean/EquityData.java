/*
 * Plain data holder for one equity or deposit record: each private field is read and written only
 * through its own getter and setter, with no validation, derivation or shared logic between them.
 */
package com.telvonor.c.ui.activity.security.bean;

/**
 * Unset fields keep Java defaults: strings are null, ints 0 and booleans false, so a caller cannot
 * tell a missing value from a real 0 or false.
 */
public class EquityData {

    private boolean complaint;
    private String status;
    private String manageRemark;
    /**
     * Held as an int flag, not a boolean, so any int (including negatives) is stored as given.
     */
    private int isFreezeDeposit;
    private String freezeDepositTime;
    private int type;
    private int canReturnDeposit;
    private String nowDepositFee;
    /**
     * An int, while the similarly named totalDepositFeeDouble below holds a String, so the two are
     * set and read with different types.
     */
    private int nowDepositFeeDouble;
    private String totalDepositFeeDouble;
    private boolean full;
    private int orderRenewNum;
    private int commission;
    private String remark;
    private String originTotalDepositAmount;
    private int originCommission;


    public int getOriginCommission() {
        return originCommission;
    }

    public void setOriginCommission(int originCommission) {
        this.originCommission = originCommission;
    }

    public String getOriginTotalDepositAmount() {
        return originTotalDepositAmount;
    }

    public void setOriginTotalDepositAmount(String originTotalDepositAmount) {
        this.originTotalDepositAmount = originTotalDepositAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOrderRenewNum() {
        return orderRenewNum;
    }

    public void setOrderRenewNum(int orderRenewNum) {
        this.orderRenewNum = orderRenewNum;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public String getTotalDepositFeeDouble() {
        return totalDepositFeeDouble;
    }

    public void setTotalDepositFeeDouble(String totalDepositFeeDouble) {
        this.totalDepositFeeDouble = totalDepositFeeDouble;
    }

    /**
     * Declared among the methods but behaves like the other fields; isFreeze and setFreeze below
     * are its only access.
     */
    private boolean freeze;

    public String getNowDepositFee() {
        return nowDepositFee;
    }

    public void setNowDepositFee(String nowDepositFee) {
        this.nowDepositFee = nowDepositFee;
    }

    public int getNowDepositFeeDouble() {
        return nowDepositFeeDouble;
    }

    public void setNowDepositFeeDouble(int nowDepositFeeDouble) {
        this.nowDepositFeeDouble = nowDepositFeeDouble;
    }

    public int getIsFreezeDeposit() {
        return isFreezeDeposit;
    }

    public void setIsFreezeDeposit(int isFreezeDeposit) {
        this.isFreezeDeposit = isFreezeDeposit;
    }

    public String getFreezeDepositTime() {
        return freezeDepositTime;
    }

    public void setFreezeDepositTime(String freezeDepositTime) {
        this.freezeDepositTime = freezeDepositTime;
    }

    public int getCanReturnDeposit() {
        return canReturnDeposit;
    }

    public void setCanReturnDeposit(int canReturnDeposit) {
        this.canReturnDeposit = canReturnDeposit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getManageRemark() {
        return manageRemark;
    }

    public void setManageRemark(String manageRemark) {
        this.manageRemark = manageRemark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public boolean isComplaint() {
        return complaint;
    }

    public void setComplaint(boolean complaint) {
        this.complaint = complaint;
    }

    public boolean isFreeze() {
        return freeze;
    }

    /**
     * Like every setter here, assigns without checks, so a later call simply overwrites the
     * earlier value.
     */
    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }
}
