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

    public void setEmploymentOrderNo(String employmentOrderNo) {
        this.employmentOrderNo = employmentOrderNo;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public String getChooseEndDate() {
        return chooseEndDate;
    }

    public void setChooseEndDate(String chooseEndDate) {
        this.chooseEndDate = chooseEndDate;
    }

    public CanLeaveInfo() {
    }

    public CanLeaveInfo(String employmentOrderNo, String employerName, String workStartTime, String workEndTime) {
        this.employmentOrderNo = employmentOrderNo;
        this.employerName = employerName;
        this.workStartTime = workStartTime;
        this.workEndTime = workEndTime;
    }

    @Override
    public String getPickerViewText() {
        return employerName;
    }
}
