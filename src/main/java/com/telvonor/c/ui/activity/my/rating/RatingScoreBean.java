package com.telvonor.c.ui.activity.my.rating;

import java.io.Serializable;

/**
 * Rating result: level and salary range "min-max".
 */
public class RatingScoreBean implements Serializable {

    private String expectedSalary;
    private String levelValue;
    private String level;

    public String getExpectedSalary() {
        return expectedSalary;
    }

    public void setExpectedSalary(String expectedSalary) {
        this.expectedSalary = expectedSalary;
    }

    public String getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(String levelValue) {
        this.levelValue = levelValue;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
