/*
 * Holds a read-only int status code, an int uploadTime and a reason string. A missing value reads
 * back as 0 or null.
 */
package com.telvonor.c.ui.activity.my.rating;

import java.io.Serializable;

/**
 * State of the user's rating request (status 0-4).
 */
public class RatingStateBean implements Serializable {

    private int status;
    private int uploadTime;
    private String reason;

    public int getStatus() {
        return status;
    }

    public int getUploadTime() {
        return uploadTime;
    }

    public String getReason() {
        return reason;
    }
}
