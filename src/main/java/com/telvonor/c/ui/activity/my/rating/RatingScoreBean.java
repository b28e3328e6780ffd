/*
 * Holds a read-only pair of strings, an expected salary and a level value, with no setters.
 * Nothing here parses the salary text; callers split it themselves.
 */
package com.telvonor.c.ui.activity.my.rating;

import java.io.Serializable;

/**
 * Rating result: level and salary range "min-max".
 */
public class RatingScoreBean implements Serializable {

    private String expectedSalary;
    private String levelValue;

    public String getExpectedSalary() {
        return expectedSalary;
    }

    public String getLevelValue() {
        return levelValue;
    }
}
