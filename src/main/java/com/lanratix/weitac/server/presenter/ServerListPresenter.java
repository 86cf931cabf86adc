/*
 * Fetches paged service lists for a ServerListView, either by category or by keyword search, and
 * records item views. Both list methods share one page counter, so switching between them without
 * a reset carries the page number over. Each loaded bean is set to item type 2 before delivery,
 * and ServerListAdapter2 binds that type with its compact layout. Results and failures both arrive
 * through onListLoaded, with -1 as the failure mode.
 */
package com.lanratix.weitac.server.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.ServerListBean;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.HttpManager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerListPresenter {

    private ServerListView view;
    /**
     * Zero-based page for the next request, shared by loadCategoryList and searchServers.
     */
    private int page = 0;
    private Gson gson = new Gson();

    public ServerListPresenter(ServerListView view) {
        this.view = view;
    }

    /**
     * 加载服务列表分类详情
     */
    public void loadCategoryList(final int mode, final String categoryId, @SuppressWarnings("unused") String address) {
        // Mode 0 starts over from page 0; any other mode continues from the stored page.
        if (mode == 0) {
            page = 0;
        }

        // type is fixed to 2, and address is not sent.
        HttpManager.getInstance().post()
                .url(UrlConfig.serviceListUrl)
                .addParams("type", 2 + "")
                .addParams("page", page + "")
                .addParams("sec_class_id", categoryId)
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // -1 with a null list marks failure; the page is left unchanged.
                view.onListLoaded(-1, null, true, page);
            }

            public void handleResponse(String response, int id) {
                Log.d("...response", "response===" + response);
                try {
                    // Only logs data.total; nothing below depends on it.
                    Log.d("...response", "total===" + new JSONObject(response).optJSONObject("data").optString("total"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<ServerListBean> list_service = gson.fromJson(response, ServerListBean.class).getData().getSec_list();

                // For a non-empty list, the callback gets the caller's mode and the page just
                // fetched, and then page advances. Example: mode 0 resets page to 0, ten items
                // arrive, onListLoaded(0, list, true, 0) is called and page becomes 1, so the next
                // non-zero mode fetches page 1. An empty or missing list is reported the same way
                // as an error.
                if (list_service != null && list_service.size() != 0) {
                    for (int i = 0; i < list_service.size(); i++) {
                        list_service.get(i).setItemType(2);
                    }
                    view.onListLoaded(mode, list_service, true, page);
                    page++;
                } else {
                    view.onListLoaded(-1, null, true, page);
                }
            }
        });
    }

    /**
     * 搜索服务
     */
    public void searchServers(String key, final boolean isRefresh) {
        // A refresh starts over from page 0; otherwise the stored page continues.
        if (isRefresh) {
            page = 0;
        }

        // Asks for 15 results per page and sends the device's system_data, through OkHttpUtils
        // rather than HttpManager.
        OkHttpUtils.post().url(UrlConfig.serviceSearchUrl).addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("service_ctkeyword", key)
                .addParams("page", page + "")
                .addParams("count", "15")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        view.onListLoaded(-1, null, isRefresh, page);
                    }

                    public void handleResponse(String response, int id) {

                        Log.d("setFristData", response);

                        List<ServerListBean> list = new ArrayList<>();
                        list = gson.fromJson(response, ServerListBean.class).getData().getSec_list();
                        // Here page advances before the callback, so onListLoaded receives the
                        // next page number rather than the one fetched: a refresh that returns 15
                        // items calls onListLoaded(3, list, true, 1). An empty result still uses
                        // mode 3 and leaves page unchanged, and the list passed may then be empty
                        // or null.
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setItemType(2);
                            }
                            page++;
                        }
                        view.onListLoaded(3, list, isRefresh, page);
                    }
                });
    }

    /**
     * 上报点击服务详情
     */
    public void reportView(String sec_id) {
        // Records the view without waiting on the outcome; responses and errors are ignored.
        HttpManager.getInstance().post()
                .url(UrlConfig.serviceRecordCalledUrl)
                .addParams("sec_id", sec_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {

                    }

                    public void handleResponse(String response, int id) {

                    }
                });
    }
}
