/*
 * Holds a resume summary returned by ApiUtil.postResume. SendResumeAction serializes the whole
 * object with Gson into a PostResumeAttachment, so the field names form that message's JSON keys.
 * It only stores values, with no checks or derived fields: each getter returns exactly what was
 * set. The nested JobseekerPurposePositionVosBean type describes the entries of its list field.
 */
package com.telvonor.c.im.session.bean;

import java.util.List;

public class PostResumeInfo {

    /**
     * Present here but not in ResumeInfo, as are levelValue, worksNumber, isDeposit and postTime.
     */
    private String sendId;
    private String resumeId;
    /**
     * workYears is text while workYearNum is an int; both are set independently, and nothing keeps
     * one in step with the other.
     */
    private String workYears;
    private int workYearNum;
    private String expectedSalary;
    private String salary;
    private String alias;

    /**
     * Primitive ints such as gender, isCertification, worksNumber and isDeposit read 0 when never
     * set and are always written by Gson, so a 0 cannot be told apart from a missing value.
     */
    private int gender;
    /**
     * Typed Object, unlike the long birthday and int age in ResumeInfo, so any value set is kept
     * as it is; Gson writes it by its runtime type and omits it when null.
     */
    private Object birthday;
    private Object age;
    private int isCertification;
    private String levelValue;
    private int worksNumber;
    private String avatar;
    private int isDeposit;
    private String postTime;
    /**
     * Null until set; the getter hands back this same list, not a copy, so edits made through it
     * change this object.
     */
    private List<JobseekerPurposePositionVosBean> jobseekerPurposePositionVos;

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public Object getAge() {
        return age;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public int getIsCertification() {
        return isCertification;
    }

    public void setIsCertification(int isCertification) {
        this.isCertification = isCertification;
    }

    public String getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(String levelValue) {
        this.levelValue = levelValue;
    }

    public int getWorksNumber() {
        return worksNumber;
    }

    public void setWorksNumber(int worksNumber) {
        this.worksNumber = worksNumber;
    }

    public int getIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(int isDeposit) {
        this.isDeposit = isDeposit;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public List<JobseekerPurposePositionVosBean> getJobseekerPurposePositionVos() {
        return jobseekerPurposePositionVos;
    }

    public void setJobseekerPurposePositionVos(List<JobseekerPurposePositionVosBean> jobseekerPurposePositionVos) {
        this.jobseekerPurposePositionVos = jobseekerPurposePositionVos;
    }

    /**
     * A separate class from ResumeInfo.JobseekerPurposePositionVosBean despite the same name, so
     * lists of one cannot be assigned to the other; this one adds the Object list field.
     */
    public static class JobseekerPurposePositionVosBean {

        private String id;
        private String purposePosition;
        private int purposePositionId;
        private String purposePositionString;
        private String mySkilled;
        private String mySkilledId;
        /**
         * Typed Object, so its contents keep whatever form they were set in.
         */
        private Object list;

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

        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }
    }
}
