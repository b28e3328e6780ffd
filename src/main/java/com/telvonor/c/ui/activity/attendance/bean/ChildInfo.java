/*
 * Holds one day of a monthly attendance statistic with getters only. All values arrive from
 * outside.
 */
package com.telvonor.c.ui.activity.attendance.bean;

import java.io.Serializable;

/**
 * One day of a monthly attendance statistic.
 */
public class ChildInfo implements Serializable {

    private String date;
    private String week;
    private String desc;
    /**
     * The two patch values are plain ints, so an absent value reads as 0.
     */
    private int canPatchOn;
    private int canPatchOff;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getDesc() {
        return desc;
    }

    public int getCanPatchOn() {
        return canPatchOn;
    }

    public int getCanPatchOff() {
        return canPatchOff;
    }
}
