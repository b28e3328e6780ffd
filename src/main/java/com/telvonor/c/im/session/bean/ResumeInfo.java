/*
 * Holds the resume summary fetched by ApiUtil.sendImResume. SendRecruitmentAction turns it into
 * JSON with Gson for a HeadResumeAttachment, so each field name doubles as a JSON key. It is a
 * plain value holder with no validation, and its getters return stored values unchanged.
 */
package com.telvonor.c.im.session.bean;

import java.util.List;

public class ResumeInfo {

    private String resumeId;
    private String workYears;
    /**
     * workYears is text and workYearNum an int; they are set separately, and nothing keeps them in
     * step.
     */
    private int workYearNum;
    private String salary;
    private String alias;
    private int gender;
    /**
     * birthday is a long and age an int, so both read 0 when unset and Gson always writes them,
     * unlike the Object-typed pair in PostResumeInfo, which drop out when null.
     */
    private long birthday;
    private int age;
    private int isCertification;
    /**
     * Kept alongside salary as a separate String; nothing here derives one from the other.
     */
    private String expectedSalary;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Null until set; the getter returns this very list, so changes made through it alter this
     * object.
     */
    private List<JobseekerPurposePositionVosBean> jobseekerPurposePositionVos;

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getWorkYears() {
        return workYears;
    }

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }

    public int getWorkYearNum() {
        return workYearNum;
    }

    public void setWorkYearNum(int workYearNum) {
        this.workYearNum = workYearNum;
    }

    public String getExpectedSalary() {
        return expectedSalary;
    }

    public void setExpectedSalary(String expectedSalary) {
        this.expectedSalary = expectedSalary;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIsCertification() {
        return isCertification;
    }

    public void setIsCertification(int isCertification) {
        this.isCertification = isCertification;
    }

    public List<JobseekerPurposePositionVosBean> getJobseekerPurposePositionVos() {
        return jobseekerPurposePositionVos;
    }

    public void setJobseekerPurposePositionVos(List<JobseekerPurposePositionVosBean> jobseekerPurposePositionVos) {
        this.jobseekerPurposePositionVos = jobseekerPurposePositionVos;
    }

    /**
     * Same shape as the nested bean in PostResumeInfo minus its Object list field, but a distinct
     * type, so the two cannot be swapped without conversion.
     */
    public static class JobseekerPurposePositionVosBean {

        /**
         * id and mySkilledId are Strings while purposePositionId is an int, so an unset
         * purposePositionId reads 0 and the others read null.
         */
        private String id;
        private String purposePosition;
        private int purposePositionId;
        private String purposePositionString;
        private String mySkilled;
        private String mySkilledId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPurposePosition() {
            return purposePosition;
        }

        public void setPurposePosition(String purposePosition) {
            this.purposePosition = purposePosition;
        }

        public int getPurposePositionId() {
            return purposePositionId;
        }

        public void setPurposePositionId(int purposePositionId) {
            this.purposePositionId = purposePositionId;
        }

        public String getPurposePositionString() {
            return purposePositionString;
        }

        public void setPurposePositionString(String purposePositionString) {
            this.purposePositionString = purposePositionString;
        }

        public String getMySkilled() {
            return mySkilled;
        }

        public void setMySkilled(String mySkilled) {
            this.mySkilled = mySkilled;
        }

        public String getMySkilledId() {
            return mySkilledId;
        }

        public void setMySkilledId(String mySkilledId) {
            this.mySkilledId = mySkilledId;
        }
    }
}
