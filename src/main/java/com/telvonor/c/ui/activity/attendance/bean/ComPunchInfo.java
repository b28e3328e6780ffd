/*
 * Holds today's punch state for one employment. The outer bean holds the working hours. The nested
 * detail holds one record for clocking on and one for clocking off, each with time, status and
 * address.
 */
package com.telvonor.c.ui.activity.attendance.bean;

import java.io.Serializable;

/**
 * Punch state of one employment for today.
 */
public class ComPunchInfo implements Serializable {

    private String workStartTime;
    private String workEndTime;
    /**
     * May be null when absent, and so may either record inside it, so readers must check each
     * level.
     */
    private DetailVoBean detailVo;

    public String getWorkStartTime() {
        return workStartTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public DetailVoBean getDetailVo() {
        return detailVo;
    }

    /**
     * Each nested class implements Serializable so the whole object can be serialized together.
     */
    public static class DetailVoBean implements Serializable {

        private OnWorkBean onWork;
        private OffWorkBean offWork;

        public OnWorkBean getOnWork() {
            return onWork;
        }

        public OffWorkBean getOffWork() {
            return offWork;
        }

        /**
         * OnWorkBean and OffWorkBean have the same fields but are separate types, so they cannot
         * be used interchangeably.
         */
        public static class OnWorkBean implements Serializable {

            private String clockTime;
            /**
             * An int status reads as 0 when absent.
             */
            private int status;
            private String address;

            public String getClockTime() {
                return clockTime;
            }

            public int getStatus() {
                return status;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class OffWorkBean implements Serializable {

            private String clockTime;
            private int status;
            private String address;

            public String getClockTime() {
                return clockTime;
            }

            public int getStatus() {
                return status;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
