/*
 * Holds one counter cell: icon id, title and a count kept as text so it is shown exactly as given.
 * Only the count can be replaced after construction.
 */
package com.telvonor.c.bean.local;

import java.io.Serializable;

/**
 * A counter cell of the "my" tab.
 */
public class WorkBean implements Serializable {

    private int iconId;
    private String count;
    private String title;

    public int getIconId() {
        return iconId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public WorkBean(int iconId, String count, String title) {
        this.iconId = iconId;
        this.count = count;
        this.title = title;
    }
}
