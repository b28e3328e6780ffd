// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.local.LocalMessage;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/** Builds outgoing messages from the logged-in account. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        LocalMessage m = LocalMessage.outgoing(sessionId, sessionType, MsgTypeEnum.text);
        m.setContent(text);
        return m;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        LocalMessage m = LocalMessage.outgoing(sessionId, sessionType, MsgTypeEnum.custom);
        m.setContent(content);
        m.setAttachment(attachment);
        return m;
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        LocalMessage m = LocalMessage.outgoing(sessionId, sessionType, MsgTypeEnum.file);
        FileAttachment a = new FileAttachment();
        a.setPath(file.getAbsolutePath());
        a.setSize(file.length());
        a.setDisplayName(displayName);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && dot < name.length() - 1) {
            a.setExtension(name.substring(dot + 1));
        }
        // Unlike the real SDK, which stores an MD5 digest of the file's contents, this stub stores
        // the hex String.hashCode of the absolute path joined with the file length, so it does not
        // depend on what the file holds.
        a.setMd5(Integer.toHexString((file.getAbsolutePath() + file.length()).hashCode()));
        m.setAttachment(a);
        m.setContent(displayName);
        return m;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return LocalMessage.outgoing(sessionId, sessionType, MsgTypeEnum.tip);
    }

    /** A message with no content, used as a query anchor at the given time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        LocalMessage m = LocalMessage.outgoing(sessionId, sessionType, MsgTypeEnum.undef);
        m.setTime(time);
        return m;
    }
}
