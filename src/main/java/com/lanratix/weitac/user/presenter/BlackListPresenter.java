/*
 * Loads the blacklist page by page and removes a user from it. loadBlackList posts the page, a
 * count of 15 and device data from DeviceUtils2; a non-empty page goes to onBlackListLoaded and
 * advances the page counter, while empty, unparsable or failed replies only call onRefreshState or
 * onLoadMoreState. removeFromBlackList posts the removal, then posts an EventBus message carrying
 * the target id and passes the list position to onCountLoaded.
 */
package com.lanratix.weitac.user.presenter;

import android.content.Intent;
import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.user.bean.BlackListBean;
import com.lanratix.weitac.user.callback.BlackListCallback;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import okhttp3.Call;

public class BlackListPresenter extends ValueHolder<BlackListCallback> {

    /**
     * Next page to request; it advances only when a page actually contained entries, so an empty
     * page is asked for again on the next load.
     */
    private int page = 1;


    public BlackListPresenter(BlackListCallback value) {
        super(value);
    }

    public void loadBlackList(final boolean refresh) {

        if(refresh){
            page = 1;
        }

        Log.d("setFollowList", DeviceUtils2.getSystemData());

        OkHttpUtils
                .post()
                .url(UrlConfig.queryBlacklistUrl)
                .addParams("page", page +"")
                .addParams("counts", "15")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error reports through onRefreshState even for a load-more
                        // call, passing the original flag.
                        if(value != null)
                            value.onRefreshState(refresh);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        parseResponse((String) response, id);
                    }

                    public void parseResponse(String response, int id) {
                        Log.d("setFollowList", response);
                        try {
                            BlackListBean blackListBean = new Gson().fromJson(response, BlackListBean.class);
                            // All three checks are needed because Gson returns null for an empty
                            // body and data may be absent or empty. Example: page 1 with 15
                            // entries calls onBlackListLoaded(true, entries) and page becomes 2;
                            // an empty page 2 leaves page at 2.
                            if(blackListBean!=null && blackListBean.data!=null && blackListBean.data.size()>0){
                                if(value != null){
                                    value.onBlackListLoaded(refresh, blackListBean.data);
                                }
                                page++;
                            }else {
                                // For an empty result the refresh flag picks the state method, and
                                // the flag itself is still passed along.
                                if (refresh){
                                    value.onRefreshState(refresh);
                                }else {
                                    value.onLoadMoreState(refresh);
                                }
                            }
                        } catch (Exception e) {
                            // Malformed JSON thrown by Gson lands here and is reported the same
                            // way as an empty page.
                            e.printStackTrace();
                            if (value != null) {
                                if (refresh) value.onRefreshState(refresh); else value.onLoadMoreState(refresh);
                            }
                        }
                    }
                });
    }

    /**
     * position is the row in the caller's list and is handed back unchanged to onCountLoaded on
     * success; both parameters are final so the anonymous callback can read them.
     */
    public void removeFromBlackList(final String targetId, final int position){
        HttpManager.getInstance().post().url(UrlConfig.blacklistUserUrl)
                .addParams("black_user_type", "2")
                .addParams("blacklist_user_id", targetId)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("BlackListPresenter", "移除拉黑失败 Exception:" + e.getMessage());
                if(value != null){
                    value.onLoadFinished();
                }
            }

            // The body is not inspected; reaching onResponse is taken as success.
            public void parseResponse(String response, int id) {

                Log.e("BlackListPresenter", "移除拉黑成功");

                // EventBus subscribers receive the target id under the key targetUserId, tagged
                // e_message_attention_success.
                EventBus.getDefault().post(new EventMessage(new Intent().putExtra("targetUserId", targetId),
                        "e_message_attention_success"));

                if(value != null){
                    value.onCountLoaded(position);
                }
            }
        });
    }
}
