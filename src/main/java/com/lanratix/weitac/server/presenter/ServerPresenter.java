/*
 * Loads the service home screen's data through five independent POST requests: carousel
 * activities, hot service classes, hot activities, paged star merchants and the user's auth
 * status. The first four parse the response with Gson and pass the list to the HomeDataCallback
 * held as value. The auth query stores its result in App instead. No call depends on another, so
 * they can be issued in any order, and their callbacks arrive as the responses do.
 */
package com.lanratix.weitac.server.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.BeanActive;
import com.lanratix.weitac.server.bean.NewServerBean;
import com.lanratix.weitac.server.bean.ServerBean;
import com.lanratix.weitac.server.bean.ServerHotBean;
import com.lanratix.weitac.server.callback.HomeDataCallback;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class ServerPresenter extends ValueHolder<HomeDataCallback> {

    /**
     * Next star-merchant page, starting at 1 and never reset here. It advances only after a page
     * is parsed and delivered.
     */
    private int pageIndex = 1;

    public ServerPresenter(HomeDataCallback value) {
        super(value);
    }

    public void loadActivities() {
        HttpManager.getInstance().post().url(UrlConfig.serviceCarouselUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure delivers a null carousel list to onActiveList.
                value.onActiveList(null);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                BeanActive activeBean = gson.fromJson(response, BeanActive.class);
                List<BeanActive> mActive = activeBean.getData();
                value.onActiveList(mActive);
            }
        });
    }

    public void loadServers() {
        // A single fixed request for page 1 with up to 100 classes, with no paging state.
        HttpManager.getInstance().post().addParams("page", "1").addParams("counts", "100").url(UrlConfig.serviceHotClassUrl).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("setServerType", String.valueOf(e.getMessage()));
                // A failure delivers null to onServerList, with the exception message logged.
                value.onServerList(null);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("setServerType", response);
                Gson gson = new Gson();
                ServerBean jishiBean = gson.fromJson(response, ServerBean.class);
                List<ServerBean> mJiShi = jishiBean.getData();
                value.onServerList(mJiShi);
            }
        });
    }

    public void loadHotActivities() {
        // Asks for type 1 activities with sec_con_user_id 0, page 1 and up to 100 rows. On failure
        // onHotList is not called.
        HttpManager.getInstance().post().addParams("page", "1").addParams("counts", "100")
                .addParams("sec_activity_type", "1").addParams("sec_con_user_id", "0").url(UrlConfig.activityListUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("setServerHotActivity", response);
                Gson gson = new Gson();
                ServerHotBean serverHotBean = gson.fromJson(response, ServerHotBean.class);
                List<ServerHotBean> hotBeans = serverHotBean.getData();
                value.onHotList(hotBeans);
            }
        });
    }

    public void loadStarMerchants() {
        // Five merchants per page. For example, after two successful calls pageIndex is 3, so the
        // next call sends page=3.
        HttpManager.getInstance().post().addParams("page", "" + pageIndex).addParams("counts", "5")
                .url(UrlConfig.serviceStarUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Any exception from parsing or from onNewList is printed and pageIndex is not
                // advanced, so the next call repeats the same page.
                try {
                    Log.d("setServerStarMerchants", response);
                    Gson gson = new Gson();
                    NewServerBean serverStarBean = gson.fromJson(response, NewServerBean.class);
                    List<NewServerBean> mDataStarBean = serverStarBean.getData();
                    value.onNewList(mDataStarBean);
                    pageIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadAuthStatus() {
        // Nothing is sent for a logged-out user, and App's auth values stay unchanged.
        boolean isLogin = App.isLogin();
        if (isLogin) {
            OkHttpUtils.post().url(UrlConfig.authQueryUrl).addParams("system_data", DeviceUtils2.getSystemData())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        org.json.JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                        String status = dataJsonObj.optString("status");
                        // status is compared as a string, so a numeric 200 in the JSON also
                        // matches through optString.
                        if ("200".equals(status)) {
                            String user_type = dataJsonObj.optString("auth_status");
                            String auth_type = dataJsonObj.optString("auth_type");
                            // An empty or missing auth_type is stored as "-1". auth_status is
                            // stored as returned, even when it is empty.
                            auth_type = TextUtils.isEmpty(auth_type) ? "-1" : auth_type;
                            App.getInstance().setAuthType(auth_type);
                            App.getInstance().setAuthStatus(user_type);
                        }
                    } catch (JSONException e) {
                        // A response that is not JSON is printed, and the stored auth values stay
                        // as they were.
                        e.printStackTrace();
                    }
                }
            });
        }
    }


}
