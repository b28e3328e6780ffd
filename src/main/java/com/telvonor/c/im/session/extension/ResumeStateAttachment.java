package com.telvonor.c.im.session.extension;

import com.google.gson.JsonObject;

/**
 * "Resume viewed" notice sent by the server; it carries no data the app reads.
 */
public class ResumeStateAttachment extends CustomAttachment {

    public ResumeStateAttachment() {
        super(CustomAttachmentType.ResumeState);
    }

    @Override
    protected void parseData(JsonObject data) {
    }

    @Override
    protected JsonObject packData() {
        return new JsonObject();
    }
}
