/*
 * Fetches one page of community categories from the server and hands the parsed result to a
 * RequestCallback. getDynaCategory posts the request; the response text is parsed by Gson into
 * BaseDynaBean, and only the inner WarpDynaCategory reaches callback.suc.
 */
package com.lanratix.weitac.dyna.request;

import android.util.Log;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.dyna.bean.BaseDynaBean;
import com.lanratix.weitac.dyna.bean.WarpDynaCategory;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DynaCategoryApi {

    public void getDynaCategory(String tztypeId, String page, final RequestCallback<WarpDynaCategory> callback) {
        OkHttpUtils.post().url(UrlConfig.postClubInfoUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("tztype_id", tztypeId)
                .addParams("page", page)
                .addParams("count", "20")
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                // String.valueOf turns a null exception message into "null" so the log call still
                // gets a string.
                Log.e("getdynacategory", String.valueOf(e.getMessage()));
                LoadResultUtils.showLoadFailed(callback);
            }

            public void handleResponse(String response, int id) {
                Log.e("getdynacategory", response);
                // Only a response that checkNotEmpty accepts is parsed; otherwise parsing and suc
                // are skipped.
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    callback.suc(new Gson().fromJson(response, BaseDynaBean.class).getData());
                }
            }
        });
    }


}
