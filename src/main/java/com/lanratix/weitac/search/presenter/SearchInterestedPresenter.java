/*
 * Runs paged user searches for an InterestedView, always with search_user_type 2 and 15 results
 * per page. A refresh resets the page to 1. A non-empty reply goes to the view and advances the
 * page. An empty refresh becomes onError and an empty load-more becomes onEmpty. Each view call is
 * skipped while the held view is null.
 */
package com.lanratix.weitac.search.presenter;

import android.util.Log;

import com.lanratix.weitac.circle.bean.BeanFollow;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.search.view2.InterestedView;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class SearchInterestedPresenter extends ValueHolder<InterestedView>{
    /**
     * Shared page counter. For example, two successful searches, a refresh and then a load-more,
     * send pages 1 and 2 and leave the counter at 3.
     */
    private int page=1;
    public SearchInterestedPresenter(InterestedView value) {
        super(value);
    }

    public void search(String key, final boolean isRefresh) {
        if(isRefresh){
            page=1;
        }
        Log.d("setFollowList",DeviceUtils2.getSystemData());
        OkHttpUtils.post().url(UrlConfig.searchUserUrl)
                .addParams("page",""+page)
                .addParams("search_name",key)
                .addParams("counts","15")
                .addParams("search_user_type","2")
                .addParams("system_data",DeviceUtils2.getSystemData())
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
                        Log.d("setFollowList",response);
                        // Gson maps the reply to BeanFollow, and only its data list is used.
                        List<BeanFollow.DataBean> mList=new Gson().fromJson(response, BeanFollow.class).getData();
                        // The counter moves only on a non-empty page, so after an error or an
                        // empty load-more the next call asks for the same page.
                        if(mList!=null&&mList.size()>0){
                            if(value!=null){
                                value.onDataLoaded(isRefresh,mList);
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
