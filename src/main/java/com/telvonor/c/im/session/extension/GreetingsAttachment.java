package com.telvonor.c.im.session.extension;

import com.google.gson.JsonObject;

/**
 * Marker that follows an automatic greeting; it carries no data.
 */
public class GreetingsAttachment extends CustomAttachment {

    public GreetingsAttachment() {
        super(CustomAttachmentType.Greetings);
    }

    @Override
    protected void parseData(JsonObject data) {
    }

    @Override
    protected JsonObject packData() {
        return new JsonObject();
    }
}
