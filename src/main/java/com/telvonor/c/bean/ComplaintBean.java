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
    private List<PunishBean> punish;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getManageRemark() {
        return manageRemark;
    }

    public void setManageRemark(String manageRemark) {
        this.manageRemark = manageRemark;
    }

    public List<PunishBean> getPunish() {
        return punish;
    }

    public void setPunish(List<PunishBean> punish) {
        this.punish = punish;
    }

    public static class PunishBean implements Serializable {

        private int days;
        private String punishStr;
        private String timeInterval;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getPunishStr() {
            return punishStr;
        }

        public void setPunishStr(String punishStr) {
            this.punishStr = punishStr;
        }

        public String getTimeInterval() {
            return timeInterval;
        }

        public void setTimeInterval(String timeInterval) {
            this.timeInterval = timeInterval;
        }
    }
}
