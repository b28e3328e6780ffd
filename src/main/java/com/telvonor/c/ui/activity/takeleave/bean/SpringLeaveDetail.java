package com.telvonor.c.ui.activity.takeleave.bean;


/**
 * Detail of a Spring Festival leave request (createdTime in ms).
 */
public class SpringLeaveDetail extends SpringLeaveBean {

    private String reason;
    private String createdTime;

    public String getReason() {
        return reason;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
