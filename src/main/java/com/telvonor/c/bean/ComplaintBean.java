/*
 * Holds a complaint's reason, explanation, creation time string and remark, plus the punishments
 * attached to it, all read through getters only.
 */
package com.telvonor.c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A complaint against the user and the punishments it brought.
 */
public class ComplaintBean implements Serializable {

    private String reason;
    private String explains;
    private String createTime;
    private String manageRemark;
    /**
     * Null when no punishment list was supplied, so check before iterating.
     */
    private List<PunishBean> punish;

    public String getReason() {
        return reason;
    }

    public String getExplains() {
        return explains;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getManageRemark() {
        return manageRemark;
    }

    public List<PunishBean> getPunish() {
        return punish;
    }

    /**
     * One punishment: a day count, its text and a time interval string. It is Serializable so that
     * a ComplaintBean holding these can itself be serialized.
     */
    public static class PunishBean implements Serializable {

        private int days;
        private String punishStr;
        private String timeInterval;

        public int getDays() {
            return days;
        }

        public String getPunishStr() {
            return punishStr;
        }

        public String getTimeInterval() {
            return timeInterval;
        }
    }
}
