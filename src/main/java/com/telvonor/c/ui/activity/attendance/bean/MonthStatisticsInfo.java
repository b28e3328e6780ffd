/*
 * Carries one month of attendance statistics as plain data. Each category (actual work, rest,
 * leave, absenteeism, late, missed punch, early leave) has a count and a list of ChildInfo
 * details, and there is also a planned entry date and end date. Every accessor reads or writes its
 * field directly, with no conversion or checks. So counts stay as text, and lists are shared by
 * reference with whoever set or fetched them. Normal attendance has only a detail list and no
 * count.
 */
package com.telvonor.c.ui.activity.attendance.bean;

import java.util.ArrayList;

/**
 * 月统计信息
 */
public class MonthStatisticsInfo {
    /**
     * Counts are Strings, so a caller that sums or compares them must parse them first; a count
     * never set stays null.
     */
    private String actualDay;//	实际上班天数	string
    private String restDay;//	休息天数	string
    private String leaveDay;//请假天数	string
    private String absenteeismDay;//旷工天数	string
    private String lateDay;//	迟到天数	string
    private String missDay;//	漏卡天数	string
    private String earlyDay;//	早退天数	string

    /**
     * Dates are kept as text, and no format is checked or enforced here.
     */
    private String entryDate;//	拟入职时间	string
    private String endDate;//	拟离职时间	string
    /**
     * Each detail list is null until its setter runs, and empty and missing lists stay distinct.
     */
    private ArrayList<ChildInfo> actualDays;//实际上班天数详情
    private ArrayList<ChildInfo> absenteeismDays;//旷工天数详情
    private ArrayList<ChildInfo> restDays;//	休息天数详情
    private ArrayList<ChildInfo> leaveDays;//	请假天数详情
    private ArrayList<ChildInfo> lateDays;//	迟到天数详情
    private ArrayList<ChildInfo> missDays;//	漏卡天数详情
    private ArrayList<ChildInfo> earlyDays;//	早退天数详情
    /**
     * The only category with details but no matching count field.
     */
    private ArrayList<ChildInfo> attendanceDays;//正常出勤天数详情

    public String getAbsenteeismDay() {
        return absenteeismDay;
    }

    public void setAbsenteeismDay(String absenteeismDay) {
        this.absenteeismDay = absenteeismDay;
    }

    public String getActualDay() {
        return actualDay;
    }

    public void setActualDay(String actualDay) {
        this.actualDay = actualDay;
    }

    public String getEarlyDay() {
        return earlyDay;
    }

    public void setEarlyDay(String earlyDay) {
        this.earlyDay = earlyDay;
    }

    public String getLateDay() {
        return lateDay;
    }

    public void setLateDay(String lateDay) {
        this.lateDay = lateDay;
    }

    public String getLeaveDay() {
        return leaveDay;
    }

    public void setLeaveDay(String leaveDay) {
        this.leaveDay = leaveDay;
    }

    public String getMissDay() {
        return missDay;
    }

    public void setMissDay(String missDay) {
        this.missDay = missDay;
    }

    public String getRestDay() {
        return restDay;
    }

    public void setRestDay(String restDay) {
        this.restDay = restDay;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this object's data too.
     */
    public ArrayList<ChildInfo> getAbsenteeismDays() {
        return absenteeismDays;
    }

    public void setAbsenteeismDays(ArrayList<ChildInfo> absenteeismDays) {
        this.absenteeismDays = absenteeismDays;
    }

    public ArrayList<ChildInfo> getActualDays() {
        return actualDays;
    }

    public void setActualDays(ArrayList<ChildInfo> actualDays) {
        this.actualDays = actualDays;
    }

    public ArrayList<ChildInfo> getAttendanceDays() {
        return attendanceDays;
    }

    public void setAttendanceDays(ArrayList<ChildInfo> attendanceDays) {
        this.attendanceDays = attendanceDays;
    }

    public ArrayList<ChildInfo> getEarlyDays() {
        return earlyDays;
    }

    public void setEarlyDays(ArrayList<ChildInfo> earlyDays) {
        this.earlyDays = earlyDays;
    }

    public ArrayList<ChildInfo> getLateDays() {
        return lateDays;
    }

    public void setLateDays(ArrayList<ChildInfo> lateDays) {
        this.lateDays = lateDays;
    }

    public ArrayList<ChildInfo> getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(ArrayList<ChildInfo> leaveDays) {
        this.leaveDays = leaveDays;
    }

    public ArrayList<ChildInfo> getMissDays() {
        return missDays;
    }

    public void setMissDays(ArrayList<ChildInfo> missDays) {
        this.missDays = missDays;
    }

    public ArrayList<ChildInfo> getRestDays() {
        return restDays;
    }

    public void setRestDays(ArrayList<ChildInfo> restDays) {
        this.restDays = restDays;
    }

    /**
     * Returned exactly as stored; any parsing of the date is left to the caller.
     */
    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
