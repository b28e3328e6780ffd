/*
 * Holds one claimed sales order with its list of pay nodes. Amounts and dates are strings, and
 * only claimStatus is numeric. nodeList starts as an empty ArrayList, so an instance created by
 * the constructor returns a non-null list. getNodeList returns the internal list itself, so a
 * caller's changes go straight into the bean.
 */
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
    /**
     * This holds only when the instance is built with the constructor; anything that sets fields
     * directly can still leave nodeList null.
     */
    private List<NodeListBean> nodeList = new ArrayList<>();

    public String getEmploymentOrderNo() {
        return employmentOrderNo;
    }

    public int getClaimStatus() {
        return claimStatus;
    }

    public String getNextPayDate() {
        return nextPayDate;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getAlias() {
        return alias;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<NodeListBean> getNodeList() {
        return nodeList;
    }

    /**
     * Holds one pay node of a claimed order: three read-only strings with no parsing.
     */
    public static class NodeListBean implements Serializable {

        private String salary;
        private String paySalary;
        private String paySalaryTime;

        public String getSalary() {
            return salary;
        }

        public String getPaySalary() {
            return paySalary;
        }

        public String getPaySalaryTime() {
            return paySalaryTime;
        }
    }
}
