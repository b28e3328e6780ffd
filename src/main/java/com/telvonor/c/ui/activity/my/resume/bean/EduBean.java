/*
 * Holds one education entry of a resume. equals and hashCode use the same five text fields and
 * leave out id and educationId. So two entries with different ids but identical text compare
 * equal, and changing only the id does not change the hash. The five fields are mutable, so
 * changing one while the bean sits in a hash-based collection makes it impossible to find there.
 */
package com.telvonor.c.ui.activity.my.resume.bean;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.Arrays;

/**
 * An education entry of the resume (equal when the form fields are equal).
 */
public class EduBean implements Serializable {

    private String id;
    private String schoolName;
    private String specialty;
    private String education;
    /**
     * educationId has no setter and is not part of equality, so setEducation changes the text
     * without touching this id.
     */
    private int educationId;
    private String startDate;
    private String endDate;

    public String getId() {
        return id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public int getEducationId() {
        return educationId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public EduBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EduBean)) {
            return false;
        }
        EduBean that = (EduBean) o;
        // TextUtils.equals treats two nulls as equal, so two blank forms compare equal.
        return TextUtils.equals(schoolName, that.schoolName) &&
            TextUtils.equals(specialty, that.specialty) &&
            TextUtils.equals(education, that.education) &&
            TextUtils.equals(startDate, that.startDate) &&
            TextUtils.equals(endDate, that.endDate);
    }
    
    @Override
    public int hashCode() {
        // Arrays.hashCode accepts null elements and hashes the same fields equals compares, so
        // equal beans give equal hashes.
        return Arrays.hashCode(new Object[]{schoolName, specialty, education, startDate, endDate});
    }
}
