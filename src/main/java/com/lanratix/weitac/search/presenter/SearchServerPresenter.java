/*
 * Runs paged service searches for a ServerView. Unlike the other search presenters, its page
 * counter starts at 0 and the page size is sent as count rather than counts. Each returned item is
 * tagged item type 1 before delivery. Data goes to onDataLoaded and advances the page, an empty
 * refresh gives onError, and an empty load-more gives onEmpty.
 */
package com.lanratix.weitac.search.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.ServerListBean;
import com.lanratix.weitac.search.view2.ServerView;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class SearchServerPresenter extends ValueHolder<ServerView>{
    /**
     * Zero-based: a refresh sends page 0, and the first load-more after 15 results sends page 1.
     */
    private int page=0;

    public SearchServerPresenter(ServerView value) {
        super(value);
    }

    public void search(String key, final boolean isRefresh) {
        if(isRefresh){
            page=0;
        }
        OkHttpUtils.post().url(UrlConfig.serviceSearchUrl)
                .addParams("system_data",DeviceUtils2.getSystemData())
                .addParams("service_ctkeyword",key)
                .addParams("page",""+page)
                .addParams("count","15")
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

                    public void parseResponse(String response , int id) {
                        Log.d("setFristData",response);
                        // sec_list is read from the reply's data object. A missing list arrives as
                        // null and falls to the empty branches below.
                        List<ServerListBean> sec_list=new Gson().fromJson(response, ServerListBean.class).getData().getSec_list();
                        if(sec_list!=null){
                            // Every item gets item type 1 before the view receives the list.
                            for(int i=0;i<sec_list.size();i++){
                                sec_list.get(i).setItemType(1);
                            }
                        }

                        if(sec_list!=null&&sec_list.size()>0){
                            if(value!=null){
                                value.onDataLoaded(isRefresh,sec_list);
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
