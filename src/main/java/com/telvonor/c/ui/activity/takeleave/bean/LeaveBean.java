/*
 * Holds one history row. Leave requests and punch patches share the type, a single class, and a
 * string type field tells them apart. Leave rows read dayNum and the begin/end date and noon
 * fields, while patch rows read patchDate and patchType. Nothing here keeps the other kind's
 * fields empty. status and isDeductSalary are ints and everything else is a string, including
 * dayNum.
 */
package com.telvonor.c.ui.activity.takeleave.bean;

import java.io.Serializable;

/**
 * A leave (type "1") or punch patch (type "2") request in the history list.
 */
public class LeaveBean implements Serializable {

    private String id;
    private String type;
    private int status;
    private int isDeductSalary;
    private String employerName;
    private String employeeName;
    /**
     * dayNum is a string, so it must be parsed before any arithmetic.
     */
    private String dayNum;
    private String beginDate;
    private String beginNoon;
    private String endDate;
    private String endNoon;
    private String updateTime;
    private String patchDate;
    private String patchType;
    private String reason;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getIsDeductSalary() {
        return isDeductSalary;
    }

    public String getEmployerName() {
        return employerName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getDayNum() {
        return dayNum;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getBeginNoon() {
        return beginNoon;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndNoon() {
        return endNoon;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getPatchDate() {
        return patchDate;
    }

    public String getPatchType() {
        return patchType;
    }

    public String getReason() {
        return reason;
    }
}
