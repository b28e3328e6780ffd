/*
 * Holds one employment that the user can pick when asking for leave. Through IPickerViewData, the
 * picker shows whatever getPickerViewText returns, which is employerName. The four-argument
 * constructor leaves chooseEndDate null, and the no-argument one leaves every field null.
 */
package com.telvonor.c.ui.activity.takeleave.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.io.Serializable;

/**
 * An employment the user may ask leave for; shown by employer name in pickers.
 */
public class CanLeaveInfo implements Serializable, IPickerViewData {

    private String employmentOrderNo;
    private String employerName;
    private String workStartTime;
    private String workEndTime;
    private String chooseEndDate;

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

    public String getChooseEndDate() {
        return chooseEndDate;
    }

    public CanLeaveInfo() {
    }

    /**
     * chooseEndDate has no constructor argument or setter, so it stays null on objects built here.
     */
    public CanLeaveInfo(String employmentOrderNo, String employerName, String workStartTime, String workEndTime) {
        this.employmentOrderNo = employmentOrderNo;
        this.employerName = employerName;
        this.workStartTime = workStartTime;
        this.workEndTime = workEndTime;
    }

    @Override
    public String getPickerViewText() {
        // A null employerName gives the picker null text for this row.
        return employerName;
    }
}
