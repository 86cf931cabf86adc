/*
 * Fetches a user's dynamics list in pages of 15 from the dynamic list URL and delivers each page
 * to the DynamicListCallback held in value, with true for the first page. reload resets page to 1
 * and loads, while loadDynamics requests whatever page currently holds. The counter advances only
 * after a response parses.
 */
package com.lanratix.weitac.server.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.ServerDynamicBean;
import com.lanratix.weitac.server.callback.DynamicListCallback;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ServerDynamicPresenter extends ValueHolder<DynamicListCallback> {

    /**
     * Next page to request. reload sets it to 1, and a successfully parsed response advances it.
     */
    private int page = 1;
    private Gson gson;

    public ServerDynamicPresenter(DynamicListCallback value) {
        super(value);
        gson = new Gson();
    }

    public void loadDynamics(String sec_con_user_id) {
        // page is read when the request is built, so a second call made before the first response
        // asks for the same page.
        HttpManager.getInstance().post()
                .url(UrlConfig.dynamicListUrl)
                .addParams("page", page + "")
                .addParams("counts", 15 + "")
                .addParams("sec_con_user_id", sec_con_user_id)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("setServerDynamicData", "Exception:" + e.getMessage());
                // Network errors report null and false and leave page unchanged, so the next call
                // retries the same page.
                if (value != null) value.onDynamicList(null, false);
            }

            public void parseResponse(String date, int id) {
                Log.d("setServerDynamicData", "setServerDynamicData:" + date);
                // A parse failure is printed and reported to the callback as null and false, and page
                // does not advance.
                try {
                    ServerDynamicBean serverDynamicBean = gson.fromJson(date, ServerDynamicBean.class);
                    List<ServerDynamicBean> data = serverDynamicBean.getData();
                    if (value != null) {
                        // page is read when the response arrives, so true marks any response
                        // handled while page still holds 1.
                        if (page == 1) {
                            value.onDynamicList(data, true);
                        } else {
                            value.onDynamicList(data, false);
                        }
                    }
                    page++;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (value != null) value.onDynamicList(null, false);
                }
            }
        });
    }

    /**
     * Resets to the first page and loads it, so the response arrives with the first-page flag set
     * to true.
     */
    public void reload(String sec_con_user_id) {
        page = 1;
        loadDynamics(sec_con_user_id);
    }
}
