package com.telvonor.c.im.session.extension;

/**
 * 企点号 (QQ) card; the payload is the JSON of an ImQqInfo.
 */
public class QQAttachment extends JsonPayloadAttachment {

    QQAttachment() {
        super(CustomAttachmentType.QQ);
    }

    public QQAttachment(String info) {
        super(CustomAttachmentType.QQ, info);
    }

    public String getInfo() {
        return payload;
    }
}
