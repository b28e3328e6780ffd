package com.telvonor.c.ui.activity.attendance.bean;

import java.io.Serializable;

/**
 * Punch state of one employment for today.
 */
public class ComPunchInfo implements Serializable {

    private String employmentOrderNo;
    private String employerName;
    private String workStartTime;
    private String workEndTime;
    private String workingDate;
    private DetailVoBean detailVo;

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

    public String getWorkingDate() {
        return workingDate;
    }

    public void setWorkingDate(String workingDate) {
        this.workingDate = workingDate;
    }

    public DetailVoBean getDetailVo() {
        return detailVo;
    }

    public void setDetailVo(DetailVoBean detailVo) {
        this.detailVo = detailVo;
    }

    public static class DetailVoBean implements Serializable {

        private OnWorkBean onWork;
        private OffWorkBean offWork;

        public OnWorkBean getOnWork() {
            return onWork;
        }

        public void setOnWork(OnWorkBean onWork) {
            this.onWork = onWork;
        }

        public OffWorkBean getOffWork() {
            return offWork;
        }

        public void setOffWork(OffWorkBean offWork) {
            this.offWork = offWork;
        }

        public static class OnWorkBean implements Serializable {

            private String clockTime;
            private int status;
            private String address;

            public String getClockTime() {
                return clockTime;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        public static class OffWorkBean implements Serializable {

            private String clockTime;
            private int status;
            private String address;

            public String getClockTime() {
                return clockTime;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
