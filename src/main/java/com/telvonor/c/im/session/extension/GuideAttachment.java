package com.telvonor.c.im.session.extension;

/**
 * 防骗指南 / 聊天沟通准则 notice; the payload is the JSON of a PromptInfo.
 */
public class GuideAttachment extends JsonPayloadAttachment {

    GuideAttachment() {
        super(CustomAttachmentType.Guide);
    }

    public GuideAttachment(String promptInfo) {
        super(CustomAttachmentType.Guide, promptInfo);
    }

    public String getPromptInfo() {
        return payload;
    }
}
