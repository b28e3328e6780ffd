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

    public void setEmploymentOrderNo(String employmentOrderNo) {
        this.employmentOrderNo = employmentOrderNo;
    }

    public boolean isGuestFeeOrder() {
        return guestFeeOrder;
    }

    public void setGuestFeeOrder(boolean guestFeeOrder) {
        this.guestFeeOrder = guestFeeOrder;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public double getTotalFeeDouble() {
        return totalFeeDouble;
    }

    public void setTotalFeeDouble(double totalFeeDouble) {
        this.totalFeeDouble = totalFeeDouble;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusString() {
        return orderStatusString;
    }

    public void setOrderStatusString(String orderStatusString) {
        this.orderStatusString = orderStatusString;
    }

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

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getEmployType() {
        return employType;
    }

    public void setEmployType(String employType) {
        this.employType = employType;
    }

    public String getAppealRoleId() {
        return appealRoleId;
    }

    public void setAppealRoleId(String appealRoleId) {
        this.appealRoleId = appealRoleId;
    }

    public String getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(String isPlatform) {
        this.isPlatform = isPlatform;
    }

    public String getDismissalPay() {
        return dismissalPay;
    }

    public void setDismissalPay(String dismissalPay) {
        this.dismissalPay = dismissalPay;
    }
}
