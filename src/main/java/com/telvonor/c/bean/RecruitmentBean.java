/*
 * Data holder for one recruitment posting and its poster: ids, post and position type with
 * description, requirements, salary range, days off and working time, website and company details,
 * avatar and an anonymity name, plus three int fields. It has no logic beyond getters and setters,
 * so any field left unset reads as null for strings and 0 for ints.
 */
package com.telvonor.c.bean;

public class RecruitmentBean {


    /**
     * id and userId are separate strings; nothing here links or checks them, and either may be
     * null.
     */
    private String id;
    private String userId;
    private String recruitPost;
    /**
     * positionType and positionTypeDesc are stored separately, so a caller that changes one must
     * also set the other to keep them matching.
     */
    private String positionType;
    private String positionTypeDesc;
    private String expectStyle;
    /**
     * Free text held as given; no length limit is enforced here.
     */
    private String jobDescriptionDesc;
    private String sufferRequire;
    private String educationRequire;
    /**
     * Kept as a String, so any range format is stored as given, without parsing or checks.
     */
    private String salaryRange;
    private String dayOffType;
    private String workingTime;
    private String companyWebsiteName;
    private String referenceWebsite;
    private String myWebsitePosition;
    private String companyName;
    private String position;
    private String avatar;
    /**
     * Primitive int, so an unset employType reads 0 and cannot be told apart from an explicit 0;
     * the same applies to sendState and isReceiveMessage.
     */
    private int employType;
    private int sendState;
    /**
     * Stored alongside companyName and avatar, with no rule here choosing which one is shown.
     */
    private String anonymityName;
    /**
     * An int rather than a boolean; because the getter is getIsReceiveMessage, getter-based
     * mappers see a property named isReceiveMessage, the same as the field name.
     */
    private int isReceiveMessage;

    public int getEmployType() {
        return employType;
    }

    public void setEmployType(int employType) {
        this.employType = employType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRecruitPost() {
        return recruitPost;
    }

    public void setRecruitPost(String recruitPost) {
        this.recruitPost = recruitPost;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getPositionTypeDesc() {
        return positionTypeDesc;
    }

    public void setPositionTypeDesc(String positionTypeDesc) {
        this.positionTypeDesc = positionTypeDesc;
    }

    public String getExpectStyle() {
        return expectStyle;
    }

    public void setExpectStyle(String expectStyle) {
        this.expectStyle = expectStyle;
    }

    public String getJobDescriptionDesc() {
        return jobDescriptionDesc;
    }

    public void setJobDescriptionDesc(String jobDescriptionDesc) {
        this.jobDescriptionDesc = jobDescriptionDesc;
    }

    public String getSufferRequire() {
        return sufferRequire;
    }

    public void setSufferRequire(String sufferRequire) {
        this.sufferRequire = sufferRequire;
    }

    public String getEducationRequire() {
        return educationRequire;
    }

    public void setEducationRequire(String educationRequire) {
        this.educationRequire = educationRequire;
    }

    public String getSalaryRange() {
        return salaryRange;
    }

    public void setSalaryRange(String salaryRange) {
        this.salaryRange = salaryRange;
    }

    public String getDayOffType() {
        return dayOffType;
    }

    public void setDayOffType(String dayOffType) {
        this.dayOffType = dayOffType;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }

    public String getCompanyWebsiteName() {
        return companyWebsiteName;
    }

    public void setCompanyWebsiteName(String companyWebsiteName) {
        this.companyWebsiteName = companyWebsiteName;
    }

    public String getReferenceWebsite() {
        return referenceWebsite;
    }

    public void setReferenceWebsite(String referenceWebsite) {
        this.referenceWebsite = referenceWebsite;
    }

    public String getMyWebsitePosition() {
        return myWebsitePosition;
    }

    public void setMyWebsitePosition(String myWebsitePosition) {
        this.myWebsitePosition = myWebsitePosition;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the stored int unchanged; no range of allowed values is checked on set.
     */
    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getAnonymityName() {
        return anonymityName;
    }

    public void setAnonymityName(String anonymityName) {
        this.anonymityName = anonymityName;
    }

    public int getIsReceiveMessage() {
        return isReceiveMessage;
    }

    public void setIsReceiveMessage(int isReceiveMessage) {
        this.isReceiveMessage = isReceiveMessage;
    }
}
