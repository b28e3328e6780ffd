package com.telvonor.c.ui.activity.attendance.bean;

import java.io.Serializable;

/**
 * One day of a monthly attendance statistic.
 */
public class ChildInfo implements Serializable {

    private String date;
    private String week;
    private String desc;
    private int canPatchOn;
    private int canPatchOff;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCanPatchOn() {
        return canPatchOn;
    }

    public void setCanPatchOn(int canPatchOn) {
        this.canPatchOn = canPatchOn;
    }

    public int getCanPatchOff() {
        return canPatchOff;
    }

    public void setCanPatchOff(int canPatchOff) {
        this.canPatchOff = canPatchOff;
    }
}
