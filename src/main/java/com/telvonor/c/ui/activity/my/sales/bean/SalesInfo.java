/*
 * Holds one sales summary as seven fields, six int values and a list of ClaimVoBean entries, each
 * read and written through its own getter and setter. No field is checked, derived from another or
 * kept in step with the rest.
 */
package com.telvonor.c.ui.activity.my.sales.bean;

import java.util.List;

public class SalesInfo {

    /**
     * Each int field starts at 0 until its setter is called, so an unset value cannot be told
     * apart from a real zero.
     */
    private int upgradePercent;
    private int currentMonthSellAmount;
    private int currentSaleCommission;
    private int difference;
    private int nextSaleCommission;
    private int totalProfit;
    /**
     * Null until setClaimVo is called; the getter hands back the same list reference the setter
     * stored, so changes made through either reference show in both places.
     */
    private List<ClaimVoBean> claimVo;

    public int getUpgradePercent() {
        return upgradePercent;
    }

    public void setUpgradePercent(int upgradePercent) {
        this.upgradePercent = upgradePercent;
    }

    public int getCurrentMonthSellAmount() {
        return currentMonthSellAmount;
    }

    public void setCurrentMonthSellAmount(int currentMonthSellAmount) {
        this.currentMonthSellAmount = currentMonthSellAmount;
    }

    public int getCurrentSaleCommission() {
        return currentSaleCommission;
    }

    public void setCurrentSaleCommission(int currentSaleCommission) {
        this.currentSaleCommission = currentSaleCommission;
    }

    public int getDifference() {
        return difference;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }

    public int getNextSaleCommission() {
        return nextSaleCommission;
    }

    public void setNextSaleCommission(int nextSaleCommission) {
        this.nextSaleCommission = nextSaleCommission;
    }

    public int getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(int totalProfit) {
        this.totalProfit = totalProfit;
    }

    public List<ClaimVoBean> getClaimVo() {
        return claimVo;
    }

    public void setClaimVo(List<ClaimVoBean> claimVo) {
        this.claimVo = claimVo;
    }

}
