/*
 * A plain serializable bean for one job-expectation entry: an int id, a skill name with its id
 * held as a String, a purpose position with an int id, and a separate purpose-position string. It
 * has no logic of its own. Each getter returns its field as stored, and each setter overwrites it.
 */
package com.telvonor.c.ui.activity.my.resume.bean;

import java.io.Serializable;

/**
 * 求职期望
 */
public class ExpectationBean implements Serializable {

    private int id;
    private String mySkilled;

    public String getPurposePositionString() {
        return purposePositionString;
    }

    public void setPurposePositionString(String purposePositionString) {
        this.purposePositionString = purposePositionString;
    }

    /**
     * The skill id is a String while the purpose-position id is an int, so callers fill them in
     * different forms.
     */
    private String mySkilledId;
    private String purposePosition;
    private int purposePositionId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    private String purposePositionString;
}
