/*
 * Requests the top-level service categories and passes them to a ServerDataCallback.
 * loadFirstLevel posts type 1 with sec_class_id 0, and the response is parsed with Gson into a
 * ServerSearchBean. That bean's data list is handed to the callback. Malformed JSON, a null parse
 * result or a missing list end the handler without a call, so the callback only ever receives a
 * non-null list.
 */
package com.lanratix.weitac.server.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ServerFirstLevelPresenter {

    private ServerDataCallback view;

    private int pageIndex = 0;

    public ServerFirstLevelPresenter(ServerDataCallback view){
        this.view = view;
    }

    public void loadFirstLevel(){

        // Type 1 selects the first level, and sec_class_id 0 fills the parent id that level-two
        // requests in ServerSearchAdapter.requestSecondData send with a real value.
        OkHttpUtils.post()
                .url(UrlConfig.serviceClassifiedListUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("type","1")  //1：一级分类
                .addParams("sec_class_id","0")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        String body = (String) response;
                        handleResponse(body,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void handleResponse(String body,int id){

                        Log.d("setFristData",body);

                        List<ServerSearchBean> dataList = new ArrayList<>();

                        Gson gson = new Gson();
                        ServerSearchBean beanFrist;
                        try {
                            // Gson throws JsonSyntaxException on malformed text, and catching it
                            // here turns a bad body into a silent no-op instead of an exception
                            // inside the callback.
                            beanFrist = gson.fromJson(body, ServerSearchBean.class);
                        } catch (JsonSyntaxException e) {
                            return;
                        }
                        // Gson returns null for an empty body, and this check stops that from
                        // reaching getData.
                        if (beanFrist == null) {
                            return;
                        }

                        dataList = beanFrist.getData();

                        if (dataList!=null){
                            view.onDataLoaded(dataList);
                        }
                    }
                });

    }

}
