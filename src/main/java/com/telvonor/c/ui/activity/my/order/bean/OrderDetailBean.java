package com.telvonor.c.ui.activity.my.order.bean;

import java.io.Serializable;

/**
 * Detail of an employment order.
 */
public class OrderDetailBean implements Serializable {

    private String employmentOrderNo;
    private String userId;
    private int orderStatus;
    private String orderStatusString;
    private String appealRoleId;
    private int appealType;
    private String employType;
    private long createdTime;
    private long updateTime;
    private String beginDate;
    private String endDate;
    private String employWork;
    private String workStartTime;
    private String workEndTime;
    private String workTimeType;
    private String workDesc;
    private double totalFeeDouble;
    private String totalDiscountAmount;
    private int isGuestFeeOrder;
    private String guestFeeAmount;
    private String position;
    private String realname;
    private String avatar;
    private String company;
    private boolean orderEffective;
    private String cancelReason;
    private double paySalaryDouble;
    private String paySalaryBeginDate;
    private String paySalaryEndDate;
    private String dismissalPay;
    private String dismissalDescribe;
    private String scheduleTime;
    private String isPlatform;
    private int hasRenew;
    private int hasPaySalary;
    private int isFreeTrial;
    private int attendDeduct;

    public String getEmploymentOrderNo() {
        return employmentOrderNo;
    }

    public void setEmploymentOrderNo(String employmentOrderNo) {
        this.employmentOrderNo = employmentOrderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getAppealRoleId() {
        return appealRoleId;
    }

    public void setAppealRoleId(String appealRoleId) {
        this.appealRoleId = appealRoleId;
    }

    public int getAppealType() {
        return appealType;
    }

    public void setAppealType(int appealType) {
        this.appealType = appealType;
    }

    public String getEmployType() {
        return employType;
    }

    public void setEmployType(String employType) {
        this.employType = employType;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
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

    public String getEmployWork() {
        return employWork;
    }

    public void setEmployWork(String employWork) {
        this.employWork = employWork;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public String getWorkTimeType() {
        return workTimeType;
    }

    public void setWorkTimeType(String workTimeType) {
        this.workTimeType = workTimeType;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public void setWorkDesc(String workDesc) {
        this.workDesc = workDesc;
    }

    public double getTotalFeeDouble() {
        return totalFeeDouble;
    }

    public void setTotalFeeDouble(double totalFeeDouble) {
        this.totalFeeDouble = totalFeeDouble;
    }

    public String getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public void setTotalDiscountAmount(String totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public int getIsGuestFeeOrder() {
        return isGuestFeeOrder;
    }

    public void setIsGuestFeeOrder(int isGuestFeeOrder) {
        this.isGuestFeeOrder = isGuestFeeOrder;
    }

    public String getGuestFeeAmount() {
        return guestFeeAmount;
    }

    public void setGuestFeeAmount(String guestFeeAmount) {
        this.guestFeeAmount = guestFeeAmount;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public boolean isOrderEffective() {
        return orderEffective;
    }

    public void setOrderEffective(boolean orderEffective) {
        this.orderEffective = orderEffective;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public double getPaySalaryDouble() {
        return paySalaryDouble;
    }

    public void setPaySalaryDouble(double paySalaryDouble) {
        this.paySalaryDouble = paySalaryDouble;
    }

    public String getPaySalaryBeginDate() {
        return paySalaryBeginDate;
    }

    public void setPaySalaryBeginDate(String paySalaryBeginDate) {
        this.paySalaryBeginDate = paySalaryBeginDate;
    }

    public String getPaySalaryEndDate() {
        return paySalaryEndDate;
    }

    public void setPaySalaryEndDate(String paySalaryEndDate) {
        this.paySalaryEndDate = paySalaryEndDate;
    }

    public String getDismissalPay() {
        return dismissalPay;
    }

    public void setDismissalPay(String dismissalPay) {
        this.dismissalPay = dismissalPay;
    }

    public String getDismissalDescribe() {
        return dismissalDescribe;
    }

    public void setDismissalDescribe(String dismissalDescribe) {
        this.dismissalDescribe = dismissalDescribe;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public String getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(String isPlatform) {
        this.isPlatform = isPlatform;
    }

    public int getHasRenew() {
        return hasRenew;
    }

    public void setHasRenew(int hasRenew) {
        this.hasRenew = hasRenew;
    }

    public int getHasPaySalary() {
        return hasPaySalary;
    }

    public void setHasPaySalary(int hasPaySalary) {
        this.hasPaySalary = hasPaySalary;
    }

    public int getIsFreeTrial() {
        return isFreeTrial;
    }

    public void setIsFreeTrial(int isFreeTrial) {
        this.isFreeTrial = isFreeTrial;
    }

    public int getAttendDeduct() {
        return attendDeduct;
    }

    public void setAttendDeduct(int attendDeduct) {
        this.attendDeduct = attendDeduct;
    }

    public OrderDetailBean() {
    }
}
