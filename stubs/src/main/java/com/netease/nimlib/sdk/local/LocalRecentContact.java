// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Map;

/** A snapshot of one session: its last message and unread count. Changes are saved with updateRecent. */
class LocalRecentContact implements RecentContact {
    private final LocalMessage last;
    private final int unreadCount;
    private MsgStatusEnum msgStatus;
    private long tag;
    private Map<String, Object> extension;

    LocalRecentContact(LocalMessage last, int unreadCount, long tag, Map<String, Object> extension) {
        this.last = last;
        this.unreadCount = unreadCount;
        this.msgStatus = last.getStatus();
        this.tag = tag;
        this.extension = extension == null ? null : new HashMap<>(extension);
    }

    @Override
    public String getContactId() {
        return last.getSessionId();
    }

    @Override
    public String getFromAccount() {
        return last.getFromAccount();
    }

    @Override
    public String getFromNick() {
        return last.getFromNick();
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return last.getSessionType();
    }

    @Override
    public String getRecentMessageId() {
        return last.getUuid();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum status) {
        this.msgStatus = status;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getContent() {
        return last.getContent();
    }

    @Override
    public long getTime() {
        return last.getTime();
    }

    @Override
    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
