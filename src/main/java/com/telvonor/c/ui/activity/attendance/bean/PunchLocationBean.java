/*
 * Holds the punch place chosen by the user, with an address and two coordinates, as a serializable
 * bean.
 */
package com.telvonor.c.ui.activity.attendance.bean;

import java.io.Serializable;

/**
 * The punch place chosen by the user (xcoordinate = longitude, ycoordinate = latitude).
 */
public class PunchLocationBean implements Serializable {

    /**
     * Defaults to false. isIsSet reads it.
     */
    private boolean isSet;
    private String address;
    private double xcoordinate;
    private double ycoordinate;

    public boolean isIsSet() {
        return isSet;
    }

    public String getAddress() {
        return address;
    }

    public double getXcoordinate() {
        return xcoordinate;
    }

    public double getYcoordinate() {
        return ycoordinate;
    }

    /**
     * Leaves isSet false, address null and both coordinates 0.0.
     */
    public PunchLocationBean() {
    }

    /**
     * The order is flag, address, then x before y, so longitude comes before latitude.
     */
    public PunchLocationBean(boolean isSet, String address, double xcoordinate, double ycoordinate) {
        this.isSet = isSet;
        this.address = address;
        this.xcoordinate = xcoordinate;
        this.ycoordinate = ycoordinate;
    }
}
