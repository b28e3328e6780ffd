/*
 * Carries the profile, counters, flags and a nested block of order counts as plain fields. Other
 * code reads them through getters; workable and isCloudGroup are the only two it can change in
 * place. The nested counts class is Serializable too, since a non-serializable field would make
 * Java serialization of MyInfo fail.
 */
package com.telvonor.c.bean;

import java.io.Serializable;

/**
 * The signed-in job seeker's own profile (cached by InfoSaveUtil under "my_info").
 */
public class MyInfo implements Serializable {

    /**
     * Identity and display strings; each reads as null when not set.
     */
    private String userId;
    private String userNumber;
    private String avatar;
    private String realname;
    private String alias;
    private String phone;
    private String level;
    /**
     * Numeric fields default to 0 when not set, so 0 can mean either a real zero or a missing
     * value.
     */
    private int rank;
    private int imMax;
    private String firmQq;
    private String blockIM;
    /**
     * Flag-like fields differ in type: isDeposit, isCertification and the other is-prefixed ints
     * are numbers, while isWriteEfficiency and isCloudGroup are booleans; check the type before
     * comparing.
     */
    private int isDeposit;
    /**
     * depositAmount and expectedSalary are strings, so parse them before any numeric use.
     */
    private String depositAmount;
    private int isClickGuestEmployer;
    private int isOrderPreference;
    private int workTime;
    private int isAutomaticOrder;
    private int workable;
    private int isSetEfficiency;
    /**
     * A boolean whose getter is getIsWriteEfficiency, not isWriteEfficiency; the same holds for
     * isCloudGroup.
     */
    private boolean isWriteEfficiency;
    private int isCertification;
    private int ratingStatus;
    private int uploadTime;
    private int perfectResumeCount;
    private String expectedSalary;
    private String expectedSalarySwitch;
    private boolean isCloudGroup;
    private int waitingCount;
    /**
     * Null when not set, so check it before reading the counts.
     */
    private UserOrderRecordCountVoBean userOrderRecordCountVo;

    public String getUserId() {
        return userId;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealname() {
        return realname;
    }

    public String getAlias() {
        return alias;
    }

    public String getPhone() {
        return phone;
    }

    public String getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    public int getImMax() {
        return imMax;
    }

    public String getFirmQq() {
        return firmQq;
    }

    public String getBlockIM() {
        return blockIM;
    }

    public int getIsDeposit() {
        return isDeposit;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public int getIsClickGuestEmployer() {
        return isClickGuestEmployer;
    }

    public int getIsOrderPreference() {
        return isOrderPreference;
    }

    public int getWorkTime() {
        return workTime;
    }

    public int getIsAutomaticOrder() {
        return isAutomaticOrder;
    }

    public int getWorkable() {
        return workable;
    }

    /**
     * Updates this object only; a copy serialized earlier keeps the old value.
     */
    public void setWorkable(int workable) {
        this.workable = workable;
    }

    public int getIsSetEfficiency() {
        return isSetEfficiency;
    }

    public boolean getIsWriteEfficiency() {
        return isWriteEfficiency;
    }

    public int getIsCertification() {
        return isCertification;
    }

    public int getRatingStatus() {
        return ratingStatus;
    }

    public int getUploadTime() {
        return uploadTime;
    }

    public int getPerfectResumeCount() {
        return perfectResumeCount;
    }

    public String getExpectedSalary() {
        return expectedSalary;
    }

    public String getExpectedSalarySwitch() {
        return expectedSalarySwitch;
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

    public UserOrderRecordCountVoBean getUserOrderRecordCountVo() {
        return userOrderRecordCountVo;
    }

    /**
     * Four order counters, each 0 when not set.
     */
    public static class UserOrderRecordCountVoBean implements Serializable {

        private int orderReceiving;
        private int intoTheJob;
        private int hasHired;
        private int dismissedAppeal;

        public int getOrderReceiving() {
            return orderReceiving;
        }

        public int getIntoTheJob() {
            return intoTheJob;
        }

        public int getHasHired() {
            return hasHired;
        }

        public int getDismissedAppeal() {
            return dismissedAppeal;
        }
    }
}
