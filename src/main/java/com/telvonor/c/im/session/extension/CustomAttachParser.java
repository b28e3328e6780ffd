/*
 * Converts between attachment strings and the app's CustomAttachment subclasses. parse reads the
 * type number, unwraps a data value that was sent as a JSON string, creates the subclass for that
 * type and lets it read its data object. packData does the reverse when an attachment is written,
 * and always emits a data object. An unknown type, a non-object root or any runtime parse error
 * gives null instead of an exception.
 */
package com.telvonor.c.im.session.extension;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Reads and writes the custom attachments: {"type": CustomAttachmentType, "data": {...}}.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JsonElement root = new JsonParser().parse(json);
            if (root == null || !root.isJsonObject()) {
                return null;
            }
            JsonObject object = root.getAsJsonObject();
            // A missing type key makes get return null and this call throw, which the catch turns
            // into a null result.
            int type = object.get(KEY_TYPE).getAsInt();
            JsonElement data = object.get(KEY_DATA);
            // For example, data sent as the string "{\"a\":1}" is parsed into the object {"a":1}.
            if (data != null && data.isJsonPrimitive()) {
                // data sent as a JSON string
                data = new JsonParser().parse(data.getAsString());
            }
            switch (type) {
                case CustomAttachmentType.Guide:
                    attachment = new GuideAttachment();
                    break;
                case CustomAttachmentType.Greetings:
                    attachment = new GreetingsAttachment();
                    break;
                case CustomAttachmentType.HeadResume:
                    attachment = new HeadResumeAttachment();
                    break;
                case CustomAttachmentType.PostResume:
                    attachment = new PostResumeAttachment();
                    break;
                case CustomAttachmentType.QQ:
                    attachment = new QQAttachment();
                    break;
                case CustomAttachmentType.System:
                    attachment = new SystemAttachment();
                    break;
                case CustomAttachmentType.Resume:
                    attachment = new ResumeAttachment();
                    break;
                case CustomAttachmentType.ResumeState:
                    attachment = new ResumeStateAttachment();
                    break;
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                default:
                    // An unknown type number returns null before any attachment is built.
                    return null;
            }
            // Absent or non-object data is passed as an empty object, so every subclass reads a
            // non-null object.
            attachment.fromJson(data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            // not one of ours, or malformed
            return null;
        }
        return attachment;
    }

    public static String packData(int type, JsonObject data) {
        JsonObject object = new JsonObject();
        object.addProperty(KEY_TYPE, type);
        // Null data is written as {}, so parse finds an object under the data key.
        object.add(KEY_DATA, data != null ? data : new JsonObject());
        return object.toString();
    }
}
