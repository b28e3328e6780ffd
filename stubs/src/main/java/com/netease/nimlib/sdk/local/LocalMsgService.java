// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** MsgService and MsgServiceObserve over the local store. */
class LocalMsgService implements MsgService, MsgServiceObserve {
    private final LocalIm im;

    LocalMsgService(LocalIm im) {
        this.im = im;
    }

    private static LocalMessage local(IMMessage m) {
        if (m instanceof LocalMessage) {
            return (LocalMessage) m;
        }
        throw new IllegalArgumentException("Not a message of the local IM: " + m);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        im.setParser(parser);
    }

    // ------------------------------------------------------------------ store

    /** Adds m to the store (replacing a stored message with the same uuid) and shows its session. */
    private RecentContact store(LocalIm.Store s, LocalMessage m) {
        synchronized (im) {
            boolean found = false;
            for (int i = 0; i < s.messages.size(); i++) {
                if (s.messages.get(i).getUuid().equals(m.getUuid())) {
                    s.messages.set(i, m);
                    found = true;
                    break;
                }
            }
            if (!found) {
                s.messages.add(m);
            }
            im.session(s, m.getSessionId(), m.getSessionType()).visible = true;
            return im.recentOf(s, m.getSessionId(), m.getSessionType());
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        LocalIm.Store s = im.store();
        LocalMessage m = local(message);
        if (s == null) {
            m.setStatus(MsgStatusEnum.fail);
            im.notifyMsgStatus(m);
            return LocalFuture.failed(ResponseCode.RES_UNAVAILABLE);
        }
        if (m.getFromAccount() == null) {
            m.setFromAccount(im.getAccount());
        }
        m.setDirect(MsgDirectionEnum.Out);
        // What goes on the wire: a custom attachment must serialize.
        if (m.getAttachment() != null) {
            if (m.getAttachment() instanceof FileAttachment) {
                FileAttachment fa = (FileAttachment) m.getAttachment();
                if (fa.getUrl() == null && fa.getPath() != null) {
                    fa.setUrl(new File(fa.getPath()).toURI().toString());
                }
            }
            m.getAttachment().toJson(true);
            m.setAttachStatus(AttachStatusEnum.transferred);
        }
        m.setServerId(im.nextServerId());
        m.setStatus(MsgStatusEnum.success);
        RecentContact r = store(s, m);
        im.notifyMsgStatus(m);
        im.notifyRecent(r);
        return LocalFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        return saveMessageToLocalEx(message, notify, message.getTime());
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        LocalIm.Store s = im.store();
        if (s == null) {
            return LocalFuture.failed(ResponseCode.RES_UNAVAILABLE);
        }
        LocalMessage m = local(message);
        m.setTime(time);
        m.localOnly = true;
        if (m.getFromAccount() == null) {
            m.setFromAccount(im.getAccount());
        }
        m.unread = LocalIm.countsUnread(m) && !im.isChatting(m.getSessionId(), m.getSessionType());
        RecentContact r = store(s, m);
        if (notify) {
            List<IMMessage> list = new ArrayList<>();
            list.add(m);
            im.notifyReceive(list);
            im.notifyRecent(r);
        }
        return LocalFuture.success(null);
    }

    @Override
    public void receiveMessageLocally(IMMessage message) {
        LocalIm.Store s = im.store();
        if (s == null || message == null) {
            return;
        }
        LocalMessage src = local(message);
        String from = src.getDirect() == MsgDirectionEnum.In && src.getFromAccount() != null
                ? src.getFromAccount() : src.getSessionId();
        LocalMessage m = src.copyAsIncoming(from);
        m.setServerId(im.nextServerId());
        if (m.getAttachment() != null) {
            m.setAttachStatus(m.getMsgType() == MsgTypeEnum.file ? AttachStatusEnum.def : AttachStatusEnum.transferred);
        }
        m.unread = LocalIm.countsUnread(m) && !im.isChatting(m.getSessionId(), m.getSessionType());
        RecentContact r = store(s, m);
        List<IMMessage> list = new ArrayList<>();
        list.add(m);
        im.notifyReceive(list);
        im.notifyRecent(r);
    }

    // ------------------------------------------------------------------ queries

    private List<LocalMessage> sessionMessages(LocalIm.Store s, String sessionId, SessionTypeEnum type, boolean serverOnly) {
        List<LocalMessage> list = new ArrayList<>();
        synchronized (im) {
            for (LocalMessage m : s.messages) {
                if (m.getSessionId() != null && m.getSessionId().equals(sessionId) && m.getSessionType() == type
                        && (!serverOnly || !m.localOnly)) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    /**
     * Messages of the anchor's session older (or newer) than the anchor: the anchor itself when
     * stored, else its time (0 counting as now).
     */
    private List<IMMessage> query(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc, boolean serverOnly) {
        LocalIm.Store s = im.store();
        List<IMMessage> out = new ArrayList<>();
        if (s == null || anchor == null) {
            return out;
        }
        List<LocalMessage> all = sessionMessages(s, anchor.getSessionId(), anchor.getSessionType(), serverOnly);
        int index = -1;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getUuid().equals(anchor.getUuid())) {
                index = i;
                break;
            }
        }
        long time = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            for (int i = all.size() - 1; i >= 0 && (limit <= 0 || out.size() < limit); i--) {
                LocalMessage m = all.get(i);
                if (index >= 0 ? i < index : m.getTime() <= time) {
                    out.add(m);
                }
            }
            if (asc) {
                Collections.reverse(out);
            }
        } else {
            for (int i = 0; i < all.size() && (limit <= 0 || out.size() < limit); i++) {
                LocalMessage m = all.get(i);
                if (index >= 0 ? i > index : m.getTime() >= time) {
                    out.add(m);
                }
            }
            if (!asc) {
                Collections.reverse(out);
            }
        }
        return out;
    }

    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        if (im.store() == null) {
            return LocalFuture.failed(ResponseCode.RES_UNAVAILABLE);
        }
        // The "server" history is every sent or received message; locally saved ones are not in it.
        return LocalFuture.success(query(anchor, QueryDirectionEnum.QUERY_OLD, limit, false, true));
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        if (im.store() == null) {
            return LocalFuture.failed(ResponseCode.RES_UNAVAILABLE);
        }
        return LocalFuture.success(query(anchor, direction, limit, asc, false));
    }

