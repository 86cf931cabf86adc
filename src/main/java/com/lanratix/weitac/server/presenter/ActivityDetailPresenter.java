/*
 * Fetches one activity's details and pages of its participant list over HTTP POST, parses each
 * JSON response with Gson and reports the result to the ActivityDetailCallback passed to the
 * superclass constructor and read here as value. loadActivityDetail is a single request with no
 * state. loadParticipants shares pageIndex across calls: a refresh resets it, and each non-empty
 * page of up to 15 rows advances it. Every callback is skipped when value is null.
 */
package com.lanratix.weitac.server.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.ServerActivityDetailedBean;
import com.lanratix.weitac.server.bean.ServerParticipationBean;
import com.lanratix.weitac.server.callback.ActivityDetailCallback;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ActivityDetailPresenter extends ValueHolder<ActivityDetailCallback> {

    /**
     * Next participant page to request, counting from 1. A refresh resets it to 1, and it is
     * advanced only in the response handler after a non-empty page, so a second call made before
     * the first response returns asks for the same page again.
     */
    private int pageIndex = 1;

    public ActivityDetailPresenter(ActivityDetailCallback value) {
        super(value);
    }

    public void loadActivityDetail(String activityId) {
        HttpManager.getInstance().post().url(UrlConfig.activityDetailApiUrl).addParams("sec_activ_id", activityId).build().execute
                (new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (value != null) {
                            // Failure is reported as a null detail, the same value a response
                            // without data yields, so onDetailLoaded must accept null.
                            value.onDetailLoaded(null);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        ServerActivityDetailedBean beans = gson.fromJson(response, ServerActivityDetailedBean
                                .class);
                        // The payload is the nested data object of the same bean type; a null
                        // parse result passes null on.
                        ServerActivityDetailedBean dataBean = beans != null ? beans.getData() : null;
                        if (value != null) {
                            value.onDetailLoaded(dataBean);
                        }
                        Log.d("DetailedData", "DetailedData:" + response);
                    }
                });
    }

    public void loadParticipants(final boolean isRefresh, String activityId) {
        if (isRefresh) {
            pageIndex = 1;
        }
        // Example: a refresh that returns 15 rows leaves pageIndex at 2, so the next
        // loadParticipants(false, id) sends page=2 with counts=15.
        OkHttpUtils.post().url(UrlConfig.activityEnrollDetailUrl).addParams("page", pageIndex + "")
                .addParams("counts", "15").addParams("sec_act_enroid", activityId)
                .addParams("system_data", DeviceUtils2.getSystemData()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (value != null) {
                    // Network errors go through onRefreshState as a failure, for both
                    // refresh and load-more.
                    value.onRefreshState(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("setFollowList", response);
                Gson gson = new Gson();
                ServerParticipationBean beans = gson.fromJson(response, ServerParticipationBean.class);

                List<ServerParticipationBean.Result> list = beans != null ? beans.data : null;
                if (list != null && list.size() > 0) {
                    if (null != value) {
                        value.onParticipantsLoaded(isRefresh, list);
                    }
                    pageIndex++;
                } else {
                    // An empty or missing list ends loading and leaves pageIndex unchanged. A
                    // refresh reports onRefreshState(true) and a load-more reports
                    // onCollectState(false).
                    if (isRefresh) {
                        if (value != null) {
                            value.onRefreshState(isRefresh);
                        }
                    } else {
                        if (value != null) {
                            value.onCollectState(isRefresh);
                        }
                    }
                }
            }
        });
    }
}
