/*
 * Holds the fields of one employment order's detail. Every field is private and has only a getter,
 * so code that holds an instance can read it but cannot change it. Field types differ in ways
 * callers must respect: some money values are doubles while others are strings, the two timestamps
 * are longs while the dates are strings, and most flags are ints, not booleans. A field missing
 * from the source reads back as 0, false or null.
 */
package com.telvonor.c.ui.activity.my.order.bean;

import java.io.Serializable;

/**
 * Detail of an employment order.
 */
public class OrderDetailBean implements Serializable {

    private String employmentOrderNo;
    private String userId;
    /**
     * orderStatus is the numeric code and orderStatusString is a separate text field. Nothing in
     * this class keeps the two in step.
     */
    private int orderStatus;
    private String orderStatusString;
    private String appealRoleId;
    private int appealType;
    private String employType;
    /**
     * createdTime and updateTime are longs, while beginDate, endDate and the work times are
     * strings. Only these two can be compared numerically.
     */
    private long createdTime;
    private long updateTime;
    private String beginDate;
    private String endDate;
    private String employWork;
    private String workStartTime;
    private String workEndTime;
    private String workTimeType;
    private String workDesc;
    /**
     * totalFeeDouble is a double, but totalDiscountAmount and guestFeeAmount are strings, so they
     * must be parsed before any arithmetic with the total.
     */
    private double totalFeeDouble;
    private String totalDiscountAmount;
    /**
     * isGuestFeeOrder is an int flag, whereas OrderInfo holds the same idea as a boolean, so
     * checks written for one type do not carry over.
     */
    private int isGuestFeeOrder;
    private String guestFeeAmount;
    private String position;
    private String realname;
    private String avatar;
    private String company;
    /**
     * orderEffective is the only boolean field in this class.
     */
    private boolean orderEffective;
    private String cancelReason;
    /**
     * paySalaryDouble is a double, while dismissalPay next to it is a string.
     */
    private double paySalaryDouble;
    private String paySalaryBeginDate;
    private String paySalaryEndDate;
    private String dismissalPay;
    private String dismissalDescribe;
    private String scheduleTime;
    /**
     * isPlatform is a String, not a number or a boolean. Compare it as text.
     */
    private String isPlatform;
    /**
     * These four flags are ints with no named constants, so their meaning lies with whoever reads
     * them.
     */
    private int hasRenew;
    private int hasPaySalary;
    private int isFreeTrial;
    private int attendDeduct;

    public String getEmploymentOrderNo() {
        return employmentOrderNo;
    }

    public String getUserId() {
        return userId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusString() {
        return orderStatusString;
    }

    public String getAppealRoleId() {
        return appealRoleId;
    }

    public int getAppealType() {
        return appealType;
    }

    public String getEmployType() {
        return employType;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEmployWork() {
        return employWork;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public String getWorkTimeType() {
        return workTimeType;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public double getTotalFeeDouble() {
        return totalFeeDouble;
    }

    public String getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public int getIsGuestFeeOrder() {
        return isGuestFeeOrder;
    }

    public String getGuestFeeAmount() {
        return guestFeeAmount;
    }

    public String getPosition() {
        return position;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompany() {
        return company;
    }

    public boolean isOrderEffective() {
        return orderEffective;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public double getPaySalaryDouble() {
        return paySalaryDouble;
    }

    public String getPaySalaryBeginDate() {
        return paySalaryBeginDate;
    }

    public String getPaySalaryEndDate() {
        return paySalaryEndDate;
    }

    public String getDismissalPay() {
        return dismissalPay;
    }

    public String getDismissalDescribe() {
        return dismissalDescribe;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getIsPlatform() {
        return isPlatform;
    }

    public int getHasRenew() {
        return hasRenew;
    }

    public int getHasPaySalary() {
        return hasPaySalary;
    }

    public int getIsFreeTrial() {
        return isFreeTrial;
    }

    public int getAttendDeduct() {
        return attendDeduct;
    }

    /**
     * This explicit public no-argument constructor is the only constructor, so every field starts
     * at its default value.
     */
    public OrderDetailBean() {
    }
}
