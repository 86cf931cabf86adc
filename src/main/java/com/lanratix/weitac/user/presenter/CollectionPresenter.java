/*
 * Loads collected items of one type in pages of 15 from the same endpoint
 * ActivityCollectionPresenter uses, with a different type value, and reports each page to
 * onCollectLoaded with the refresh flag. Non-empty pages arrive as lists; empty pages and errors
 * arrive as null.
 */
package com.lanratix.weitac.user.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.user.bean.BeanCollect;
import com.lanratix.weitac.user.callback.CollectCallback;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CollectionPresenter extends ValueHolder<CollectCallback> {

    /**
     * Reset to 1 by a refresh and incremented after each parsed reply; failed requests leave it
     * unchanged.
     */
    private int page = 1;

    public CollectionPresenter(CollectCallback value) {
        super(value);
    }

    public void loadCollection(final boolean refresh) {
        if (refresh) {
            page = 1;
        }

        HttpManager.getInstance().post().url(UrlConfig.showCollectNewUrl)
                .addParams("page", page + "")
                .addParams("counts", "15")
                .addParams("type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("setNewsCollectionData", "Exception:" + e.getMessage());
                // Errors report null as an empty page does; the call is skipped when value is
                // null.
                if(value != null)
                    value.onCollectLoaded(refresh, null);
            }

            public void parseResponse(String response, int id) {
                Log.d("setNewsCollectionData", "setNewsCollectionData:" + response);
                BeanCollect beanCollect = new Gson().fromJson(response, BeanCollect.class);
                List<BeanCollect.DataBean> data = beanCollect.getData();
                // Example: 15 entries on page 1 after a refresh are passed with refresh true and
                // page becomes 2; an empty page 2 reports null and page becomes 3.
                if(data!=null && data.size()>0){
                    if(value != null)
                        value.onCollectLoaded(refresh, data);
                }else{
                    if(value != null)
                        value.onCollectLoaded(refresh, null);
                }
                page++;
            }
        });
    }
}
