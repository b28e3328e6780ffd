package com.telvonor.c.bean;

/**
 * Data holder for seven int counts and one boolean, with plain getters and setters and no derived
 * values; every count starts at 0 and the flag at false.
 */
public class WorkUnRead {

    /**
     * daysOffCount and isDaysOff are set independently, so a nonzero count does not set the flag.
     */
    private int daysOffCount;
    /**
     * The field is named isDaysOff but its accessors are isDaysOff and setDaysOff, so getter-based
     * mappers see a daysOff property while field-based ones such as Gson see isDaysOff.
     */
    private boolean isDaysOff;
    private int orderReceiving;
    private int intoTheJob;
    private int hasHired;
    private int dismissedAppeal;
    private int complainCount;
    private int beOnLeaveCount;

    public int getDaysOffCount() {
        return daysOffCount;
    }

    public void setDaysOffCount(int daysOffCount) {
        this.daysOffCount = daysOffCount;
    }

    public boolean isDaysOff() {
        return isDaysOff;
    }

    public void setDaysOff(boolean daysOff) {
        isDaysOff = daysOff;
    }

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

    public int getComplainCount() {
        return complainCount;
    }

    public void setComplainCount(int complainCount) {
        this.complainCount = complainCount;
    }

    public int getBeOnLeaveCount() {
        return beOnLeaveCount;
    }

    public void setBeOnLeaveCount(int beOnLeaveCount) {
        this.beOnLeaveCount = beOnLeaveCount;
    }
}
