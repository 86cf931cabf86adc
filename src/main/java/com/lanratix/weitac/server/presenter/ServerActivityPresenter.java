/*
 * Loads pages of 15 activities from the second-level activity list URL for a given user id and
 * activity type, and passes each parsed page to the ActivityListCallback held in value. refresh
 * resets to page 1 before loading, and loadActivities fetches whatever page is current. Each
 * accepted response advances the shared page counter, so the next loadActivities call asks for the
 * following page.
 */
package com.lanratix.weitac.server.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.ServerActivityBean;
import com.lanratix.weitac.server.callback.ActivityListCallback;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ServerActivityPresenter extends ValueHolder<ActivityListCallback> {

    /**
     * Next page to request. refresh, loadActivities and the response check all share it.
     */
    private int page = 1;

    private Gson gson;

    public ServerActivityPresenter(ActivityListCallback value) {
        super(value);
        gson = new Gson();
    }

    public void refresh(String sec_con_user_id, String sec_activity_type) {
        page = 1;
        loadActivities(sec_con_user_id, sec_activity_type);
    }

    public void loadActivities(final String sec_con_user_id, final String sec_activity_type) {
        // A copy of the page sent, so the response can be matched against the counter.
        final int requestPage = page;
        HttpManager.getInstance().post()
                .url(UrlConfig.activityListSecondUrl)
                .addParams("page", requestPage + "")
                .addParams("counts", 15 + "")
                .addParams("sec_activity_type", sec_activity_type)
                .addParams("sec_con_user_id", sec_con_user_id)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("setServerActivityData", "Exception:" + e.getMessage());
                // Errors report null and false, and page stays unchanged, so the next call
                // requests the same page again.
                if (value != null) value.onActivityList(null, false);
            }

            public void parseResponse(String date, int id) {
                Log.d("setServerActivityData", "setServerActivityData:" + date);
                // Drops a response when page has moved since the request. For example, a refresh
                // resets page to 1 while a page-3 request is still in flight, and the page-3 reply
                // is then ignored.
                if (requestPage != page) return;
                ServerActivityBean serverActivityBean = gson.fromJson(date, ServerActivityBean.class);
                List<ServerActivityBean> data = serverActivityBean.getData();
                if (value != null) {
                    // true marks the first page, and every later page sends false.
                    if (requestPage == 1) {
                        value.onActivityList(data, true);
                    } else {
                        value.onActivityList(data, false);
                    }
                }
                page++;
            }
        });
    }

}
