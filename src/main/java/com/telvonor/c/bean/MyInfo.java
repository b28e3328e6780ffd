package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * The signed-in job seeker's own profile (cached by InfoSaveUtil under "my_info").
 */
public class MyInfo implements Serializable {

    private String userId;
    private String userNumber;
    private String avatar;
    private String realname;
    private String alias;
    private String phone;
    private String level;
    private int rank;
    private int imMax;
    private String firmQq;
    private String blockIM;
    private int isDeposit;
    private String depositAmount;
    private int isClickGuestEmployer;
    private int isOrderPreference;
    private int workTime;
    private int isAutomaticOrder;
    private int workable;
    private int isSetEfficiency;
    private boolean isWriteEfficiency;
    private int isCertification;
    private int ratingStatus;
    private int uploadTime;
    private int perfectResumeCount;
    private String expectedSalary;
    private String expectedSalarySwitch;
    private boolean isCloudGroup;
    private int waitingCount;
    private UserOrderRecordCountVoBean userOrderRecordCountVo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getImMax() {
        return imMax;
    }

    public void setImMax(int imMax) {
        this.imMax = imMax;
    }

    public String getFirmQq() {
        return firmQq;
    }

    public void setFirmQq(String firmQq) {
        this.firmQq = firmQq;
    }

    public String getBlockIM() {
        return blockIM;
    }

    public void setBlockIM(String blockIM) {
        this.blockIM = blockIM;
    }

    public int getIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(int isDeposit) {
        this.isDeposit = isDeposit;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public int getIsClickGuestEmployer() {
        return isClickGuestEmployer;
    }

    public void setIsClickGuestEmployer(int isClickGuestEmployer) {
        this.isClickGuestEmployer = isClickGuestEmployer;
    }

    public int getIsOrderPreference() {
        return isOrderPreference;
    }

    public void setIsOrderPreference(int isOrderPreference) {
        this.isOrderPreference = isOrderPreference;
    }

    public int getWorkTime() {
        return workTime;
    }

    public void setWorkTime(int workTime) {
        this.workTime = workTime;
    }

    public int getIsAutomaticOrder() {
        return isAutomaticOrder;
    }

    public void setIsAutomaticOrder(int isAutomaticOrder) {
        this.isAutomaticOrder = isAutomaticOrder;
    }

    public int getWorkable() {
        return workable;
    }

    public void setWorkable(int workable) {
        this.workable = workable;
    }

    public int getIsSetEfficiency() {
        return isSetEfficiency;
    }

    public void setIsSetEfficiency(int isSetEfficiency) {
        this.isSetEfficiency = isSetEfficiency;
    }

    public boolean getIsWriteEfficiency() {
        return isWriteEfficiency;
    }

    public void setIsWriteEfficiency(boolean isWriteEfficiency) {
        this.isWriteEfficiency = isWriteEfficiency;
    }

    public int getIsCertification() {
        return isCertification;
    }

    public void setIsCertification(int isCertification) {
        this.isCertification = isCertification;
    }

    public int getRatingStatus() {
        return ratingStatus;
    }

    public void setRatingStatus(int ratingStatus) {
        this.ratingStatus = ratingStatus;
    }

    public int getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(int uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getPerfectResumeCount() {
        return perfectResumeCount;
    }

    public void setPerfectResumeCount(int perfectResumeCount) {
        this.perfectResumeCount = perfectResumeCount;
    }

    public String getExpectedSalary() {
        return expectedSalary;
    }

    public void setExpectedSalary(String expectedSalary) {
        this.expectedSalary = expectedSalary;
    }

    public String getExpectedSalarySwitch() {
        return expectedSalarySwitch;
    }

    public void setExpectedSalarySwitch(String expectedSalarySwitch) {
        this.expectedSalarySwitch = expectedSalarySwitch;
    }

    public boolean getIsCloudGroup() {
        return isCloudGroup;
    }

    public void setIsCloudGroup(boolean isCloudGroup) {
        this.isCloudGroup = isCloudGroup;
    }

    public int getWaitingCount() {
        return waitingCount;
    }

    public void setWaitingCount(int waitingCount) {
        this.waitingCount = waitingCount;
    }

    public UserOrderRecordCountVoBean getUserOrderRecordCountVo() {
        return userOrderRecordCountVo;
    }

    public void setUserOrderRecordCountVo(UserOrderRecordCountVoBean userOrderRecordCountVo) {
        this.userOrderRecordCountVo = userOrderRecordCountVo;
    }

    public static class UserOrderRecordCountVoBean implements Serializable {

        private int orderReceiving;
        private int intoTheJob;
        private int hasHired;
        private int dismissedAppeal;

        public int getOrderReceiving() {
            return orderReceiving;
        }

        public void setOrderReceiving(int orderReceiving) {
            this.orderReceiving = orderReceiving;
        }

        public int getIntoTheJob() {
            return intoTheJob;
        }

        public void setIntoTheJob(int intoTheJob) {
            this.intoTheJob = intoTheJob;
        }

        public int getHasHired() {
            return hasHired;
        }

        public void setHasHired(int hasHired) {
            this.hasHired = hasHired;
        }

        public int getDismissedAppeal() {
            return dismissedAppeal;
        }

        public void setDismissedAppeal(int dismissedAppeal) {
            this.dismissedAppeal = dismissedAppeal;
        }
    }
}
