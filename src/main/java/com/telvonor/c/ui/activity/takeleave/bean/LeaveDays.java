/*
 * Plain data holder for a leave-day count, a remaining-day count and a list of rest-day strings,
 * each read and written through a getter and setter with no checks.
 */
package com.telvonor.c.ui.activity.takeleave.bean;

import java.util.List;

public class LeaveDays {

    private double days;
    private double surplusDays;
    private List<String> restDays;

    public double getDays() {
        return days;
    }

    public void setDays(double days) {
        this.days = days;
    }

    public double getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(double surplusDays) {
        this.surplusDays = surplusDays;
    }

    public List<String> getRestDays() {
        return restDays;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getRestDays.
     */
    public void setRestDays(List<String> restDays) {
        this.restDays = restDays;
    }
}
