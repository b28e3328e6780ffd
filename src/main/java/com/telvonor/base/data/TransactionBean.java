package com.telvonor.base.data;

import java.io.Serializable;

/**
 * 首页交易动态一条：type 51 雇佣、53 发薪、54 续约。
 */
public class TransactionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String employerName;
    private String employeeName;
    private int type;
    private String amount;
    private String dateDesc;

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }
}
