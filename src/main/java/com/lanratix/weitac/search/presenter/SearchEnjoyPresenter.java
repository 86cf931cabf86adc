/*
 * Runs paged community-post searches for an EnjoyListView. A refresh resets the page counter to 1,
 * and each non-empty reply advances it. The view then gets onDataLoaded, onError or onEmpty,
 * depending on the result and on whether the call was a refresh. Each view call is skipped while
 * the held view is null.
 */
package com.lanratix.weitac.search.presenter;

import android.util.Log;

import com.lanratix.weitac.circle.bean.BeanEnjoy;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.search.view2.EnjoyListView;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class SearchEnjoyPresenter extends ValueHolder<EnjoyListView>{
    /**
     * The next page to request, shared by refresh and load-more calls on this instance.
     */
    private int page=1;

    public SearchEnjoyPresenter(EnjoyListView value) {
        super(value);
    }

    /**
     * Worked example: search(k, true) sends page 1. If 15 posts come back the counter becomes 2,
     * so a following search(k, false) sends page 2.
     */
    public void search(String key, final boolean isRefresh) {
        if(isRefresh){
            page=1;
        }
        OkHttpUtils.post().url(UrlConfig.searchCommunityUrl)
                .addParams("system_data",DeviceUtils2.getSystemData())
                .addParams("key_content",key)
                .addParams("page",""+page)
                .addParams("counts","15")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(value!=null){
                            value.onError(isRefresh);
                        }
                    }

                    public void parseResponse(String response, int id) {
                        Log.d("setFristData",response);
                        List<BeanEnjoyList> enjoyList=new Gson().fromJson(response,BeanEnjoy.class).getData().getPost_list();
                        // An empty refresh is reported as an error and an empty load-more as
                        // empty. The counter moves only when data arrives, so a repeated load-more
                        // asks for the same page again.
                        if(enjoyList!=null&&enjoyList.size()>0){
                            if(value!=null){
                                value.onDataLoaded(isRefresh,enjoyList);
                            }
                            page++;
                        }else if(isRefresh){
                            if(value!=null){
                                value.onError(isRefresh);
                            }
                        }else{
                            if(value!=null){
                                value.onEmpty(isRefresh);
                            }
                        }
                    }
                });
    }
}
