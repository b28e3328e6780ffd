/*
 * Holds one row of the order list. Its fields are a subset of those in OrderDetailBean, all
 * read-only through getters. Two fields differ in type from the detail bean: guestFeeOrder is a
 * boolean here but an int there, and orderCreateTime is a String here while the detail's
 * createdTime is a long. A missing field reads back as null, 0 or false.
 */
package com.telvonor.c.ui.activity.my.order.bean;

import java.io.Serializable;

/**
 * An employment order in the order list.
 */
public class OrderInfo implements Serializable {

    private String employmentOrderNo;
    private boolean guestFeeOrder;
    private String beginDate;
    private String endDate;
    private String company;
    private String realname;
    private String position;
    /**
     * totalFeeDouble is a double, while dismissalPay is kept as a string.
     */
    private double totalFeeDouble;
    private int orderStatus;
    private String orderStatusString;
    private String userId;
    private String avatar;
    private String orderCreateTime;
    private String employType;
    private String appealRoleId;
    private String isPlatform;
    private String dismissalPay;

    public String getEmploymentOrderNo() {
        return employmentOrderNo;
    }

    public boolean isGuestFeeOrder() {
        return guestFeeOrder;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCompany() {
        return company;
    }

    public String getRealname() {
        return realname;
    }

    public String getPosition() {
        return position;
    }

    public double getTotalFeeDouble() {
        return totalFeeDouble;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusString() {
        return orderStatusString;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getEmployType() {
        return employType;
    }

    public String getAppealRoleId() {
        return appealRoleId;
    }

    public String getIsPlatform() {
        return isPlatform;
    }

    public String getDismissalPay() {
        return dismissalPay;
    }
}
