/*
 * Fetches a server activity list in pages of 15 and hands each page, with the refresh flag, to the
 * callback held by ValueHolder. A page counter reset by refresh and advanced after every parsed
 * reply lets repeated loadServerActivity(false) calls move forward; errors report null.
 */
package com.lanratix.weitac.user.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.ServerActivityBean;
import com.lanratix.weitac.user.callback.ServerActivityCallback;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ActivityListPresenter extends ValueHolder<ServerActivityCallback> {

    /**
     * Page to request next; it is 1 after construction or a refresh.
     */
    private int page = 1;

    public ActivityListPresenter(ServerActivityCallback value) {
        super(value);
    }

    public void loadServerActivity(final boolean refresh) {

        if (refresh) {
            page = 1;
        }

        HttpManager.getInstance().post().url(UrlConfig.queryServActivityUrl)
                .addParams("page", page + "")
                .addParams("counts", "15")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("setServerActivityData", "Exception:" + e.getMessage());
                // The callback may be null, so each delivery checks it first.
                if (value != null) {
                    value.onServerActivityLoaded(null, refresh);
                }
            }

            public void parseResponse(String response, int id) {
                Log.d("setServerActivityData", "setServerActivityData:" + response);
                ServerActivityBean serverActivityBean = new Gson().fromJson(response, ServerActivityBean.class);
                List<ServerActivityBean> data = serverActivityBean.getData();
                // Data is passed on as parsed, so the callback may receive null or an empty list
                // as well as a full page.
                if (value != null) {
                    if (page == 1) {
                        value.onServerActivityLoaded(data, refresh);
                    } else {
                        value.onServerActivityLoaded(data, refresh);
                    }
                }
                // Incremented after every parsed reply, so after a refresh reads page 1 the next
                // plain load asks for page 2.
                page++;
            }
        });
    }
}
