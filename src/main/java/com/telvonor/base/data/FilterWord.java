/*
 * Stores one chat filter word as read from JSON or built by the three-argument constructor; the
 * class only holds and returns the three strings and does no matching itself.
 */
package com.telvonor.base.data;

import java.io.Serializable;

/**
 * 聊天过滤词。type "1" 按子串匹配，"2" 按正则匹配；val 为上报用的过滤词 id。
 */
public class FilterWord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String key;
    private String val;

    public FilterWord() {
    }

    public FilterWord(String type, String key, String val) {
        this.type = type;
        this.key = key;
        this.val = val;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }
}
