/*
 * Holds one billing record as plain fields with getters and setters and no logic of its own.
 * Amounts, dates and order numbers stay as strings, so callers must parse or format them. The
 * setters accept any value, including null, without checks.
 */
package com.telvonor.c.ui.activity.wallet.bean;

public class BillingDetailsInfo {

    /**
     * Kept as text; a numeric reading of the same amount, if the response has one, arrives
     * separately in amountDouble.
     */
    private String amount;
    private String amountDouble;
    private String createDate;
    private String detailDesc;
    private String employmentOrderNo;
    private String outTradeNo;
    private String payType;
    /**
     * Numeric trade type, defaulting to 0 when the response omits it; its readable label sits in
     * tradeTypeDs.
     */
    private int tradeType;
    private String tradeTypeDs;
    /**
     * Kept as text, not as a number or enum, so callers compare it as a string.
     */
    private String applyStatus;

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountDouble() {
        return amountDouble;
    }

    public void setAmountDouble(String amountDouble) {
        this.amountDouble = amountDouble;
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

    public String getEmploymentOrderNo() {
        return employmentOrderNo;
    }

    public void setEmploymentOrderNo(String employmentOrderNo) {
        this.employmentOrderNo = employmentOrderNo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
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
}
