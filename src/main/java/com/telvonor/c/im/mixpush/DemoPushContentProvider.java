/*
 * Supplies the text and payload that go with an outgoing message's push. getPushContent returns a
 * digest only for custom messages and null for every other type. getPushPayload writes the session
 * type's int value and the sender's account under the keys that DemoMixPushMessageHandler reads
 * back, so both classes must agree on key names and on the type being numeric. digest is public
 * for other screens too and maps each message type to a short label, passing custom attachments on
 * to customDigest.
 */
package com.telvonor.c.im.mixpush;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.im.session.extension.GreetingsAttachment;
import com.telvonor.c.im.session.extension.GuideAttachment;
import com.telvonor.c.im.session.extension.HeadResumeAttachment;
import com.telvonor.c.im.session.extension.PostResumeAttachment;
import com.telvonor.c.im.session.extension.QQAttachment;
import com.telvonor.c.im.session.extension.ResumeAttachment;
import com.telvonor.c.im.session.extension.ResumeStateAttachment;
import com.telvonor.c.im.session.extension.StickerAttachment;
import com.telvonor.c.im.session.extension.SystemAttachment;

import java.util.HashMap;
import java.util.Map;

/**
 * Push text and payload of outgoing messages: custom messages get a readable digest, and the
 * payload names the session so a tapped push opens it (see DemoMixPushMessageHandler).
 */
public class DemoPushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom) {
            return digest(message);
        }
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        // Stored as the enum's int. The tap handler reads it back as a string and parses it with
        // Integer.parseInt and SessionTypeEnum.typeOfValue.
        payload.put(DemoMixPushMessageHandler.PAYLOAD_SESSION_TYPE, message.getSessionType().getValue());
        // the receiver's session with us is keyed by our account
        payload.put(DemoMixPushMessageHandler.PAYLOAD_SESSION_ID, message.getFromAccount());
        return payload;
    }

    /** Short text of a message, as shown in pushes and notifications. */
    public static String digest(IMMessage message) {
        // A null message or a null type gives an empty string, never null.
        if (message == null || message.getMsgType() == null) {
            return "";
        }
        switch (message.getMsgType()) {
            case text:
            case tip:
                // Text and tip messages return their content as is, which may be null.
                return message.getContent();
            case file:
                return "[文件]";
            case avchat:
                return "[音频电话]";
            case custom:
                return customDigest(message.getAttachment(), message.getContent());
            default:
                // Any type not listed above shows its content, or the generic new-message label
                // when the content is null.
                return message.getContent() != null ? message.getContent() : "[新消息]";
        }
    }

    private static String customDigest(MsgAttachment attachment, String content) {
        // The checks run in order and the first match wins. HeadResume and PostResume attachments
        // share the resume label.
        if (attachment instanceof GuideAttachment) {
            return "[防骗指南]";
        } else if (attachment instanceof GreetingsAttachment) {
            return "[招呼语]";
        } else if (attachment instanceof HeadResumeAttachment || attachment instanceof PostResumeAttachment) {
            return "[简历]";
        } else if (attachment instanceof ResumeAttachment) {
            return "[你的简历已送达]";
        } else if (attachment instanceof ResumeStateAttachment) {
            return "[简历已被查看]";
        } else if (attachment instanceof StickerAttachment) {
            return "[贴图]";
        } else if (attachment instanceof SystemAttachment) {
            // System messages show their own title, which may be null.
            return ((SystemAttachment) attachment).getTitle();
        } else if (attachment instanceof QQAttachment) {
            return "[企点号]";
        }
        // A null or unlisted attachment falls back to the message content, then to the generic
        // label.
        return content != null ? content : "[新消息]";
    }
}
