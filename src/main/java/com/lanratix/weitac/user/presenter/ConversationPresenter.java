/*
 * Backs a private chat screen: it loads the follow relation with the chat partner, inserts a
 * notice message when the conversation has no history, and blocks the partner. loadFollowInfo must
 * run before blockUser, since it stores the target id that blockUser and addToBlacklist read.
 * Blocking first posts to the server; on any response it broadcasts a refresh, adds the partner to
 * the RongIM blacklist and removes the conversation, calling onFollowStart once removal succeeds,
 * while a network error calls onFollowEnd.
 */
package com.lanratix.weitac.user.presenter;

import android.app.Activity;
import android.util.Log;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanFollow;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.user.callback.FollowCallback;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.App;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.List;

import okhttp3.Call;

/**
 * 会话界面的操作类
 */

public class ConversationPresenter {

    /**
     * Supplies the string for the notice message and the context for the refresh broadcast.
     */
    private Activity activity;
    private FollowCallback followCallback;
    private String targetUserId; // 当前聊天用户 ID

    public ConversationPresenter(Activity activity, FollowCallback followCallback) {
        this.activity = activity;
        this.followCallback = followCallback;
    }

    private EnjoyModel enjoyModel; // 关注用户相关 Model

    /**
     * 通过网络请求获取查看用户资料、关注状态的源信息
     */
    public void loadFollowInfo(String targetUserId) {

        this.targetUserId = targetUserId;

        // Created on first use and reused by later calls.
        if (enjoyModel == null) {
            enjoyModel = new EnjoyModel();
        }
        enjoyModel.getFollowList("1", 0, 1, targetUserId, "3", new RequestCallback() {
            @Override
            public void suc(Object o) {
                handleFollow((BeanFollow) o);
            }

            // Failures are ignored, so the callback is not called.
            @Override
            public void fai(int code, String msg) {

            }

            public void handleFollow(BeanFollow beanFollow) {
                // Only the first entry is delivered, and only when the list is non-empty and a
                // callback was given.
                if (beanFollow != null && beanFollow.getData() != null && beanFollow.getData().size() > 0 && followCallback != null) {
                    BeanFollow.DataBean dataBean = beanFollow.getData().get(0);
                    followCallback.onFollowLoaded(dataBean);
                }
            }
        });
    }

    /**
     * 检查是否有聊天记录，表示是否有过聊天，没有便插入一条提示消息并在会话中显示
     *
     * @param targetId 当前聊天的用户 ID
     */
    public void checkChatHistory(final String targetId) {
        // Fetching a single message is enough, because only whether any history exists matters.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE,
                targetId, -1, 1, new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleHistory((List<Message>) o);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }

                    public void handleHistory(List<Message> list) {
                        // 没有聊天过需要显示文字消息
                        if (list == null || list.size() <= 0) {
                            // The notice is inserted as an incoming message with App.getUid() as
                            // sender; the result of the insert is ignored.
                            InformationNotificationMessage infoMessage = InformationNotificationMessage.obtain(activity.getString(R.string.user_d_message));
                            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId,
                                    App.getUid(), new Message.ReceivedStatus(1), infoMessage, new RongIMClient.ResultCallback<Message>() {
                                        @Override
                                        public void onSuccess(Message message) {
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                        }
                                    });
                        }
                    }
                }
        );
    }

    /**
     * Null until loadFollowInfo has run.
     */
    public String getTargetUserId() {
        return targetUserId;
    }

    /**
     * Requires loadFollowInfo first, because targetUserId is sent as blacklist_user_id.
     */
    public void blockUser() {
        HttpManager.getInstance().post().url(UrlConfig.blacklistUserUrl)
                .addParams("black_user_type", "1")
                .addParams("blacklist_user_id", targetUserId)
                .addParams("system", DeviceUtils2.getSystemData())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("ConversationPresenter", "拉黑失败 Exception:" + e.getMessage());
                if(followCallback != null)
                    followCallback.onFollowEnd();
            }

            @Override
            public void onResponse(Object response, int id) {
                handleBlockResponse((String) response, id);
            }

            public void handleBlockResponse(String response, int id) {

                // Any response, whatever its content, is handled as a successful block.
                Log.e("ConversationPresenter", "拉黑成功");

                // The broadcast goes out first; the blacklist and conversation removal calls that
                // follow are asynchronous and do not wait on each other.
                CommonUtils.sendPraiseTypeBroadcast(activity, "refresh");

                // 拉黑成功之后将对方加入融云黑名单
                addToBlacklist();

                // 删除会话
                RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetUserId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Log.e("ConversationPresenter", "删除会话成功");
                        if(followCallback != null){
                            // onFollowStart fires only after the conversation is removed; a
                            // removal error is only logged.
                            followCallback.onFollowStart();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("ConversationPresenter", "删除失败" + errorCode);
                    }
                });
            }
        });
    }

    /**
     * Adds the partner to RongIM's own blacklist; the outcome is only logged.
     */
    private void addToBlacklist() {
        RongIM.getInstance().addToBlacklist(targetUserId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.e("ConversationPresenter", "加入到黑名单成功");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("ConversationPresenter", "加入到黑名单失败");
            }
        });
    }
}
