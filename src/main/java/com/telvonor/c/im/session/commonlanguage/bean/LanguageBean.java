package com.telvonor.c.im.session.commonlanguage.bean;

/**
 * A common phrase (greeting) of the user, as the greeting endpoints read and write it.
 */
public class LanguageBean {

    private String id;
    private String greeting;
    /** 1 when this phrase is the default greeting. */
    private int isDefault;

    public LanguageBean() {
    }

    public LanguageBean(String id, String greeting) {
        this.id = id;
        this.greeting = greeting;
    }

    public String getId() {
        return id;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