    @Override
    public List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return query(anchor, direction, limit, asc, false);
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        LocalIm.Store s = im.store();
        List<IMMessage> out = new ArrayList<>();
        if (s == null || uuids == null) {
            return out;
        }
        synchronized (im) {
            for (LocalMessage m : s.messages) {
                if (uuids.contains(m.getUuid())) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        updateIMMessage(message);
    }

    @Override
    public void updateIMMessage(IMMessage message) {
        LocalIm.Store s = im.store();
        if (s == null || !(message instanceof LocalMessage)) {
            return;
        }
        synchronized (im) {
            for (int i = 0; i < s.messages.size(); i++) {
                if (s.messages.get(i).getUuid().equals(message.getUuid())) {
                    s.messages.set(i, (LocalMessage) message);
                }
            }
        }
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        LocalIm.Store s = im.store();
        if (s == null || message == null) {
            return;
        }
        RecentContact r;
        synchronized (im) {
            for (int i = s.messages.size() - 1; i >= 0; i--) {
                if (s.messages.get(i).getUuid().equals(message.getUuid())) {
                    s.messages.remove(i);
                }
            }
            r = im.recentOf(s, message.getSessionId(), message.getSessionType());
        }
        im.notifyRecent(r);
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        LocalIm.Store s = im.store();
        if (s == null) {
            return;
        }
        synchronized (im) {
            for (int i = s.messages.size() - 1; i >= 0; i--) {
                LocalMessage m = s.messages.get(i);
                if (account.equals(m.getSessionId()) && m.getSessionType() == sessionType) {
                    s.messages.remove(i);
                }
            }
        }
    }

    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        if (!(message.getAttachment() instanceof FileAttachment)) {
            return LocalFuture.failed(ResponseCode.RES_EPARAM);
        }
        FileAttachment fa = (FileAttachment) message.getAttachment();
        File target = new File(fa.getPathForSave());
        if (target.exists()) {
            message.setAttachStatus(AttachStatusEnum.transferred);
            im.notifyMsgStatus(message);
            return LocalFuture.success(null);
        }
        // The only "server" here is the sender's own copy, reached through its file URL.
        File source = null;
        if (fa.getUrl() != null && fa.getUrl().startsWith("file:")) {
            source = new File(java.net.URI.create(fa.getUrl()));
        } else if (fa.getPath() != null) {
            source = new File(fa.getPath());
        }
        if (source == null || !source.isFile()) {
            message.setAttachStatus(AttachStatusEnum.fail);
            im.notifyMsgStatus(message);
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        message.setAttachStatus(AttachStatusEnum.transferring);
        im.notifyMsgStatus(message);
        long total = source.length();
        long done = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                im.notifyProgress(new AttachmentProgress(message.getUuid(), done, total));
            }
        } catch (IOException e) {
            target.delete();
            message.setAttachStatus(AttachStatusEnum.fail);
            im.notifyMsgStatus(message);
            return LocalFuture.exception(e);
        }
        message.setAttachStatus(AttachStatusEnum.transferred);
        im.notifyMsgStatus(message);
        return LocalFuture.success(null);
    }

    // ------------------------------------------------------------------ recent contacts

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        LocalIm.Store s = im.store();
        if (s == null) {
            return LocalFuture.failed(ResponseCode.RES_UNAVAILABLE);
        }
        return LocalFuture.success(queryRecentContactsBlock());
    }

    @Override
    public List<RecentContact> queryRecentContactsBlock() {
        LocalIm.Store s = im.store();
        if (s == null) {
            return new ArrayList<>();
        }
        synchronized (im) {
            return im.recents(s);
        }
    }

    @Override
    public RecentContact queryRecentContact(String account, SessionTypeEnum sessionType) {
        LocalIm.Store s = im.store();
        if (s == null || account == null) {
            return null;
        }
        synchronized (im) {
            return im.recentOf(s, account, sessionType);
        }
    }

    private RecentContact saveRecent(RecentContact recent) {
        LocalIm.Store s = im.store();
        if (s == null || recent == null) {
            return null;
        }
        synchronized (im) {
            LocalIm.SessionState st = im.session(s, recent.getContactId(), recent.getSessionType());
            st.tag = recent.getTag();
            st.extension = recent.getExtension() == null ? null : new HashMap<>(recent.getExtension());
            return im.recentOf(s, recent.getContactId(), recent.getSessionType());
        }
    }

    @Override
    public void updateRecent(RecentContact recent) {
        saveRecent(recent);
    }

    @Override
    public void updateRecentAndNotify(RecentContact recent) {
        im.notifyRecent(saveRecent(recent));
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        if (recent != null) {
            deleteRecentContact2(recent.getContactId(), recent.getSessionType());
        }
    }

    @Override
    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        LocalIm.Store s = im.store();
        if (s == null) {
            return;
        }
        RecentContact r;
        synchronized (im) {
            r = im.recentOf(s, account, sessionType);
            if (r == null) {
                return;
            }
            markRead(s, account, sessionType);
            im.session(s, account, sessionType).visible = false;
        }
        im.notifyRecentDeleted(r);
    }

    private boolean markRead(LocalIm.Store s, String account, SessionTypeEnum type) {
        boolean changed = false;
        for (LocalMessage m : s.messages) {
            if (m.unread && (account == null || (account.equals(m.getSessionId()) && m.getSessionType() == type))) {
                m.unread = false;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        LocalIm.Store s = im.store();
        if (s == null || account == null) {
            return;
        }
        RecentContact r = null;
        synchronized (im) {
            if (markRead(s, account, sessionType)) {
                r = im.recentOf(s, account, sessionType);
            }
        }
        im.notifyRecent(r);
    }

    @Override
    public void clearAllUnreadCount() {
        LocalIm.Store s = im.store();
        if (s == null) {
            return;
        }
        List<RecentContact> changed = new ArrayList<>();
        synchronized (im) {
            for (RecentContact r : im.recents(s)) {
                if (r.getUnreadCount() > 0) {
                    changed.add(r);
                }
            }
            markRead(s, null, null);
        }
        for (RecentContact r : changed) {
            im.notifyRecent(queryRecentContact(r.getContactId(), r.getSessionType()));
        }
    }

    @Override
    public int getTotalUnreadCount() {
        LocalIm.Store s = im.store();
        if (s == null) {
            return 0;
        }
        int n = 0;
        synchronized (im) {
            for (RecentContact r : im.recents(s)) {
                n += r.getUnreadCount();
            }
        }
        return n;
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        im.setChatting(account, sessionType);
        if (account != null && !account.isEmpty() && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            clearUnreadCount(account, sessionType);
        }
    }

    @Override
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        if (content == null) {
            return new LocalAntiSpamResult(0, null);
        }
        String out = content;
        boolean hit = false;
        for (String w : im.antiSpamWords()) {
            if (w != null && !w.isEmpty() && out.contains(w)) {
                out = out.replace(w, replacement == null ? "" : replacement);
                hit = true;
            }
        }
        return new LocalAntiSpamResult(hit ? 1 : 0, out);
    }

    // ------------------------------------------------------------------ observers

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        LocalIm.register(im.receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        LocalIm.register(im.msgStatusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        LocalIm.register(im.recentObservers, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        LocalIm.register(im.recentDeletedObservers, observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        LocalIm.register(im.revokeObservers, observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        LocalIm.register(im.progressObservers, observer, register);
    }
}
