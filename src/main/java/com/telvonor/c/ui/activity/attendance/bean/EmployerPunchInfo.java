package com.telvonor.c.ui.activity.attendance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Today's attendance of each employment the user has.
 */
public class EmployerPunchInfo implements Serializable {

    private List<AttendListBean> attendList;

    public List<AttendListBean> getAttendList() {
        return attendList;
    }

    public void setAttendList(List<AttendListBean> attendList) {
        this.attendList = attendList;
    }

    public static class AttendListBean implements Serializable {

        private String employmentOrderNo;
        private String employerName;
        private String avatar;
        private String workStartTime;
        private String workEndTime;
        private String workingDate;
        private boolean workingDay;
        private int attendDeduct;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public boolean isWorkingDay() {
            return workingDay;
        }

        public void setWorkingDay(boolean workingDay) {
            this.workingDay = workingDay;
        }

        public int getAttendDeduct() {
            return attendDeduct;
        }

        public void setAttendDeduct(int attendDeduct) {
            this.attendDeduct = attendDeduct;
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
}
