/*
 * Reads a session's stored messages for the history and search screens and formats them for
 * display. history fetches the newest messages before an anchor just after now. search runs over
 * the full history and filters it by each message's digest text. digest, sender and time give the
 * strings the rows show.
 */
package com.telvonor.c.im.utils;

import android.text.format.DateFormat;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.telvonor.c.im.mixpush.DemoPushContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading stored messages for the history and search screens.
 */
public class MessageQuery {

    /** The newest messages of a session (up to limit), oldest first. */
    public static List<IMMessage> history(String sessionId, SessionTypeEnum type, int limit) {
        // The anchor lies one second past the current time, so messages stamped up to a second
        // ahead of the local clock still count as older.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, type, System.currentTimeMillis() + 1000);
        List<IMMessage> list = NIMClient.getService(MsgService.class)
                .queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_OLD, limit, true);
        return list != null ? list : new ArrayList<>();
    }

    /** Messages of a session whose digest contains keyword (case ignored), newest first. */
    public static List<IMMessage> search(String sessionId, SessionTypeEnum type, String keyword) {
        List<IMMessage> result = new ArrayList<>();
        // A null or blank keyword returns an empty list without querying storage.
        if (keyword == null || keyword.trim().isEmpty()) {
            return result;
        }
        String key = keyword.trim().toLowerCase();
        // Integer.MAX_VALUE loads the whole history, so the cost grows with the session's size.
        List<IMMessage> all = history(sessionId, type, Integer.MAX_VALUE);
        // history is oldest first, so walking from the end yields newest first.
        for (int i = all.size() - 1; i >= 0; i--) {
            String text = digest(all.get(i));
            // Both sides are lower-cased, so " Hello " becomes "hello" and matches a digest "Say
            // HELLO". Messages with a null digest never match.
            if (text != null && text.toLowerCase().contains(key)) {
                result.add(all.get(i));
            }
        }
        return result;
    }

    public static String digest(IMMessage message) {
        return DemoPushContentProvider.digest(message);
    }

    public static String sender(IMMessage message) {
        String name = UserInfoHelper.getUserDisplayName(message.getFromAccount());
        // Falls back to the raw account id when no display name is known.
        return name != null ? name : message.getFromAccount();
    }

    public static String time(long millis) {
        // Formats in the device's time zone as year-month-day hours:minutes in 24-hour form.
        return DateFormat.format("yyyy-MM-dd HH:mm", millis).toString();
    }
}
