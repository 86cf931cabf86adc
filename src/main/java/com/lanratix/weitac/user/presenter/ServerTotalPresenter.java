/*
 * Requests statistics totals for the logged-in service user and passes the data part of the answer
 * to the held TotalDataCallback. The request goes through OkHttpUtils directly and carries the
 * user id from App, service type 1 and device data from DeviceUtils2. The callback runs only when
 * the body parses to a bean with non-null data and a callback is still held. Network errors,
 * missing data and parse exceptions produce no callback at all, so the caller must not wait for
 * one.
 */
package com.lanratix.weitac.user.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.ServerTotalBean;
import com.lanratix.weitac.server.callback.TotalDataCallback;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ServerTotalPresenter extends ValueHolder<TotalDataCallback> {

    public ServerTotalPresenter(TotalDataCallback value) {
        super(value);
    }

    public void fetchServerList(){

        OkHttpUtils.post()
                .url(UrlConfig.statisticsUrl)
                .addParams("service_user_id", App.getUid())
                .addParams("service_type", "1")
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("setFollowList", response);
                        // Any exception from parsing, or thrown by the callback itself, is caught
                        // and printed, so it does not propagate out of onResponse.
                        try {
                            Gson gson = new Gson();
                            ServerTotalBean totalBean = gson.fromJson(response, ServerTotalBean.class);
                            if (totalBean == null || totalBean.data == null){
                                return;
                            }

                            if (null != value){
                                value.onTotalData(totalBean.data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
