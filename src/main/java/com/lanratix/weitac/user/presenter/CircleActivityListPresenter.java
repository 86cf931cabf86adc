/*
 * Loads a circle activity list in pages of 15 and passes each non-empty page, or null for an empty
 * page or a failed request, to onActivityListLoaded with the refresh flag. The page counter is
 * reset by a refresh and advanced after each parsed reply, so plain loads walk forward one page at
 * a time.
 */
package com.lanratix.weitac.user.presenter;

import android.util.Log;

import com.lanratix.weitac.circle.bean.CircleActivityListBean;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.user.callback.CircleActivityListCallback;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CircleActivityListPresenter extends ValueHolder<CircleActivityListCallback> {

    /**
     * Next page to request; after a refresh and one parsed reply it is 2.
     */
    private int page = 1;

    public CircleActivityListPresenter(CircleActivityListCallback value) {
        super(value);
    }

    public void loadActivityList(final boolean refresh) {

        if (refresh) {
            page = 1;
        }

        HttpManager.getInstance().post().url(UrlConfig.queryWsqActivityUrl)
                .addParams("activ_type", "2")
                .addParams("counts", "15")
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("setActivityListData", "Exception:" + e.getMessage());
                if (value != null) {
                    value.onActivityListLoaded(refresh, null);
                }
            }

            public void parseResponse(String response, int id) {
                Log.d("setActivityListData", "onResponse:" + response);
                CircleActivityListBean circleActivityListBean = new Gson().fromJson(response, CircleActivityListBean.class);
                List<CircleActivityListBean> data = circleActivityListBean.getData();
                // Empty or missing data is mapped to null, so the callback sees one value for no
                // results.
                if (data != null && data.size() > 0) {
                    if (value != null)
                        value.onActivityListLoaded(refresh, data);
                } else {
                    if (value != null) {
                        value.onActivityListLoaded(refresh, null);
                    }
                }
                // Advanced even when the page was empty; a failed request leaves it unchanged, so
                // the same page is requested again.
                page++;
            }
        });
    }
}
