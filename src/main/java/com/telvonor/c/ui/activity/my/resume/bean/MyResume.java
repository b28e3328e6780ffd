/*
 * A serializable bean for a job seeker's resume. It holds profile fields, contact fields and
 * efficiency fields, plus three lists: job expectations as ExpectationBean, education entries and
 * work entries. Several facts are kept twice, once as display text and once as a number, for
 * example residential with residentialCode, education with educationId, workYears with
 * workYearsNum, and salaryRange with expectedSalary. Nothing keeps each pair in step, so a caller
 * that changes one must set the other itself. Getters return their fields as stored.
 */
package com.telvonor.c.ui.activity.my.resume.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的简历
 */
public class MyResume implements Serializable {

    /**
     * An int flag, not a boolean, so it reads back as whatever number was set, 0 by default.
     */
    private int isSetEfficiency;  //是否设置个人效能

    public int getIsSetEfficiency() {
        return isSetEfficiency;
    }

    public void setIsSetEfficiency(int isSetEfficiency) {
        this.isSetEfficiency = isSetEfficiency;
    }

    public String getWorkEfficiency() {
        return workEfficiency;
    }

    public void setWorkEfficiency(String workEfficiency) {
        this.workEfficiency = workEfficiency;
    }

    private String workEfficiency;  //服务效能

    public String getSalaryRange() {
        return salaryRange;
    }

    public void setSalaryRange(String salaryRange) {
        this.salaryRange = salaryRange;
    }

    private String salaryRange; //期望薪资

    public int getResidentialCode() {
        return residentialCode;
    }

    public void setResidentialCode(int residentialCode) {
        this.residentialCode = residentialCode;
    }

    private int residentialCode; //所在省份
    private int gender;
    private String residential;
    private int isCertification;

    private String qq;
    private String mailAccount;
    /**
     * Stays null until setListJobseekerPurposePositionVo is called; nothing here makes an empty
     * list.
     */
    private List<ExpectationBean> listJobseekerPurposePositionVo;

    /**
     * Returns the int field boxed as an Integer but typed as Object, while the setter below takes
     * a plain int, so a caller must cast the result to read it as a number.
     */
    public Object getLevelKey() {
        return levelKey;
    }

    public void setLevelKey(int levelKey) {
        this.levelKey = levelKey;
    }

    private int levelKey;
    private String realname;
    private String birthday;
    private String phone;
    private String avatar;
    private String workYears;
    private String alias;
    /**
     * The int fields here default to 0 when never set, so 0 cannot be told apart from "not
     * provided".
     */
    private int age;  //年龄
    private String education;  //学历
    private int educationId;  //学历id
    private int workStatus;  //工作状态

    public String getArtWorkUrl() {
        return artWorkUrl;
    }

    public void setArtWorkUrl(String artWorkUrl) {
        this.artWorkUrl = artWorkUrl;
    }

    private String artWorkUrl;  //作品

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    private String tags;  //作品标签
    private String introduce;  //作品简介
    /**
     * A boxed Long, unlike the int fields, so it can be null; unboxing a null result into a long
     * throws NullPointerException.
     */
    private Long expectedSalary;  //期望薪资
    /**
     * The numeric form of workYears, with no conversion between the two done here.
     */
    private int workYearsNum;

    public List<EduBean> getListJobseekerEducationVo() {
        return listJobseekerEducationVo;
    }

    public void setListJobseekerEducationVo(List<EduBean> listJobseekerEducationVo) {
        this.listJobseekerEducationVo = listJobseekerEducationVo;
    }

    /**
     * Education entries; null until set, like the other two lists.
     */
    private List<EduBean> listJobseekerEducationVo;

    public List<WorkBean> getListJobseekerResumeVo() {
        return listJobseekerResumeVo;
    }

    public void setListJobseekerResumeVo(List<WorkBean> listJobseekerResumeVo) {
        this.listJobseekerResumeVo = listJobseekerResumeVo;
    }

    /**
     * Work entries; null until set.
     */
    private List<WorkBean> listJobseekerResumeVo;


    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getWorkYears() {
        return workYears;
    }

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }

    public int getWorkYearsNum() {
        return workYearsNum;
    }

    public void setWorkYearsNum(int workYearsNum) {
        this.workYearsNum = workYearsNum;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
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

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIsCertification() {
        return isCertification;
    }

    public void setIsCertification(int isCertification) {
        this.isCertification = isCertification;
    }

    public Long getExpectedSalary() {
        return expectedSalary;
    }

    public void setExpectedSalary(Long expectedSalary) {
        this.expectedSalary = expectedSalary;
    }

    public String getResidential() {
        return residential;
    }

    public void setResidential(String residential) {
        this.residential = residential;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMailAccount() {
        return mailAccount;
    }

    public void setMailAccount(String mailAccount) {
        this.mailAccount = mailAccount;
    }

    public List<ExpectationBean> getListJobseekerPurposePositionVo() {
        return listJobseekerPurposePositionVo;
    }

    public void setListJobseekerPurposePositionVo(List<ExpectationBean> listJobseekerPurposePositionVo) {
        this.listJobseekerPurposePositionVo = listJobseekerPurposePositionVo;
    }
}
