/*
 * Holds the prompt text, link text and link address: the no-argument constructor lets a JSON
 * library fill the fields, and the three-argument one builds a prompt to send.
 */
package com.telvonor.base.data;

import java.io.Serializable;

/**
 * 聊天中的提示条：提示文字、链接文字和链接地址（以 JSON 放在自定义消息附件里）。
 */
public class PromptInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title1;
    private String title2;
    private String webUrl;

    public PromptInfo() {
    }

    public PromptInfo(String title1, String title2, String webUrl) {
        this.title1 = title1;
        this.title2 = title2;
        this.webUrl = webUrl;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
