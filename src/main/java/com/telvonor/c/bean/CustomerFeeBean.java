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
    private String payrollAmount;
    private double time;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionTypeDescribe() {
        return positionTypeDescribe;
    }

    public void setPositionTypeDescribe(String positionTypeDescribe) {
        this.positionTypeDescribe = positionTypeDescribe;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPayrollAmount() {
        return payrollAmount;
    }

    public void setPayrollAmount(String payrollAmount) {
        this.payrollAmount = payrollAmount;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }
}
