package com.telvonor.c.ui.activity.takeleave.bean;

import java.io.Serializable;

/**
 * Detail of a leave or patch request (picUrl is a comma list, createdTime epoch seconds).
 */
public class LeaveDetail implements Serializable {

    private AskForLeaveVoBean askForLeaveVo;

    public AskForLeaveVoBean getAskForLeaveVo() {
        return askForLeaveVo;
    }

    public void setAskForLeaveVo(AskForLeaveVoBean askForLeaveVo) {
        this.askForLeaveVo = askForLeaveVo;
    }

    public static class AskForLeaveVoBean implements Serializable {

        private String id;
        private String type;
        private int status;
        private int isDeductSalary;
        private String employerName;
        private String employeeName;
        private String dayNum;
        private String beginDate;
        private String beginNoon;
        private String endDate;
        private String endNoon;
        private String updateTime;
        private String patchDate;
        private String patchType;
        private String reason;
        private String picUrl;
        private String createdTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsDeductSalary() {
            return isDeductSalary;
        }

        public void setIsDeductSalary(int isDeductSalary) {
            this.isDeductSalary = isDeductSalary;
        }

        public String getEmployerName() {
            return employerName;
        }

        public void setEmployerName(String employerName) {
            this.employerName = employerName;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getDayNum() {
            return dayNum;
        }

        public void setDayNum(String dayNum) {
            this.dayNum = dayNum;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getBeginNoon() {
            return beginNoon;
        }

        public void setBeginNoon(String beginNoon) {
            this.beginNoon = beginNoon;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndNoon() {
            return endNoon;
        }

        public void setEndNoon(String endNoon) {
            this.endNoon = endNoon;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getPatchDate() {
            return patchDate;
        }

        public void setPatchDate(String patchDate) {
            this.patchDate = patchDate;
        }

        public String getPatchType() {
            return patchType;
        }

        public void setPatchType(String patchType) {
            this.patchType = patchType;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }
    }
}
