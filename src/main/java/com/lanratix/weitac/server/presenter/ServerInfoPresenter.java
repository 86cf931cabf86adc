/*
 * Loads data for a ServerInfoView: the info record for an auth id, and a count for the logged-in
 * user. loadServerInfo reports only on success and stays silent otherwise. loadFollowCount ends
 * every response or error with a showCount call, falling back to 0.
 */
package com.lanratix.weitac.server.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.ServerInfoBean;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.App;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerInfoPresenter {

    private ServerInfoView view;
    private Gson gson = new Gson();

    public ServerInfoPresenter(ServerInfoView view) {
        this.view = view;
    }

    /**
     * Calls showInfo only when the body parses and has a non-null data part; network errors and
     * any exception while parsing are swallowed, so the view hears nothing on failure. view must
     * be non-null here, because it is used without a check.
     */
    public void loadServerInfo(String authId){
        HttpManager.getInstance().post()
                .url(UrlConfig.queryAuthLogUrl)
                .addParams("auth_id", authId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response,id);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {

                    }

                    public void handleResponse(String response, int id){

                        Log.d("setDetailData",response);
                        try{
                            ServerInfoBean bean = gson.fromJson(response, ServerInfoBean.class);
                            if(bean != null && bean.data != null) {
                                view.showInfo(bean.data);
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    public void loadFollowCount(){
        // auth_id is the current App uid, not an id passed in by the caller.
        OkHttpUtils.post().url(UrlConfig.querySerContentUrl).addParams("auth_id", App.getUid()).addParams("system_data", DeviceUtils2.getSystemData()).build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response,id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                if(view != null)
                view.showCount(0);
            }

            public void handleResponse(String response, int id){
                Log.d("setFollowList",response);
                try {
                    JSONObject obj = new JSONObject(response).optJSONObject("data");// data对象
                    // optInt yields 0 when is_count is absent or not a number, and a missing data
                    // object also gives 0; for example {"data":{"is_count":7}} shows 7, and
                    // {"data":null} shows 0.
                    int count = obj != null ? obj.optInt("is_count") : 0;
                    if(view != null)
                    view.showCount(count);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(view != null)
                    view.showCount(0);
                }
            }
        });
    }

}
