/*
 * Stores one record's values as mutable fields behind paired getters and setters, covering a
 * recruiting post (type, description, requirements, salary, days off, hours, websites), the
 * poster's company and profile, several int flags and two date strings. Nothing is validated,
 * converted or derived: each getter returns exactly what the matching setter last stored, and
 * unset fields stay null for text and 0 for numbers.
 */
package com.telvonor.c.ui.activity.my.collection;

/**
 * Carries no logic, so any empty text, null or odd code passes through unchanged and must be
 * handled by whoever reads it.
 */
public class CollectionRBean {

    /**
     * Both identifiers are kept as text, so leading zeros or non-numeric ids survive, and
     * comparing them needs equals rather than ==.
     */
    private String id;
    private String userId;
    private String recruitPost;
    /**
     * The code and its description are separate fields with no link between them, so setting one
     * never updates the other.
     */
    private String positionType;
    private String positionTypeDesc;
    private String expectStyle;
    private String jobDescriptionDesc;
    private String sufferRequire;
    private String educationRequire;
    /**
     * Stored as a single string, so any low and high bounds inside it are not parsed or checked
     * here.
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
     * An int field cannot hold null, so a value that was never set and a real 0 both read back as
     * 0.
     */
    private int sendState;
    private String anonymityName;
    /**
     * Like the other int flags here, this has no range check; any int set is returned as is.
     */
    private int isReceiveMessage;
    private int isCloseRecruit;
    private String realname;
    private int gender;
    /**
     * Both dates are plain strings, so any parsing, time zone or format handling happens where
     * they are read.
     */
    private String sendCreateDate;
    private String collectCreateDate;
    private int isRead;
    /**
     * Another int with default 0; a missing value is indistinguishable from a sent 0.
     */
    private int employType;

    public int getEmployType() {
        return employType;
    }

    public void setEmployType(int employType) {
        this.employType = employType;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getSendCreateDate() {
        return sendCreateDate;
    }

    public void setSendCreateDate(String sendCreateDate) {
        this.sendCreateDate = sendCreateDate;
    }

    public String getCollectCreateDate() {
        return collectCreateDate;
    }

    public void setCollectCreateDate(String collectCreateDate) {
        this.collectCreateDate = collectCreateDate;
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

    public int getIsCloseRecruit() {
        return isCloseRecruit;
    }

    public void setIsCloseRecruit(int isCloseRecruit) {
        this.isCloseRecruit = isCloseRecruit;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Returns the raw int code; any mapping to display text happens outside this class, and an
     * unset value reads as 0.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
