// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls, run as a local in-process IM.
package com.netease.nimlib.sdk.local;

import android.content.Context;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The local IM: one in-process store per logged-in account (messages, sessions, friends), the
 * users known by name (with the profiles NIM's server holds for the backend's accounts), and the
 * registered observers. No server is reached.
 */
public final class LocalIm {
    private static final LocalIm INSTANCE = new LocalIm();

    public static LocalIm get() {
        return INSTANCE;
    }

    /** Per-account data. */
    static final class Store {
        final List<LocalMessage> messages = new ArrayList<>();
        final Map<String, SessionState> sessions = new LinkedHashMap<>();
        final Map<String, LocalFriend> friends = new LinkedHashMap<>();
    }

    static final class SessionState {
        boolean visible;
        long tag;
        Map<String, Object> extension;
    }

    private Context context;
    private SDKOptions options;
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private boolean notificationEnabled = true;
    private MsgAttachmentParser parser;
    private String chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;
    private final Map<String, Store> stores = new HashMap<>();
    private final Map<String, LocalUserInfo> users = new HashMap<>();
    private Map<String, String[]> profiles;
    private final List<String> antiSpamWords = new ArrayList<>();
    private long serverIds = 1;

    final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    final List<Observer<RecentContact>> recentDeletedObservers = new CopyOnWriteArrayList<>();
    final List<Observer<RevokeMsgNotification>> revokeObservers = new CopyOnWriteArrayList<>();
    final List<Observer<AttachmentProgress>> progressObservers = new CopyOnWriteArrayList<>();

    private final LocalMsgService msgService = new LocalMsgService(this);
    private final LocalAuthService authService = new LocalAuthService(this);
    private final LocalFriendService friendService = new LocalFriendService(this);
    private final LocalUserService userService = new LocalUserService(this);
    private final LocalMixPushService mixPushService = new LocalMixPushService();

    private LocalIm() {
    }

    // ------------------------------------------------------------------ state

    /**
     * Starts the IM as a fresh process would: the in-memory data (messages, sessions, friends,
     * users) begins empty. Registered observers and the attachment parser stay. Given a valid
     * LoginInfo it logs in at once (auto login).
     */
    public synchronized void init(Context ctx, LoginInfo info, SDKOptions opts) {
        // All data lives only in memory and is dropped on each init, unlike the real SDK, which
        // keeps messages, sessions and friends in a local database across launches.
        stores.clear();
        users.clear();
        antiSpamWords.clear();
        account = null;
        status = StatusCode.UNLOGIN;
        chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        chattingType = SessionTypeEnum.None;
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        options = opts == null ? SDKOptions.DEFAULT : opts;
        if (info != null && info.valid()) {
            // Auto login with the stored credentials.
            login(info.getAccount());
        }
    }

