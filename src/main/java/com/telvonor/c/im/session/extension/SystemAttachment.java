/*
 * Carries a server notice as a custom attachment with a title and a system payload. The payload is
 * always held as a string. On packing it is turned back into a nested JSON object where possible,
 * and otherwise sent as a plain string property.
 */
package com.telvonor.c.im.session.extension;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * System notice sent by the server: data {"title": digest text, "system": SystemInfo object (or
 * its JSON as a string)}.
 */
public class SystemAttachment extends CustomAttachment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_SYSTEM = "system";

    private String title;
    private String system;

    SystemAttachment() {
        super(CustomAttachmentType.System);
    }

    public SystemAttachment(String title, String system) {
        this();
        this.title = title;
        this.system = system;
    }

    public String getTitle() {
        return title;
    }

    /** The SystemInfo JSON. */
    public String getSystem() {
        return system;
    }

    @Override
    protected void parseData(JsonObject data) {
        title = StickerAttachment.string(data.get(KEY_TITLE));
        // When the server sends system as a nested object, string() turns it into JSON text, so
        // getSystem returns text in both wire forms.
        JsonElement s = data.get(KEY_SYSTEM);
        system = StickerAttachment.string(s);
    }

    @Override
    protected JsonObject packData() {
        JsonObject data = new JsonObject();
        data.addProperty(KEY_TITLE, title);
        // Converts the held text back to an object so a round trip keeps the nested form rather
        // than double-encoding it as a string.
        JsonObject info = JsonPayloadAttachment.toObject(system);
        // A non-empty object is nested, and a null payload is also stored through the object path.
        // Any other text that yields an empty object is kept verbatim as a string property.
        if (info.size() > 0 || system == null) {
            data.add(KEY_SYSTEM, info);
        } else {
            data.addProperty(KEY_SYSTEM, system);
        }
        return data;
    }
}
