/*
 * Describes one efficiency category: its title, subtitle and unit, a value, lower and upper
 * bounds, and the value the job seeker set. Unlike the resume beans it does not implement
 * Serializable. No setter checks that efficientValue or jobseekerEfficientValue lies between
 * efficientValueMin and efficientValueMix; each one stores what it is given.
 */
package com.telvonor.c.ui.activity.my.resume.bean;

public class WorkSet {
    private String efficientCategory;  //分类
    private String efficientCategorySubhead;  //分类副标题
    private String efficientUnit;  //单位
    private int efficientValue;
    private int efficientValueMin;  //最小值
    private int efficientValueMix;  //最大值
    /**
     * Kept apart from efficientValue, so the job seeker's own setting and the category's value can
     * differ.
     */
    private int jobseekerEfficientValue;  //自己设置的效能

    public String getEfficientCategorySubhead() {
        return efficientCategorySubhead;
    }

    public void setEfficientCategorySubhead(String efficientCategorySubhead) {
        this.efficientCategorySubhead = efficientCategorySubhead;
    }

    public String getEfficientCategory() {
        return efficientCategory;
    }

    public void setEfficientCategory(String efficientCategory) {
        this.efficientCategory = efficientCategory;
    }

    public String getEfficientUnit() {
        return efficientUnit;
    }

    public void setEfficientUnit(String efficientUnit) {
        this.efficientUnit = efficientUnit;
    }

    public int getEfficientValue() {
        return efficientValue;
    }

    public void setEfficientValue(int efficientValue) {
        this.efficientValue = efficientValue;
    }

    public int getEfficientValueMin() {
        return efficientValueMin;
    }

    public void setEfficientValueMin(int efficientValueMin) {
        this.efficientValueMin = efficientValueMin;
    }

    public int getEfficientValueMix() {
        return efficientValueMix;
    }

    public void setEfficientValueMix(int efficientValueMix) {
        this.efficientValueMix = efficientValueMix;
    }

    public int getJobseekerEfficientValue() {
        return jobseekerEfficientValue;
    }

    public void setJobseekerEfficientValue(int jobseekerEfficientValue) {
        this.jobseekerEfficientValue = jobseekerEfficientValue;
    }
}
