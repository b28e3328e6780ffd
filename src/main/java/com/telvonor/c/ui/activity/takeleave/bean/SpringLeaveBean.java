/*
 * Holds one Spring Festival leave request as the history list shows it: its id, a numeric status
 * code, employer and employee names, the day count, begin and end dates and the update time. Apart
 * from status, every value is kept as the string received, and all are read only through getters.
 */
package com.telvonor.c.ui.activity.takeleave.bean;

import java.io.Serializable;

/**
 * A Spring Festival leave request in the history list.
 */
public class SpringLeaveBean implements Serializable {

    private String id;
    private int status;
    private String employerName;
    private String employeeName;
    private String dayNum;
    private String beginDate;
    private String endDate;
    private String updateTime;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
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

    public String getEndDate() {
        return endDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
