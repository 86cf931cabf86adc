/*
 * Fetches two lists for the service home screen and hands each parsed result to the ServerHomeView
 * given at construction. Each load method sends a form POST through OkHttpUtils with the device's
 * system data to its own endpoint. The callback casts the raw response to a String, Gson parses it
 * into a wrapper bean, and the wrapper's data list goes to the matching view method. The two
 * requests are independent: either can be called first, and each result reaches the view
 * separately.
 */
package com.lanratix.weitac.server.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.BeanActive;
import com.lanratix.weitac.server.bean.ServerBean;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ServerBannerPresenter {

    /**
     * Receives both results; it is set only in the constructor and never replaced.
     */
    private ServerHomeView view;

    public ServerBannerPresenter(ServerHomeView view) {
        this.view = view;
    }

    public void loadBanners(){
        OkHttpUtils.post()
                .url(UrlConfig.serviceCarouselUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        // StringCallback hands the body over as Object, and the cast relies on it
                        // being the response text.
                        String body = (String) response;
                        handleResponse(body,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void handleResponse(String body,int id){
                        Log.d("setBanner","response:"+body);
                        List<BeanActive> data = new ArrayList<>();

                        Gson gson = new Gson();
                        // The body is read as a JSON object whose data array is unwrapped by
                        // getData, and that list is what the view receives.
                        BeanActive beanActive = gson.fromJson(body, BeanActive.class);
                        data = beanActive.getData();

                        view.onActivesLoaded(data);
                    }
                });
    }

    public void loadServerTypes(){
        OkHttpUtils.post()
                .url(UrlConfig.serviceHotClassUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        String body = (String) response;
                        handleResponse(body,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the failure message is logged, and the view is not called, so it
                        // keeps whatever it showed before.
                        Log.d("setServerType",String.valueOf(e.getMessage()));
                    }

                    public void handleResponse(String body,int id){
                        Log.d("setServerType",body);
                        List<ServerBean> data = new ArrayList<>();

                        Gson gson = new Gson();
                        ServerBean serverBean = gson.fromJson(body, ServerBean.class);
                        data = serverBean.getData();

                        view.onServersLoaded(data);
                    }
                });
    }

}
