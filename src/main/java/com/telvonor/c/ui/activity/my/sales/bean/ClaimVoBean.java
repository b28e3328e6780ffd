package com.telvonor.c.ui.activity.my.sales.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A claimed sales order (claimStatus 1/2/3) with its pay nodes.
 */
public class ClaimVoBean implements Serializable {

    private String employmentOrderNo;
    private int claimStatus;
    private String nextPayDate;
    private String cancelReason;
    private String alias;
    private String realName;
    private String avatar;
    private String entryDate;
    private String endDate;
    private String totalAmount;
    private List<NodeListBean> nodeList = new ArrayList<>();

    public String getEmploymentOrderNo() {
        return employmentOrderNo;
    }

    public void setEmploymentOrderNo(String employmentOrderNo) {
        this.employmentOrderNo = employmentOrderNo;
    }

    public int getClaimStatus() {
        return claimStatus;
    }

    public void setClaimStatus(int claimStatus) {
        this.claimStatus = claimStatus;
    }

    public String getNextPayDate() {
        return nextPayDate;
    }

    public void setNextPayDate(String nextPayDate) {
        this.nextPayDate = nextPayDate;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<NodeListBean> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<NodeListBean> nodeList) {
        this.nodeList = nodeList;
    }

    public static class NodeListBean implements Serializable {

        private String salary;
        private String paySalary;
        private String paySalaryTime;

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getPaySalary() {
            return paySalary;
        }

        public void setPaySalary(String paySalary) {
            this.paySalary = paySalary;
        }

        public String getPaySalaryTime() {
            return paySalaryTime;
        }

        public void setPaySalaryTime(String paySalaryTime) {
            this.paySalaryTime = paySalaryTime;
        }
    }
}