    public SDKOptions getOptions() {
        return options == null ? SDKOptions.DEFAULT : options;
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    public void setNotificationEnabled(boolean on) {
        notificationEnabled = on;
    }

    public String getStorageDir(String sub) {
        String root = getOptions().sdkStorageRootPath;
        if (root == null) {
            root = context != null ? new File(context.getFilesDir(), "nim").getAbsolutePath()
                    : new File(System.getProperty("java.io.tmpdir"), "nim").getAbsolutePath();
        }
        File dir = new File(root, sub);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The service object for a NIM service interface. */
    @SuppressWarnings("unchecked")
    public <T> T service(Class<T> clazz) {
        for (Object s : new Object[]{msgService, authService, friendService, userService, mixPushService}) {
            if (clazz.isInstance(s)) {
                return (T) s;
            }
        }
        // Only these five service objects exist, so any other NIM service interface throws here,
        // while the real SDK serves it.
        throw new IllegalArgumentException("Service not available in the local IM: " + clazz.getName());
    }

    void login(String acc) {
        synchronized (this) {
            account = acc;
            status = StatusCode.LOGINED;
            if (!stores.containsKey(acc)) {
                stores.put(acc, new Store());
            }
            if (!users.containsKey(acc)) {
                users.put(acc, new LocalUserInfo(acc));
            }
        }
        // Observers get only LOGINED, with none of the connecting, logging-in or syncing states
        // that the real SDK reports first.
        notifyStatus(StatusCode.LOGINED);
    }

    void logout() {
        synchronized (this) {
            if (account == null) {
                return;
            }
            account = null;
            status = StatusCode.UNLOGIN;
            chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        }
        notifyStatus(StatusCode.UNLOGIN);
    }

    /** The store of the logged-in account, or null when nobody is logged in. */
    synchronized Store store() {
        return account == null ? null : stores.get(account);
    }

    synchronized void setChatting(String acc, SessionTypeEnum type) {
        chattingAccount = acc == null ? MsgService.MSG_CHATTING_ACCOUNT_NONE : acc;
        chattingType = type == null ? SessionTypeEnum.None : type;
    }

    synchronized boolean isChatting(String sessionId, SessionTypeEnum type) {
        if (MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)) {
            return true;
        }
        return chattingAccount.equals(sessionId) && chattingType == type;
    }

    void setParser(MsgAttachmentParser p) {
        parser = p;
    }

    /** Rebuilds an attachment from its JSON: custom ones through the app's registered parser. */
    public MsgAttachment parseAttachment(MsgTypeEnum type, String json) {
        if (json == null) {
            return null;
        }
        if (type == MsgTypeEnum.file) {
            return FileAttachment.fromJson(json);
        }
        if (type == MsgTypeEnum.avchat) {
            return AVChatAttachment.fromJson(json);
        }
        return parser == null ? null : parser.parse(json);
    }

    long nextServerId() {
        // Server ids come from this in-process counter, which init does not reset, rather than
        // from the real server.
        return serverIds++;
    }

    // ------------------------------------------------------------------ users and friends

    /** An account's info; one not known here yet comes from the server's profiles, as NIM's server answers it. */
    synchronized LocalUserInfo user(String acc) {
        if (acc != null && !users.containsKey(acc) && profiles().containsKey(acc)) {
            putUserInfo(acc, profiles.get(acc)[0], profiles.get(acc)[1]);
        }
        return acc == null ? null : users.get(acc);
    }

    /**
     * The profiles (name, avatar) that NIM's server holds for the accounts the app's backend
     * made: those the backend stand-in's data names (stubs/server/data: im.json's contacts, then
     * the employers of the recruitments, guest-fee lists and orders). Read once; none without
     * that folder.
     */
    private Map<String, String[]> profiles() {
        if (profiles != null) {
            return profiles;
        }
        profiles = new HashMap<>();
        // Profiles come from local JSON files found through the working directory instead of from
        // NIM's server; without that folder none load.
        File[] files = new File(System.getProperty("user.dir"), "stubs/server/data")
                .listFiles((dir, name) -> name.endsWith(".json"));
        List<JSONObject> data = new ArrayList<>();
        try {
            for (File f : files == null ? new File[0] : files) {
                data.add(new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        for (String list : new String[]{"imContacts", "homeRecruitments", "customerFees", "employmentOrders"}) {
            for (JSONObject part : data) {
                JSONArray people = part.optJSONArray(list);
                for (int i = 0; people != null && i < people.length(); i++) {
                    JSONObject p = people.optJSONObject(i);
                    String acc = p.optString("userId", p.optString("employerId"));
                    if (!profiles.containsKey(acc)) {
                        String name = p.optString("realname", p.optString("anonymityName"));
                        profiles.put(acc, new String[]{name, p.optString("avatar")});
                    }
                }
            }
        }
        return profiles;
    }

    synchronized List<LocalUserInfo> allUsers() {
        return new ArrayList<>(users.values());
    }

    /** Makes a user known to the local IM with a name and an avatar URL. */
    private void putUserInfo(String acc, String name, String avatar) {
        LocalUserInfo u = users.get(acc);
        if (u == null) {
            u = new LocalUserInfo(acc);
            users.put(acc, u);
        }
        u.name = name;
        u.avatar = avatar;
    }

    // ------------------------------------------------------------------ anti-spam words

    synchronized List<String> antiSpamWords() {
        return new ArrayList<>(antiSpamWords);
    }

    // ------------------------------------------------------------------ sessions

    static String key(String sessionId, SessionTypeEnum type) {
        return (type == null ? SessionTypeEnum.P2P : type).getValue() + "/" + sessionId;
    }

    SessionState session(Store s, String sessionId, SessionTypeEnum type) {
        String k = key(sessionId, type);
        SessionState st = s.sessions.get(k);
        if (st == null) {
            st = new SessionState();
            s.sessions.put(k, st);
        }
        return st;
    }

    /** The recent contact of one session, built from its stored messages; null when hidden. */
    LocalRecentContact recentOf(Store s, String sessionId, SessionTypeEnum type) {
        SessionState st = s.sessions.get(key(sessionId, type));
        if (st == null || !st.visible) {
            return null;
        }
        LocalMessage last = null;
        int unread = 0;
        for (LocalMessage m : s.messages) {
            if (sessionId.equals(m.getSessionId()) && m.getSessionType() == type) {
                last = m;
                if (m.unread) {
                    unread++;
                }
            }
        }
        if (last == null) {
            return null;
        }
        return new LocalRecentContact(last, unread, st.tag, st.extension);
    }

    List<RecentContact> recents(Store s) {
        List<LocalRecentContact> list = new ArrayList<>();
        for (Map.Entry<String, SessionState> e : s.sessions.entrySet()) {
            String k = e.getKey();
            int slash = k.indexOf('/');
            SessionTypeEnum type = SessionTypeEnum.typeOfValue(Integer.parseInt(k.substring(0, slash)));
            LocalRecentContact r = recentOf(s, k.substring(slash + 1), type);
            if (r != null) {
                list.add(r);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return new ArrayList<RecentContact>(list);
    }

    // ------------------------------------------------------------------ notifications (main thread)

    void notifyStatus(final StatusCode code) {
        MainThread.run(() -> {
            for (Observer<StatusCode> o : statusObservers) {
                o.onEvent(code);
            }
        });
    }

    void notifyReceive(final List<IMMessage> list) {
        MainThread.run(() -> {
            for (Observer<List<IMMessage>> o : receiveObservers) {
                o.onEvent(list);
            }
        });
    }

    void notifyMsgStatus(final IMMessage m) {
        MainThread.run(() -> {
            for (Observer<IMMessage> o : msgStatusObservers) {
                o.onEvent(m);
            }
        });
    }

    void notifyRecent(final RecentContact r) {
        if (r == null) {
            return;
        }
        final List<RecentContact> list = new ArrayList<>();
        list.add(r);
        MainThread.run(() -> {
            for (Observer<List<RecentContact>> o : recentObservers) {
                o.onEvent(list);
            }
        });
    }

    void notifyRecentDeleted(final RecentContact r) {
        MainThread.run(() -> {
            for (Observer<RecentContact> o : recentDeletedObservers) {
                o.onEvent(r);
            }
        });
    }

    void notifyProgress(final AttachmentProgress p) {
        MainThread.run(() -> {
            for (Observer<AttachmentProgress> o : progressObservers) {
                o.onEvent(p);
            }
        });
    }

    static <T> void register(List<Observer<T>> list, Observer<T> o, boolean register) {
        if (o == null) {
            return;
        }
        if (register) {
            if (!list.contains(o)) {
                list.add(o);
            }
        } else {
            list.remove(o);
        }
    }

    static boolean countsUnread(IMMessage m) {
        return m.getDirect() == MsgDirectionEnum.In
                && (m.getConfig() == null || m.getConfig().enableUnreadCount)
                && m.getMsgType() != MsgTypeEnum.undef;
    }
}
