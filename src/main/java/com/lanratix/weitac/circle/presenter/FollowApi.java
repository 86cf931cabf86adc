/*
 * Sends the follow-related POST requests through OkHttpUtils, and each request carries
 * DeviceUtils2.getSystemData() as system_data. The instance methods page fans and user-search
 * results at 15 per page. The static followUser and unfollowUser are called by adapters to change
 * follow state. followUser wraps the caller's callback and, on success, also posts an EventBus
 * event naming the followed user.
 */
package com.lanratix.weitac.circle.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.weitac.App;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import okhttp3.Call;

public class FollowApi {
    private Context context;

    public FollowApi(Context context) {
        this.context = context;
    }

    /**
     * Requests the given page of fans with 15 entries per page and type_fans "4"; the page number
     * is sent as text.
     */
    public void loadFansPage(int page, StringCallback callback) {
        OkHttpUtils.post()
                .url(UrlConfig.followUrl)
                .addParams("page", "" + page)
                .addParams("counts", "15")
                .addParams("type_fans", "4")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(callback);
    }

    /**
     * Searches users by name. The page is already a String and is sent as given, with 15 results
     * per page and search_user_type "1".
     */
    public void searchUsers(String page, String searchName, StringCallback callback) {
        OkHttpUtils.post()
                .url(UrlConfig.searchUserUrl)
                .addParams("page", "" + page)
                .addParams("search_name", searchName)
                .addParams("counts", "15")
                .addParams("search_user_type", "1")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(callback);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so newsType falls back to "8" in either
     * case. userId is sent as follow_userid, target_id and url. The notice text is built from the
     * current user's name followed by "关注了我".
     */
    public static void followUser(final String userId, String newsType, String contentType, final StringCallback callback) {
        if (TextUtils.isEmpty(newsType)) {
            newsType = "8";
        }
        OkHttpUtils.post()
                .url(UrlConfig.insertFollowUrl)
                .addParams("notice_content", App.getUserInfo().getUname() + "关注了我")
                .addParams("follow_userid", userId)
                .addParams("target_id", userId)
                .addParams("url", userId)
                .addParams("follow_type", "8")
                .addParams("type", "1")
                .addParams("notice_type", "2")
                .addParams("sources_from", "apply_user_follow")
                .addParams("news_type", newsType)
                .addParams("content_type", contentType)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    // A null callback is allowed: errors are then dropped without further
                    // handling.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (callback != null) {
                            callback.onError(call, e, id);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (callback != null) {
                            callback.onResponse(response, id);
                        }
                        // Runs only on success, after the caller's callback. Subscribers receive
                        // the target user id in the "targetUserId" extra under the key
                        // "e_message_attention_success".
                        EventBus.getDefault().post(new EventMessage(new Intent().putExtra("targetUserId", userId), "e_message_attention_success"));
                    }
                });
    }

    /**
     * Unlike followUser, the callback is passed straight to execute, and no EventBus event is
     * posted.
     */
    public static void unfollowUser(String userId, StringCallback callback) {
        OkHttpUtils.post()
                .url(UrlConfig.deleteFollowUrl)
                .addParams("follow_userid", userId)
                .addParams("type", "1")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(callback);
    }



}
