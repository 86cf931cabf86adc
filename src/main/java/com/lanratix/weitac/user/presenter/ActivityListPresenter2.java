/*
 * Fetches one page of activity entries from the server and hands it to the held callback, keeping
 * the page counter between calls. refreshActivities(true) resets paging to page 1, while false
 * asks for the page after the last one answered. Both results and network failures come back
 * through onActivityDataLoaded with the same refresh flag, and a null list stands for a failure or
 * an empty page. If the held value is null when the response arrives, the result is dropped.
 */
package com.lanratix.weitac.user.presenter;

import android.util.Log;

import com.lanratix.weitac.circle.bean.CircleActivityListBean;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.user.callback.CircleActivityDataCallback;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ActivityListPresenter2 extends ValueHolder<CircleActivityDataCallback> {

    /**
     * Next page to request, counted from 1; a refresh sets it back to 1, and each response that
     * reaches onResponse moves it on by one.
     */
    private int pageIndex = 1;

    public ActivityListPresenter2(CircleActivityDataCallback value) {
        super(value);
    }

    public void refreshActivities(final boolean refresh)
    {
        if (refresh){
            pageIndex = 1;
        }

        // Asks for 15 items of activ_type 1 on the current page; for example, after two earlier
        // responses and no refresh, page is sent as 3.
        HttpManager.getInstance().post()
                .url(UrlConfig.queryWsqActivityUrl)
                .addParams("activ_type", "1")
                .addParams("counts", 15 + "")
                .addParams("page", pageIndex + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("setActivityListData","Exception:"+e.getMessage());
                if (value != null)
                    value.onActivityDataLoaded(refresh, null);
            }

            @Override
            public void onResponse(String response, int id) {

                Log.d("setActivityListData","onResponse:"+response);
                Gson gson = new Gson();
                CircleActivityListBean activityListBean = gson.fromJson(response, CircleActivityListBean.class);
                List<CircleActivityListBean> data = activityListBean.getData();
                if (data != null && data.size() > 0) {
                    if (value != null)
                        value.onActivityDataLoaded(refresh, data);
                } else {
                    if (value != null)
                        value.onActivityDataLoaded(refresh, null);
                }
                pageIndex++;
            }
        });
    }

}
