/*
 * Holds a card's code, image and name: the no-argument constructor lets a JSON library fill the
 * fields, and the three-argument one builds a card to send.
 */
package com.telvonor.base.data;

import java.io.Serializable;

/**
 * 聊天中发送的企点名片（以 JSON 放在自定义消息附件里）。
 */
public class ImQqInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String qqCode;
    private String qqImage;
    private String qqName;

    public ImQqInfo() {
    }

    public ImQqInfo(String qqCode, String qqImage, String qqName) {
        this.qqCode = qqCode;
        this.qqImage = qqImage;
        this.qqName = qqName;
    }

    public String getQqCode() {
        return qqCode;
    }

    public String getQqImage() {
        return qqImage;
    }

    public String getQqName() {
        return qqName;
    }
}
