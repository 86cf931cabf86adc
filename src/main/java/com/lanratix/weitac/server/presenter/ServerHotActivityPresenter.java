/*
 * Loads activities of type 2 for user id "0" in pages of 15 from the activity list URL and hands
 * each page to the FlaggedActivityListCallback held in value. loadHot(true) restarts at page 1.
 * The flag is passed on to the callback with the page's data. Every parsed response advances page,
 * so loadHot(false) fetches the next one.
 */
package com.lanratix.weitac.server.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.ServerActivityBean;
import com.lanratix.weitac.server.callback.FlaggedActivityListCallback;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ServerHotActivityPresenter extends ValueHolder<FlaggedActivityListCallback> {

    /**
     * Next page to request. loadHot(true) resets it, and each parsed response advances it.
     */
    private int page = 1;

    public ServerHotActivityPresenter(FlaggedActivityListCallback value) {
        super(value);
    }


    public void loadHot(final boolean refresh) {
        // The reset happens before the request is built, so a refresh always asks for page 1.
        if (refresh) page = 1;
        HttpManager.getInstance().post()
                .addParams("page", page + "")
                .addParams("counts", 15 + "")
                .addParams("sec_activity_type", 2 + "")
                .addParams("sec_con_user_id", "0")
                .url(UrlConfig.activityListUrl)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            // Failures pass an empty later page, which stops the indicator; the list and page
            // keep their values.
            @Override
            public void onError(Call call, Exception e, int id) {
                if (value != null) value.onFlaggedActivityList(false, new ArrayList<ServerActivityBean>());
            }

            public void parseResponse(String data, int id) {
                Log.d("setServerHotActivity", data);
                Gson gson = new Gson();
                // A body that Gson cannot parse throws from here, which skips both the callback
                // and the page increment.
                ServerActivityBean serverActivityBean = gson.fromJson(data, ServerActivityBean.class);
                List<ServerActivityBean> data1 = serverActivityBean.getData();
                // The refresh flag is passed through, so the callback can tell a first page from a
                // later one.
                if(value!=null)value.onFlaggedActivityList(refresh,data1);
                page++;

            }
        });
    }

}
