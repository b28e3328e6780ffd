/*
 * Holds the salary and level data that TierSalaryActivity receives from the designer salary
 * request, read and written through plain getters and setters with no checks or conversion. The
 * activity splits the date strings on hyphens and expects three parts. It formats gradeLevelTime
 * as a date, compares auditStatus against 4 and treats levelValue s or S as the top level.
 */
package com.telvonor.c.ui.activity.my.rating;

public class TierSalaryInfo {
    private String createTime;
    private String expectedSalaryLaterDate;
    private String notAdjustDesc;
    /**
     * Passed to DateTimeHelper as text, and sent to the rating screen as the updateTime extra.
     */
    private long gradeLevelTime;

    private String gradeExplainImage;
    /**
     * Shown as-is in the price field. As an int it holds no fractional amount.
     */
    private int expectedSalary;
    /**
     * Year-month-day text that the activity splits on hyphens and shows as the last adjustment
     * date.
     */
    private String expectedSalaryDate;
    /**
     * Free text shown after the yuan sign. The activity's placeholder before any data is 0-0.
     */
    private String expectedSalaryScope;
    /**
     * False blocks salary editing and shows a dialog instead. It is also false before any data
     * arrives.
     */
    private boolean isAdjust;
    private boolean isOrder;
    private String levelDesc;
    private int levelKey;
    /**
     * Checked only against s and S for the top level, shown in the level line and passed to the
     * rating screen.
     */
    private String levelValue;
    /**
     * Values below 4 allow opening the rating screen, and the value is also sent in that screen's
     * extras.
     */
    private int auditStatus;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpectedSalaryLaterDate() {
        return expectedSalaryLaterDate;
    }

    public void setExpectedSalaryLaterDate(String expectedSalaryLaterDate) {
        this.expectedSalaryLaterDate = expectedSalaryLaterDate;
    }

    public String getNotAdjustDesc() {
        return notAdjustDesc;
    }

    public void setNotAdjustDesc(String notAdjustDesc) {
        this.notAdjustDesc = notAdjustDesc;
    }

    public long getGradeLevelTime() {
        return gradeLevelTime;
    }

    public void setGradeLevelTime(long gradeLevelTime) {
        this.gradeLevelTime = gradeLevelTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getGradeExplainImage() {
        return gradeExplainImage;
    }

    public void setGradeExplainImage(String gradeExplainImage) {
        this.gradeExplainImage = gradeExplainImage;
    }

    public int getExpectedSalary() {
        return expectedSalary;
    }

    public void setExpectedSalary(int expectedSalary) {
        this.expectedSalary = expectedSalary;
    }

    public String getExpectedSalaryDate() {
        return expectedSalaryDate;
    }

    public void setExpectedSalaryDate(String expectedSalaryDate) {
        this.expectedSalaryDate = expectedSalaryDate;
    }

    public String getExpectedSalaryScope() {
        return expectedSalaryScope;
    }

    public void setExpectedSalaryScope(String expectedSalaryScope) {
        this.expectedSalaryScope = expectedSalaryScope;
    }

    public boolean isIsAdjust() {
        return isAdjust;
    }

    public void setIsAdjust(boolean adjust) {
        isAdjust = adjust;
    }


    public boolean isIsOrder() {
        return isOrder;
    }

    public void setIsOrder(boolean order) {
        isOrder = order;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public int getLevelKey() {
        return levelKey;
    }

    public void setLevelKey(int levelKey) {
        this.levelKey = levelKey;
    }

    public String getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(String levelValue) {
        this.levelValue = levelValue;
    }
}
