/*
 * Holds replacement-punch data: two counters, start and end dates, order and user ids, a period
 * id, and a list of punch entries. PatchResultBean pairs a date with an onOff code and implements
 * IPickerViewData, so a picker can show each entry as the text built in getPickerViewText.
 */
package com.telvonor.c.ui.activity.attendance.replacepunch.data;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A plain bean whose setters store values without any checks.
 */
public class ReplaceTimes {

    private int totalTimes;
    private String entryDate;
    private String endDate;
    private String employmentOrderNo;
    private String employerUserId;
    private String employeeUserId;
    private String employmentOrderId;
    /**
     * totalTimes and patchTimes are ints, so each reads as 0 when it was never set.
     */
    private int patchTimes;
    private String periodId;
    /**
     * The setter stores the given list reference and the getter returns that same list, which is
     * null until it is set.
     */
    private List<PatchResultBean> patchResult;

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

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

    public String getEmploymentOrderNo() {
        return employmentOrderNo;
    }

    public void setEmploymentOrderNo(String employmentOrderNo) {
        this.employmentOrderNo = employmentOrderNo;
    }

    public String getEmployerUserId() {
        return employerUserId;
    }

    public void setEmployerUserId(String employerUserId) {
        this.employerUserId = employerUserId;
    }

    public String getEmployeeUserId() {
        return employeeUserId;
    }

    public void setEmployeeUserId(String employeeUserId) {
        this.employeeUserId = employeeUserId;
    }

    public String getEmploymentOrderId() {
        return employmentOrderId;
    }

    public void setEmploymentOrderId(String employmentOrderId) {
        this.employmentOrderId = employmentOrderId;
    }

    public int getPatchTimes() {
        return patchTimes;
    }

    public void setPatchTimes(int patchTimes) {
        this.patchTimes = patchTimes;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public List<PatchResultBean> getPatchResult() {
        return patchResult;
    }

    public void setPatchResult(List<PatchResultBean> patchResult) {
        this.patchResult = patchResult;
    }

    public static class PatchResultBean implements IPickerViewData {
        /**
         * onOff: 1 = clock-in, 2 = clock-out
         */

        private String date;
        private int onOff;

        /**
         * The constructor does no checks, but a null date would make getPickerViewText throw at
         * date.contains.
         */
        public PatchResultBean(String date, int onOff) {
            this.date = date;
            this.onOff = onOff;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getOnOff() {
            return onOff;
        }

        public void setOnOff(int onOff) {
            this.onOff = onOff;
        }

        @Override
        public String getPickerViewText() {
            // Stays empty when onOff is neither 1 nor 2, so such entries show a blank label.
            String tip = "";
            String d = date;
            // A date with no dash is used unchanged; for a dashed date, a form like AAAA-BB-CC
            // splits into three parts and becomes AAAA年BB月CC日.
            if (date.contains("-")) {
                String[] split = date.split("-");
                if (split.length == 3) {
                    d = split[0] + "年" + split[1] + "月" + split[2] + "日";
                } else {
                    // Any dash count other than two clears the date, so the label becomes just the
                    // suffix with a leading space.
                    d = "";
                }
            }
            if (onOff == 1) {
                tip = d + " 上班卡";
            } else if (onOff == 2) {
                tip = d + " 下班卡";
            }
            return tip;
        }
    }
}
