/*
 * Holds today's attendance for each of the user's employments, as a list of beans. Each bean
 * carries employer details, working hours and date, whether it is a working day, a deduction
 * count, and clock-on and clock-off records.
 */
package com.telvonor.c.ui.activity.attendance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Today's attendance of each employment the user has.
 */
public class EmployerPunchInfo implements Serializable {

    /**
     * Null until filled from outside, since there is no setter or constructor.
     */
    private List<AttendListBean> attendList;

    public List<AttendListBean> getAttendList() {
        return attendList;
    }

    public static class AttendListBean implements Serializable {

        private String employmentOrderNo;
        private String employerName;
        private String avatar;
        private String workStartTime;
        private String workEndTime;
        private String workingDate;
        /**
         * Reads as false when absent.
         */
        private boolean workingDay;
        /**
         * An int, so absent reads as 0.
         */
        private int attendDeduct;
        private DetailVoBean detailVo;

        public String getEmploymentOrderNo() {
            return employmentOrderNo;
        }

        public String getEmployerName() {
            return employerName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getWorkStartTime() {
            return workStartTime;
        }

        public String getWorkEndTime() {
            return workEndTime;
        }

        public String getWorkingDate() {
            return workingDate;
        }

        public boolean isWorkingDay() {
            return workingDay;
        }

        public int getAttendDeduct() {
            return attendDeduct;
        }

        public DetailVoBean getDetailVo() {
            return detailVo;
        }

        /**
         * A separate type from ComPunchInfo's detail bean, and its records carry no address.
         */
        public static class DetailVoBean implements Serializable {

            /**
             * Either record may be null when no punch was sent, so readers must check before
             * calling its getters.
             */
            private OnWorkBean onWork;
            private OffWorkBean offWork;

            public OnWorkBean getOnWork() {
                return onWork;
            }

            public OffWorkBean getOffWork() {
                return offWork;
            }

            public static class OnWorkBean implements Serializable {

                private String clockTime;
                /**
                 * An int status reads as 0 when absent.
                 */
                private int status;

                public String getClockTime() {
                    return clockTime;
                }

                public int getStatus() {
                    return status;
                }
            }

            public static class OffWorkBean implements Serializable {

                private String clockTime;
                private int status;

                public String getClockTime() {
                    return clockTime;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
