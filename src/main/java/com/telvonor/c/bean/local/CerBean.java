/*
 * Holds one certification card: title, description, status text and colour and icon ids, all given
 * to the constructor. Afterwards only the description, colours and status can be changed; the
 * title and icon stay as constructed. Being Serializable, a whole card can travel in an Intent
 * extra or a Bundle.
 */
package com.telvonor.c.bean.local;

import java.io.Serializable;

/**
 * A certification card of the "my" tab (colours and icon are resource ids).
 */
public class CerBean implements Serializable {

    private String title;
    private String desc;
    private int bgColor;
    private int textColor;
    private String status;
    private int iconId;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIconId() {
        return iconId;
    }

    /**
     * Takes every field in one call and checks nothing, so null strings are stored as given.
     */
    public CerBean(String title, String desc, int bgColor, int textColor, String status, int iconId) {
        this.title = title;
        this.desc = desc;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.status = status;
        this.iconId = iconId;
    }
}
