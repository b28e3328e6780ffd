/*
 * Read-only holder for one trade item filled from JSON; amount and dateDesc stay strings, shown as
 * sent, and type is 0 when the field is absent.
 */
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

    public String getEmployeeName() {
        return employeeName;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getDateDesc() {
        return dateDesc;
    }
}
