/*
 * Holds two display strings set once through the only constructor; time is kept as text exactly as
 * passed, with no parsing or format check.
 */
package com.telvonor.base.data;

import java.io.Serializable;

/**
 * 一键打卡弹窗的一行：店铺/公司名称和上班时间。
 */
public class PunchBeanForDialog implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String time;

    public PunchBeanForDialog(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
