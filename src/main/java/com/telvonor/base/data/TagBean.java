/*
 * Tag value whose only mutable part is the check flag, so a selection list toggles it in place;
 * the two-argument constructor starts unchecked.
 */
package com.telvonor.base.data;

import java.io.Serializable;

/**
 * 标签：字典 id、显示文字和选中状态。作为 Serializable extra 在页面间传递。
 */
public class TagBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String value;
    private boolean check;

    public TagBean() {
    }

    public TagBean(String id, String value) {
        this(id, value, false);
    }

    public TagBean(String id, String value, boolean check) {
        this.id = id;
        this.value = value;
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Serializable extras reach the next page as a copy, so a change made there is not seen by the
     * sender unless the tag is sent back.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
