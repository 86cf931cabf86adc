/*
 * Stand-in for RongCloud IMLib's RongIMClient (not served by a registry). A plain stand-in for the
 * outside chat service: there is no chat server, so connecting answers success through its
 * callback, and conversations, messages sent and the blacklist are kept in memory for this run. Every
 * callback is delivered on the main thread.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls are answered from an in-memory map of conversation lists and a set of blocked ids under
 * one lock, with no server round trip as in the SDK. When a call changes the store, the change
 * listeners are posted before the result callback, so on the main thread the listeners run first
 * and already see the new state.
 */
public class RongIMClient {

    /**
     * This enum has only four codes, while the SDK's ErrorCode has many more, so code that handles
     * other SDK codes never sees them here.
     */
    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"),
        PARAMETER_ERROR(33003, "parameter error"),
        UNKNOWN(-1, "unknown");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST(0), NOT_IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        /**
         * The SDK's ConnectionStatus has further states; this client only ever reports CONNECTED,
         * TOKEN_INCORRECT and DISCONNECTED, through connect and logout.
         */
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static volatile ConnectionStatusListener statusListener;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    /** Messages per conversation ("type/targetId"), oldest first; the map is ordered by latest activity. */
    private final Map<String, List<Message>> store = new LinkedHashMap<>();
    private final Set<String> blacklist = new HashSet<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private int nextMessageId = 1;
    private volatile String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * No chat server: a non-empty token is accepted locally. The token is opaque here, so it is
     * handed back as the connected user id.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        // With no server, currentUserId is set before the posted callback runs, and an empty token
        // clears it. After that, sendMessage fails with RC_NET_UNAVAILABLE until a connect with a
        // non-empty token.
        final boolean valid = !TextUtils.isEmpty(token);
        INSTANCE.currentUserId = valid ? token : null;
        INSTANCE.main.post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    if (callback != null) callback.onSuccess(token);
                    notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                } else {
                    if (callback != null) callback.onTokenIncorrect();
                    notifyStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                }
            }
        });
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    private static void notifyStatus(ConnectionStatusListener.ConnectionStatus status) {
        ConnectionStatusListener l = statusListener;
        if (l != null) l.onChanged(status);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                notifyStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            }
        });
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + "/" + targetId;
    }

    /** Up to count messages older than oldestMessageId (-1 = from the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, final ResultCallback<List<Message>> callback) {
        final List<Message> result = new ArrayList<>();
        synchronized (lock) {
            List<Message> list = store.get(key(type, targetId));
            if (list != null) {
                for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
                    Message m = list.get(i);
                    if (oldestMessageId < 0 || m.getMessageId() < oldestMessageId) {
                        result.add(m);
                    }
                }
            }
        }
        deliver(callback, result);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      final ResultCallback<Message> callback) {
        if (type == null || TextUtils.isEmpty(targetId) || content == null) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        keep(type, targetId, senderUserId, Message.MessageDirection.RECEIVE, receivedStatus, content, callback);
    }

    /** Sends a message as the connected user: with no chat server it is only kept in this run's store. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, final ResultCallback<Message> callback) {
        if (currentUserId == null) {
            fail(callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        if (type == null || TextUtils.isEmpty(targetId) || content == null) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        keep(type, targetId, currentUserId, Message.MessageDirection.SEND, null, content, callback);
    }

    /** a message as the newest of its conversation, under the next message id */
    private void keep(Conversation.ConversationType type, String targetId, String senderUserId,
                      Message.MessageDirection direction, Message.ReceivedStatus receivedStatus, MessageContent content,
                      ResultCallback<Message> callback) {
        Message message;
        synchronized (lock) {
            String k = key(type, targetId);
            List<Message> list = store.remove(k);
            if (list == null) list = new ArrayList<>();
            message = new Message(nextMessageId++, type, targetId, senderUserId, direction,
                    receivedStatus, System.currentTimeMillis(), content);
            list.add(message);
            store.put(k, list);
        }
        changed();
        deliver(callback, message);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (lock) {
            store.remove(key(type, targetId));
        }
        changed();
        deliver(callback, Boolean.TRUE);
    }

    /** Conversations, the most recently active first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> result = new ArrayList<>();
        synchronized (lock) {
            for (List<Message> list : store.values()) {
                if (list.isEmpty()) continue;
                Message last = list.get(list.size() - 1);
                result.add(new Conversation(last.getConversationType(), last.getTargetId(), last, unread(list)));
            }
        }
        Collections.reverse(result);
        deliver(callback, result);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean any = false;
        synchronized (lock) {
            List<Message> list = store.get(key(type, targetId));
            if (list != null) {
                for (Message m : list) {
                    if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()) {
                        m.getReceivedStatus().setRead();
                        any = true;
                    }
                }
            }
        }
        if (any) changed();
        deliver(callback, Boolean.TRUE);
    }

    /** Unread incoming messages over the conversations of the given types (all types if none given). */
    public int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        synchronized (lock) {
            for (List<Message> list : store.values()) {
                if (list.isEmpty() || !ofType(list.get(0).getConversationType(), types)) continue;
                count += unread(list);
            }
        }
        return count;
    }

    private static boolean ofType(Conversation.ConversationType type, Conversation.ConversationType[] types) {
        if (types == null || types.length == 0) return true;
        for (Conversation.ConversationType t : types) {
            if (t == type) return true;
        }
        return false;
    }

    private static int unread(List<Message> list) {
        int n = 0;
        for (Message m : list) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()) n++;
        }
        return n;
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        synchronized (lock) {
            blacklist.add(userId);
        }
        succeed(callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        synchronized (lock) {
            blacklist.remove(userId);
        }
        succeed(callback);
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        boolean in;
        synchronized (lock) {
            in = blacklist.contains(userId);
        }
        deliver(callback, in ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
    }

    /** Stand-in only: told on the main thread whenever the stored messages change. */
    public void addLocalChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeLocalChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void changed() {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (Runnable r : changeListeners) r.run();
            }
        });
    }

    private <T> void deliver(final ResultCallback<T> callback, final T value) {
        if (callback == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private void fail(final ResultCallback<?> callback, final ErrorCode code) {
        if (callback == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code);
            }
        });
    }

    private void succeed(final OperationCallback callback) {
        if (callback == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void fail(final OperationCallback callback, final ErrorCode code) {
        if (callback == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code);
            }
        });
    }
}
