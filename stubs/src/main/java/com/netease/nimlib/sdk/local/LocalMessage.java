// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.UUID;

/** The local IM's message. The attachment is serialized as its JSON and parsed back on read. */
public class LocalMessage implements IMMessage {
    private static final long serialVersionUID = 1L;

    private String uuid = UUID.randomUUID().toString().replace("-", "");
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private String fromAccount;
    private String fromNick;
    private MsgTypeEnum msgType = MsgTypeEnum.text;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String content;
    private long time = System.currentTimeMillis();
    private transient MsgAttachment attachment;
    private String attachStr;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private CustomMessageConfig config;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;
    private String pushContent;
    private Map<String, Object> pushPayload;
    private boolean clientAntiSpam;
    private long serverId;

    // store state
    boolean unread;
    boolean localOnly;

    public static LocalMessage outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        LocalMessage m = new LocalMessage();
        m.sessionId = sessionId;
        m.sessionType = sessionType == null ? SessionTypeEnum.P2P : sessionType;
        m.msgType = type;
        m.fromAccount = LocalIm.get().getAccount();
        m.direct = MsgDirectionEnum.Out;
        return m;
    }

    /** A copy as the other side gets it: new uuid, attachment passed through its JSON. */
    LocalMessage copyAsIncoming(String from) {
        LocalMessage m = new LocalMessage();
        m.sessionId = from;
        m.sessionType = sessionType;
        m.fromAccount = from;
        m.fromNick = fromNick;
        m.msgType = msgType;
        m.status = MsgStatusEnum.success;
        m.direct = MsgDirectionEnum.In;
        m.content = content;
        m.time = System.currentTimeMillis();
        if (attachment != null) {
            m.attachStr = attachment.toJson(true);
            m.attachment = LocalIm.get().parseAttachment(msgType, m.attachStr);
        } else if (attachStr != null) {
            m.attachStr = attachStr;
            m.attachment = LocalIm.get().parseAttachment(msgType, attachStr);
        }
        m.config = config;
        m.remoteExtension = remoteExtension;
        m.pushContent = pushContent;
        m.pushPayload = pushPayload;
        return m;
    }

    void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAttachStr() {
        if (attachment != null) {
            return attachment.toJson(false);
        }
        return attachStr;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        this.attachStr = null;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum status) {
        this.attachStatus = status;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    @Override
    public void setClientAntiSpam(boolean bypass) {
        this.clientAntiSpam = bypass;
    }

    /** No other side runs here to read a message and send a receipt back. */
    @Override
    public boolean isRemoteRead() {
        return false;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        attachStr = getAttachStr();
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (attachStr != null) {
            attachment = LocalIm.get().parseAttachment(msgType, attachStr);
        }
    }
}
