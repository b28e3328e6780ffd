package com.telvonor.c.im.session.extension;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * An attachment whose payload is the Gson JSON of a bean: the bean's object is the "data" of the
 * wire format, and the payload string is that object's JSON.
 */
abstract class JsonPayloadAttachment extends CustomAttachment {

    protected String payload;

    JsonPayloadAttachment(int type) {
        super(type);
    }

    JsonPayloadAttachment(int type, String payload) {
        super(type);
        this.payload = payload;
    }

    @Override
    protected void parseData(JsonObject data) {
        payload = data.toString();
    }

    @Override
    protected JsonObject packData() {
        return toObject(payload);
    }

    /** Parses a JSON text into an object; anything else (null, malformed, not an object) gives {}. */
    static JsonObject toObject(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            if (element != null && element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // malformed payload: sent as an empty object
        }
        return new JsonObject();
    }
}
