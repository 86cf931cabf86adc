/*
 * Stand-in for RongCloud IMKit's RongIM (not served by a registry). A plain stand-in for the
 * outside chat service: the data calls go to the in-memory stand-in RongIMClient (no chat server),
 * and the screen calls open the app's conversation screen (rong://<package>/conversation/private,
 * routed by the manifest) or the stand-in ConversationListActivity. Callbacks run on the main thread.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.activity.ConversationListActivity;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheProvidedUserInfo;
    private static ConversationClickListener conversationClickListener;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, UserInfo> userCache = new HashMap<>();
    /** Observers with the conversation types they watch and the count they were last told. */
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> lastCounts = new HashMap<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private final Runnable storeChanged = new Runnable() {
        @Override
        public void run() {
            notifyUnread();
            for (Runnable r : changeListeners) r.run();
        }
    };

    private RongIM() {
        RongIMClient.getInstance().addLocalChangeListener(storeChanged);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheProvidedUserInfo = isCacheUserInfo;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    /** Stand-in only: the listener the chat screens report portrait and message clicks to. */
    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /** Stand-in only: a user's info from the cache, else from the app's provider (may be null). */
    public UserInfo getUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) return null;
        synchronized (userCache) {
            UserInfo cached = userCache.get(userId);
            if (cached != null) return cached;
        }
        UserInfo info = userInfoProvider == null ? null : userInfoProvider.getUserInfo(userId);
        if (info != null && cacheProvidedUserInfo) {
            synchronized (userCache) {
                userCache.put(userId, info);
            }
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) return;
        synchronized (userCache) {
            userCache.put(userInfo.getUserId(), userInfo);
        }
        main.post(storeChanged);
    }

    /** Stand-in only: told on the main thread when messages or cached user infos change. */
    public void addLocalChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeLocalChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    /** Opens the app's conversation screen through rong://<package>/conversation/private?targetId=&title=. */
    public void startPrivateChat(Context context, String targetId, String title) {
        if (context == null || TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException("context or targetId is empty");
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the stand-in conversation list for the given types (name -> aggregated flag). */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist");
        if (supportedConversation != null) {
            for (Map.Entry<String, Boolean> e : supportedConversation.entrySet()) {
                builder.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // The intent names ConversationListActivity directly; IMKit sends an ACTION_VIEW intent
        // with this URI and lets the app's manifest pick the activity.
        Intent intent = new Intent(context, ConversationListActivity.class);
        intent.setData(builder.build());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The observer is told the current count at once, then whenever it changes. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... conversationTypes) {
        if (observer == null) return;
        synchronized (unreadObservers) {
            unreadObservers.put(observer, conversationTypes);
            lastCounts.remove(observer);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                notifyUnread();
            }
        });
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        synchronized (unreadObservers) {
            unreadObservers.remove(observer);
            lastCounts.remove(observer);
        }
    }

    private void notifyUnread() {
        Map<IUnReadMessageObserver, Integer> toTell = new LinkedHashMap<>();
        synchronized (unreadObservers) {
            for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> e : unreadObservers.entrySet()) {
                int count = RongIMClient.getInstance().getUnreadCount(e.getValue());
                Integer last = lastCounts.get(e.getKey());
                if (last == null || last != count) {
                    lastCounts.put(e.getKey(), count);
                    toTell.put(e.getKey(), count);
                }
            }
        }
        for (Map.Entry<IUnReadMessageObserver, Integer> e : toTell.entrySet()) {
            e.getKey().onCountChanged(e.getValue());
        }
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().addToBlacklist(userId, callback);
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().removeFromBlacklist(userId, callback);
    }

    public void getBlacklistStatus(String userId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        RongIMClient.getInstance().getBlacklistStatus(userId, callback);
    }
}
