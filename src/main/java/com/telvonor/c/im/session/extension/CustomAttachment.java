package com.telvonor.c.im.session.extension;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's custom attachments. On the wire an attachment is {"type": int, "data": {...}};
 * subclasses read and write their own "data" object.
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    void fromJson(JsonObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JsonObject data);

    protected abstract JsonObject packData();
}
