/*
 * Holds one work-experience entry of a resume. equals and hashCode cover storeName, career, the
 * two dates and workDesc, but not id. Two entries that differ only by id therefore compare equal.
 * The fields are mutable, so an instance must not be changed while it is stored in a hash-based
 * collection.
 */
package com.telvonor.c.ui.activity.my.resume.bean;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.Arrays;

/**
 * A work experience entry of the resume (equal when the form fields are equal).
 */
public class WorkBean implements Serializable {

    private String id;
    private String storeName;
    private String career;
    private String beginDate;
    private String endDate;
    private String workDesc;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public void setWorkDesc(String workDesc) {
        this.workDesc = workDesc;
    }

    public WorkBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WorkBean)) {
            return false;
        }
        WorkBean that = (WorkBean) o;
        // Nulls on both sides count as equal, and null against an empty string counts as
        // different.
        return TextUtils.equals(storeName, that.storeName) &&
            TextUtils.equals(career, that.career) &&
            TextUtils.equals(beginDate, that.beginDate) &&
            TextUtils.equals(endDate, that.endDate) &&
            TextUtils.equals(workDesc, that.workDesc);
    }
    
    @Override
    public int hashCode() {
        // The hash uses the same five fields, in the same order, that equals compares.
        return Arrays.hashCode(new Object[]{storeName, career, beginDate, endDate, workDesc});
    }
}
