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

    /** The request as listed (LeaveBean) with its pictures and creation time. */
    public static class AskForLeaveVoBean extends LeaveBean {

        private String picUrl;
        private String createdTime;

        public String getPicUrl() {
            return picUrl;
        }

        public String getCreatedTime() {
            return createdTime;
        }
    }
}
