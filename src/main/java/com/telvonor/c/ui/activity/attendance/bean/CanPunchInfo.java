/*
 * Holds the employments the user may punch for now, as a serializable data holder with getters
 * only.
 */
package com.telvonor.c.ui.activity.attendance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Employments the user may punch for now.
 */
public class CanPunchInfo implements Serializable {

    /**
     * Has no setter or constructor, so it stays null unless filled reflectively. Callers should
     * expect null as well as an empty list.
     */
    private List<EmployerInfoVoListBean> employerInfoVoList;

    public List<EmployerInfoVoListBean> getEmployerInfoVoList() {
        return employerInfoVoList;
    }

    /**
     * Must be Serializable itself for the outer object to serialize, since its instances sit in
     * the list field.
     */
    public static class EmployerInfoVoListBean implements Serializable {

        private String employmentOrderNo;
        private String employerName;
        /**
         * Start and end times are kept as raw strings and never parsed here.
         */
        private String workStartTime;
        private String workEndTime;

        public String getEmploymentOrderNo() {
            return employmentOrderNo;
        }

        public String getEmployerName() {
            return employerName;
        }

        public String getWorkStartTime() {
            return workStartTime;
        }

        public String getWorkEndTime() {
            return workEndTime;
        }
    }
}
