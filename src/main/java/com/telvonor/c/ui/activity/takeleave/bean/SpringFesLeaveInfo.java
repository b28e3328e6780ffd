/*
 * Carries one employment order, its employer name and the start and end dates of its Spring
 * Festival leave window, all kept as strings and read only through getters.
 */
package com.telvonor.c.ui.activity.takeleave.bean;

import java.io.Serializable;

/**
 * An employment with its Spring Festival leave window.
 */
public class SpringFesLeaveInfo implements Serializable {

    private String employmentOrderNo;
    private String employerName;
    private String startDate;
    private String endDate;

    public String getEmploymentOrderNo() {
        return employmentOrderNo;
    }

    public String getEmployerName() {
        return employerName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
