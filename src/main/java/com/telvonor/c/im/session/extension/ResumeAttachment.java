package com.telvonor.c.im.session.extension;

import com.google.gson.JsonObject;

/**
 * "Resume delivered" notice sent by the server; it carries no data the app reads.
 */
public class ResumeAttachment extends CustomAttachment {

    public ResumeAttachment() {
        super(CustomAttachmentType.Resume);
    }

    @Override
    protected void parseData(JsonObject data) {
    }

    @Override
    protected JsonObject packData() {
        return new JsonObject();
    }
}
