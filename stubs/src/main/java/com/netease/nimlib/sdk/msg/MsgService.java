// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Messages of the logged-in account, kept in process. The stand-in's local delivery of an
 * incoming message (as if received) is {@link #receiveMessageLocally(IMMessage)}.
 */
public interface MsgService {
    /** setChattingAccount value: no session is open. */
    String MSG_CHATTING_ACCOUNT_NONE = "";
    /** setChattingAccount value: every session counts as open. */
    String MSG_CHATTING_ACCOUNT_ALL = "all";

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time);

    /** Stand-in only: delivers message as received from its session's other side. */
    void receiveMessageLocally(IMMessage message);

    InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist);

    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    void updateIMMessageStatus(IMMessage message);

    void updateIMMessage(IMMessage message);

    void deleteChattingHistory(IMMessage message);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    List<RecentContact> queryRecentContactsBlock();

    RecentContact queryRecentContact(String account, SessionTypeEnum sessionType);

    void updateRecent(RecentContact recent);

    void updateRecentAndNotify(RecentContact recent);

    void deleteRecentContact(RecentContact recent);

    void deleteRecentContact2(String account, SessionTypeEnum sessionType);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    void clearAllUnreadCount();

    int getTotalUnreadCount();

    void setChattingAccount(String account, SessionTypeEnum sessionType);

    /** Checks content against the local word list (none set: no hit, operator 0). */
    LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement);
}
