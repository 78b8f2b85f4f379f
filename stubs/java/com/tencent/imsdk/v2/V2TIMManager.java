/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): V2TIMManager, written from
 * its callers (qqyc base/BaseV2Acitivty, main/friend, main/teaCircle, dialog). The IM service can't be
 * had, so this is an in-process IM: login (a non-empty user id and sig) after initSDK, text messages
 * kept in memory per conversation ("c2c_" + user id, "group_" + group id) for every user of this
 * process, history paged as asked, conversations with unread counts, and the listeners called on the
 * main thread as the SDK does. Users and group membership are not checked (no server); profiles
 * (nick names, avatars) are not known.
 * The receive* methods are this stand-in's own: they play the other side that the IM server would
 * deliver (another user's message, a group tips message) to the logged-in user, for the host and tests.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_UNLOGINED = 3;

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final String TAG = "V2TIM";
    private static final String C2C_PREFIX = "c2c_";
    private static final String GROUP_PREFIX = "group_";
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    /** One stored message; V2TIMMessage is its view for one user. */
    private static final class Record {
        final String msgID;
        final long seq;
        final long timestamp;
        final String sender;
        final String receiver;
        final String groupID;
        final int priority;
        final String text;
        final V2TIMGroupTipsElem tips;

        Record(String msgID, long seq, String sender, String receiver, String groupID, int priority, String text,
                V2TIMGroupTipsElem tips) {
            this.msgID = msgID;
            this.seq = seq;
            this.timestamp = System.currentTimeMillis() / 1000;
            this.sender = sender;
            this.receiver = receiver;
            this.groupID = groupID;
            this.priority = priority;
            this.text = text;
            this.tips = tips;
        }
    }

    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListFilter> unreadFilters = new CopyOnWriteArrayList<>();

    private V2TIMSDKConfig config;
    private boolean initialized;
    private int loginStatus = V2TIM_STATUS_UNLOGINED;
    private String loginUser;

    private final List<Record> records = new ArrayList<>();
    /** user id -> (conversation id -> unread count), in the order the conversations began. */
    private final Map<String, Map<String, Long>> conversations = new HashMap<>();
    /** user id -> ids of the messages that user deleted from local storage. */
    private final Map<String, Set<String>> deleted = new HashMap<>();
    private long nextSeq = 1;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        synchronized (this) {
            this.config = config != null ? config : new V2TIMSDKConfig();
            initialized = true;
        }
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "initSDK sdkAppID=" + sdkAppID);
        post(() -> {
            for (V2TIMSDKListener listener : sdkListeners) listener.onConnectSuccess();
        });
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    public synchronized String getLoginUser() {
        return loginStatus == V2TIM_STATUS_LOGINED ? loginUser : null;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (this) {
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
                fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            loginStatus = V2TIM_STATUS_LOGINING;
        }
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "login " + userID);
        post(() -> {
            synchronized (this) {
                loginUser = userID;
                loginStatus = V2TIM_STATUS_LOGINED;
            }
            if (callback != null) callback.onSuccess();
        });
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginStatus = V2TIM_STATUS_UNLOGINED;
            loginUser = null;
        }
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "logout");
        post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    /** Returns the new message's id; the message comes to callback.onSuccess. */
    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(text, userID, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, callback);
    }

    /** Returns the new message's id; the message comes to callback.onSuccess. */
    public String sendGroupTextMessage(String text, String groupID, int priority,
            V2TIMValueCallback<V2TIMMessage> callback) {
        return send(text, null, groupID, priority, callback);
    }

    /** Stand-in only: a text message from fromUserID arrives for the logged-in user. */
    public V2TIMMessage receiveC2CTextMessage(String fromUserID, String text) {
        return receive(fromUserID, null, text, null);
    }

    /** Stand-in only: a text message from fromUserID arrives in groupID for the logged-in user. */
    public V2TIMMessage receiveGroupTextMessage(String groupID, String fromUserID, String text) {
        return receive(fromUserID, groupID, text, null);
    }

    /**
     * Stand-in only: a group tips message (V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_*) naming
     * memberUserIDs arrives in groupID for the logged-in user.
     */
    public V2TIMMessage receiveGroupTipsMessage(String groupID, int tipsType, List<String> memberUserIDs) {
        List<V2TIMGroupMemberInfo> members = new ArrayList<>();
        for (String id : memberUserIDs) members.add(new V2TIMGroupMemberInfo(id, null));
        return receive("", groupID, null, new V2TIMGroupTipsElem(groupID, tipsType, members));
    }

    // ---- the store, used by the two managers ----

    private String send(String text, String userID, String groupID, int priority,
            V2TIMValueCallback<V2TIMMessage> callback) {
        String me;
        Record record;
        synchronized (this) {
            me = loginStatus == V2TIM_STATUS_LOGINED ? loginUser : null;
            long seq = nextSeq++;
            String msgID = (me != null ? me : "") + "-" + System.currentTimeMillis() + "-" + seq;
            if (me == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return msgID;
            }
            boolean toGroup = groupID != null;
            if (toGroup ? groupID.isEmpty() : userID == null || userID.isEmpty()) {
                fail(callback, ERR_INVALID_PARAMETERS, toGroup ? "groupID is empty" : "userID is empty");
                return msgID;
            }
            record = new Record(msgID, seq, me, toGroup ? null : userID, groupID, priority, text, null);
        }
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "send " + record.msgID);
        V2TIMMessage sent = store(record, me, false);
        post(() -> {
            if (callback != null) callback.onSuccess(sent);
        });
        return record.msgID;
    }

    private V2TIMMessage receive(String fromUserID, String groupID, String text, V2TIMGroupTipsElem tips) {
        String me;
        Record record;
        synchronized (this) {
            if (loginStatus != V2TIM_STATUS_LOGINED) throw new IllegalStateException("no user is logged in");
            me = loginUser;
            long seq = nextSeq++;
            String msgID = (fromUserID.isEmpty() ? "tips" : fromUserID) + "-" + System.currentTimeMillis() + "-" + seq;
            record = new Record(msgID, seq, fromUserID, groupID == null ? me : null, groupID,
                    V2TIMMessage.V2TIM_PRIORITY_NORMAL, text, tips);
        }
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "receive " + record.msgID);
        V2TIMMessage received = store(record, me, true);
        post(() -> {
            for (V2TIMAdvancedMsgListener listener : msgListeners) listener.onRecvNewMessage(received);
        });
        return received;
    }

    /**
     * Keeps the record, gives its sender and recipients the conversation (recipients one more unread),
     * tells the logged-in user's conversation listeners and returns the message as `me` sees it.
     */
    private V2TIMMessage store(Record record, String me, boolean toMe) {
        List<V2TIMConversation> added = new ArrayList<>();
        List<V2TIMConversation> changed = new ArrayList<>();
        long[] before;
        V2TIMMessage view;
        synchronized (this) {
            before = unreadSnapshot();
            records.add(record);
            String myConversation = conversationOf(record, me);
            boolean isNew = !conversationsOf(me).containsKey(myConversation);
            if (!record.sender.isEmpty()) touch(record.sender, conversationOf(record, record.sender), 0);
            if (record.groupID == null) {
                if (!record.receiver.equals(record.sender)) touch(record.receiver, conversationOf(record, record.receiver), 1);
            } else {
                String id = GROUP_PREFIX + record.groupID;
                for (Map.Entry<String, Map<String, Long>> entry : conversations.entrySet()) {
                    if (!entry.getKey().equals(record.sender) && !entry.getKey().equals(me) && entry.getValue().containsKey(id)) {
                        touch(entry.getKey(), id, 1);
                    }
                }
                if (toMe) touch(me, id, 1);
            }
            (isNew ? added : changed).add(snapshot(me, myConversation));
            view = viewOf(record, me);
        }
        post(() -> {
            for (V2TIMConversationListener listener : conversationListeners) {
                if (!added.isEmpty()) listener.onNewConversation(added);
                if (!changed.isEmpty()) listener.onConversationChanged(changed);
            }
        });
        postUnreadChanges(before);
        return view;
    }

    private void touch(String user, String conversationID, long unread) {
        Map<String, Long> map = conversationsOf(user);
        Long old = map.get(conversationID);
        map.put(conversationID, (old == null ? 0 : old) + unread);
    }

    private Map<String, Long> conversationsOf(String user) {
        Map<String, Long> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    /** The id of the conversation the record belongs to for user, or null if not theirs. */
    private static String conversationOf(Record record, String user) {
        if (record.groupID != null) return GROUP_PREFIX + record.groupID;
        if (user.equals(record.sender)) return C2C_PREFIX + record.receiver;
        if (user.equals(record.receiver)) return C2C_PREFIX + record.sender;
        return null;
    }

    private V2TIMMessage viewOf(Record record, String user) {
        boolean self = user.equals(record.sender);
        String peer = record.groupID != null ? null : self ? record.receiver : record.sender;
        return new V2TIMMessage(record.msgID, record.seq, record.timestamp, record.sender, peer, record.groupID,
                self, V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC, record.priority,
                record.text != null ? new V2TIMTextElem(record.text) : null, record.tips);
    }

    private boolean isDeleted(String user, Record record) {
        Set<String> set = deleted.get(user);
        return set != null && set.contains(record.msgID);
    }

    private V2TIMConversation snapshot(String user, String conversationID) {
        Long unread = conversationsOf(user).get(conversationID);
        V2TIMMessage last = null;
        for (int i = records.size() - 1; i >= 0 && last == null; i--) {
            Record record = records.get(i);
            if (conversationID.equals(conversationOf(record, user)) && !isDeleted(user, record)) last = viewOf(record, user);
        }
        boolean group = conversationID.startsWith(GROUP_PREFIX);
        String target = conversationID.substring(group ? GROUP_PREFIX.length() : C2C_PREFIX.length());
        return new V2TIMConversation(conversationID, group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                group ? null : target, group ? target : null, unread == null ? 0 : unread, last);
    }

    private static boolean isConversationID(String conversationID) {
        return conversationID != null
                && (conversationID.startsWith(C2C_PREFIX) && conversationID.length() > C2C_PREFIX.length()
                || conversationID.startsWith(GROUP_PREFIX) && conversationID.length() > GROUP_PREFIX.length());
    }

    /** The logged-in user's total unread count, then the count of each subscribed filter. */
    private long[] unreadSnapshot() {
        List<V2TIMConversationListFilter> filters = new ArrayList<>(unreadFilters);
        long[] counts = new long[filters.size() + 1];
        if (loginStatus != V2TIM_STATUS_LOGINED) return counts;
        counts[0] = unreadCount(null);
        for (int i = 0; i < filters.size(); i++) counts[i + 1] = unreadCount(filters.get(i));
        return counts;
    }

    private long unreadCount(V2TIMConversationListFilter filter) {
        long total = 0;
        for (String id : conversationsOf(loginUser).keySet()) {
            V2TIMConversation conversation = snapshot(loginUser, id);
            if (filter == null || filter.matches(conversation)) total += conversation.getUnreadCount();
        }
        return total;
    }

    private void postUnreadChanges(long[] before) {
        List<V2TIMConversationListFilter> filters;
        long[] after;
        synchronized (this) {
            filters = new ArrayList<>(unreadFilters);
            after = unreadSnapshot();
        }
        post(() -> {
            for (V2TIMConversationListener listener : conversationListeners) {
                if (after[0] != before[0]) listener.onTotalUnreadMessageCountChanged(after[0]);
                for (int i = 0; i < filters.size() && i + 1 < after.length; i++) {
                    if (i + 1 >= before.length || after[i + 1] != before[i + 1]) {
                        listener.onUnreadMessageCountChangedByFilter(filters.get(i), after[i + 1]);
                    }
                }
            }
        });
    }

    /** The logged-in user, or null after calling callback.onError (not logged in). */
    private String requireLogin(Object callback) {
        synchronized (this) {
            if (loginStatus == V2TIM_STATUS_LOGINED) return loginUser;
        }
        fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        return null;
    }

    // ---- called by V2TIMConversationManager ----

    void conversationList(V2TIMConversationListFilter filter, long offset, int count,
            V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = requireLogin(callback);
        if (me == null) return;
        List<V2TIMConversation> all = new ArrayList<>();
        synchronized (this) {
            for (String id : conversationsOf(me).keySet()) {
                V2TIMConversation conversation = snapshot(me, id);
                if (filter == null || filter.matches(conversation)) all.add(conversation);
            }
        }
        Collections.sort(all, (a, b) -> Long.compare(seqOf(b), seqOf(a)));
        int from = (int) Math.min(Math.max(offset, 0), all.size());
        int to = Math.min(from + Math.max(count, 0), all.size());
        V2TIMConversationResult result = new V2TIMConversationResult(to, to >= all.size(),
                new ArrayList<>(all.subList(from, to)));
        post(() -> callback.onSuccess(result));
    }

    private static long seqOf(V2TIMConversation conversation) {
        return conversation.getLastMessage() == null ? 0 : conversation.getLastMessage().getSeq();
    }

    void conversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String me = requireLogin(callback);
        if (me == null) return;
        if (!isConversationID(conversationID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid conversationID " + conversationID);
            return;
        }
        V2TIMConversation conversation;
        synchronized (this) {
            conversation = snapshot(me, conversationID);
        }
        post(() -> callback.onSuccess(conversation));
    }

    /** An empty conversationID cleans every conversation of the logged-in user. */
    void cleanUnread(String conversationID, V2TIMCallback callback) {
        String me = requireLogin(callback);
        if (me == null) return;
        List<V2TIMConversation> changed = new ArrayList<>();
        long[] before;
        synchronized (this) {
            before = unreadSnapshot();
            Map<String, Long> map = conversationsOf(me);
            for (Map.Entry<String, Long> entry : map.entrySet()) {
                boolean chosen = conversationID == null || conversationID.isEmpty() || conversationID.equals(entry.getKey());
                if (chosen && entry.getValue() > 0) {
                    entry.setValue(0L);
                    changed.add(snapshot(me, entry.getKey()));
                }
            }
        }
        post(() -> {
            if (callback != null) callback.onSuccess();
            if (!changed.isEmpty()) {
                for (V2TIMConversationListener listener : conversationListeners) listener.onConversationChanged(changed);
            }
        });
        postUnreadChanges(before);
    }

    void unreadCount(V2TIMConversationListFilter filter, V2TIMValueCallback<Long> callback) {
        if (requireLogin(callback) == null) return;
        long count;
        synchronized (this) {
            count = unreadCount(filter);
        }
        post(() -> callback.onSuccess(count));
    }

    // ---- called by V2TIMMessageManager ----

    /** Up to count messages of the conversation older than lastMsg (or the newest), newest first. */
    void history(String conversationID, int count, V2TIMMessage lastMsg,
            V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = requireLogin(callback);
        if (me == null) return;
        if (!isConversationID(conversationID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid conversation " + conversationID);
            return;
        }
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (this) {
            long below = lastMsg == null ? Long.MAX_VALUE : lastMsg.getSeq();
            for (int i = records.size() - 1; i >= 0 && page.size() < count; i--) {
                Record record = records.get(i);
                if (record.seq < below && conversationID.equals(conversationOf(record, me)) && !isDeleted(me, record)) {
                    page.add(viewOf(record, me));
                }
            }
        }
        post(() -> callback.onSuccess(page));
    }

    void findMessages(List<String> msgIDs, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = requireLogin(callback);
        if (me == null) return;
        List<V2TIMMessage> found = new ArrayList<>();
        synchronized (this) {
            Set<String> wanted = new HashSet<>(msgIDs != null ? msgIDs : Collections.emptyList());
            for (Record record : records) {
                if (wanted.contains(record.msgID) && conversationOf(record, me) != null && !isDeleted(me, record)) {
                    found.add(viewOf(record, me));
                }
            }
        }
        post(() -> callback.onSuccess(found));
    }

    void deleteMessage(V2TIMMessage message, V2TIMCallback callback) {
        String me = requireLogin(callback);
        if (me == null) return;
        if (message == null) {
            fail(callback, ERR_INVALID_PARAMETERS, "message is null");
            return;
        }
        synchronized (this) {
            Set<String> set = deleted.get(me);
            if (set == null) {
                set = new HashSet<>();
                deleted.put(me, set);
            }
            set.add(message.getMsgID());
        }
        post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    static String c2cConversationID(String userID) {
        return C2C_PREFIX + userID;
    }

    static String groupConversationID(String groupID) {
        return GROUP_PREFIX + groupID;
    }

    // ---- helpers ----

    private void fail(Object callback, int code, String desc) {
        log(V2TIMSDKConfig.V2TIM_LOG_WARN, "error " + code + ": " + desc);
        post(() -> {
            if (callback instanceof V2TIMCallback) ((V2TIMCallback) callback).onError(code, desc);
            else if (callback instanceof V2TIMValueCallback) ((V2TIMValueCallback<?>) callback).onError(code, desc);
        });
    }

    private void log(int level, String text) {
        V2TIMSDKConfig current;
        synchronized (this) {
            current = config;
        }
        if (current == null || level < current.getLogLevel()) return;
        Log.println(level == V2TIMSDKConfig.V2TIM_LOG_WARN ? Log.WARN : Log.INFO, TAG, text);
        if (current.getLogListener() != null) current.getLogListener().onLog(level, text);
    }

    /** Listeners and callbacks run on the main thread, as with the SDK. */
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
