/*
 * Plain data holder for an int autoGreet and a String greeting, which stay 0 and null until their
 * setters run.
 */
package com.telvonor.c.bean;

public class AutoGreet {
    private int autoGreet;
    private String greeting;

    public int getAutoGreet() {
        return autoGreet;
    }

    public void setAutoGreet(int autoGreet) {
        this.autoGreet = autoGreet;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }
}
