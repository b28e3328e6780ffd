/*
 * Holds an employer's identity, position, company and payroll amount as strings, plus a numeric
 * time, all read through getters only.
 */
package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * An employer offering a guest (customer) fee.
 */
public class CustomerFeeBean implements Serializable {

    private String userId;
    private String avatar;
    private String realname;
    private String position;
    private String positionTypeDescribe;
    private String companyName;
    /**
     * Kept as text, so parse it before any arithmetic.
     */
    private String payrollAmount;
    /**
     * A double, so a whole value such as 5 comes back as 5.0 when printed.
     */
    private double time;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealname() {
        return realname;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionTypeDescribe() {
        return positionTypeDescribe;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPayrollAmount() {
        return payrollAmount;
    }

    public double getTime() {
        return time;
    }
}
