/*
 * Carries a sticker choice as a custom attachment. The category and item strings are written to a
 * flat JSON object by packData and read back by parseData under the same two keys, so a packed
 * object parses back to the same values.
 */
package com.telvonor.c.im.session.extension;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Sticker picked in the input panel: category and item name.
 */
public class StickerAttachment extends CustomAttachment {

    private static final String KEY_CATEGORY = "category";
    private static final String KEY_ITEM = "item";

    private String category;
    private String item;

    /**
     * Leaves category and item null until parseData fills them.
     */
    StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }

    public StickerAttachment(String category, String item) {
        this();
        this.category = category;
        this.item = item;
    }

    @Override
    protected void parseData(JsonObject data) {
        category = string(data.get(KEY_CATEGORY));
        item = string(data.get(KEY_ITEM));
    }

    @Override
    protected JsonObject packData() {
        JsonObject data = new JsonObject();
        // A null field is written as a JSON null, which parseData reads back as null.
        data.addProperty(KEY_CATEGORY, category);
        data.addProperty(KEY_ITEM, item);
        return data;
    }

    /**
     * Reads a JSON value as text. A missing value or JSON null gives null, and a primitive gives
     * its string form, so the number 3 becomes "3". An object or array gives its JSON text.
     * SystemAttachment reuses this helper.
     */
    static String string(JsonElement e) {
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }
}
