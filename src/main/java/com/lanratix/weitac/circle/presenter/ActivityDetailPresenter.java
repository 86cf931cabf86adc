/*
 * Fetches an activity's header data, pages through its enrolled users, and adds the activity to or
 * removes it from collections. Each action is a POST through HttpManager whose callback reports to
 * the view held in the inherited value field. Header and list requests parse the body with Gson
 * and pass null to the view on a network error or an empty result, so the view has one path for
 * nothing to show. pageIndex is the only state kept between calls: loadActivityPeople resets it on
 * refresh and advances it after each non-empty page. Collect and uncollect reduce the reply to
 * "200" or "404" and send it through showError and showMessage respectively.
 */
package com.lanratix.weitac.circle.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.lanratix.weitac.circle.bean.CircleActivityDetBean;
import com.lanratix.weitac.circle.bean.CircleActivityDetTopBean;
import com.lanratix.weitac.circle.callback.ActivityDetView;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ActivityDetailPresenter extends ValueHolder<ActivityDetView> {

    /**
     * Page number for the next enrolled-user request. It starts at 1 and persists across calls, so
     * a non-refresh load continues from where the last non-empty page ended.
     */
    private int pageIndex=1;

    public ActivityDetailPresenter(ActivityDetView value){
        super(value);
    }

    /**
     * Posts activ_id and passes the data part of the parsed reply to showTop, or null on a network
     * error.
     */
    public void loadActivityDetail(String activId){
        HttpManager.getInstance().post()
                .url(UrlConfig.activityDetailUrl)
                .addParams("activ_id",activId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (value!=null){
                            value.showTop((CircleActivityDetTopBean)null);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("setActivityDetData","onResponse:"+response);
                        Gson gson=new Gson();
                        // getData() is called straight on the Gson result, so the top bean is
                        // whatever the reply's data holds; a missing data field gives null and
                        // takes the else branch.
                        CircleActivityDetTopBean bean=
                                gson.fromJson(response,CircleActivityDetTopBean.class).getData();
                        if (bean!=null){
                            if (value!=null){
                                value.showTop(bean);
                            }
                        }else{
                            if (value!=null){
                                value.showTop((CircleActivityDetTopBean)null);
                            }
                        }
                    }
                });
    }

    /**
     * Loads one page of enrolled users. With isRefresh true the page counter returns to 1 before
     * the request, and the view receives the same isRefresh flag together with the rows or null.
     */
    public void loadActivityPeople(String activId, final boolean isRefresh){
        // An empty id reports an empty result at once, without sending a request.
        if (TextUtils.isEmpty(activId)&&value!=null){
            value.showList(isRefresh,null);
            return;
        }
        if (isRefresh){
            pageIndex=1;
        }
        HttpManager.getInstance().post()
                .url(UrlConfig.enrollUserUrl)
                .addParams("activ_id",activId)
                .addParams("counts","15")
                .addParams("page",""+pageIndex)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (value!=null){
                            value.showList(isRefresh,null);
                        }
                        Log.d("setActivityDetPeople","Exception:"+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("setActivityDetPeople","onResponse:"+response);
                        Gson gson=new Gson();
                        List<CircleActivityDetBean> list=
                                gson.fromJson(response,CircleActivityDetBean.class).getData();
                        // Only a non-empty page advances pageIndex, so after an empty or failed
                        // page the next non-refresh call asks for the same page again. Example:
                        // pages 1 and 2 return rows, leaving pageIndex at 3; page 3 returns none,
                        // so it stays at 3.
                        if (list!=null&&list.size()>0){
                            if (value!=null){
                                value.showList(isRefresh,list);
                            }
                            pageIndex++;
                        }else{
                            if (value!=null){
                                value.showList(isRefresh,null);
                            }
                        }
                    }
                });
    }

    //收藏活动
    public void collectActivity(String id){
        // Sends id with fixed type and c_type values to the add-collect URL. The view gets "200"
        // through showError when the raw reply text contains that substring anywhere, and "404"
        // otherwise or on a network error.
        HttpManager.getInstance().post()
                .url(UrlConfig.addCollectUrl)
                .addParams("id",id)
                .addParams("type","4")
                .addParams("c_type","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (value!=null){
                            value.showError("404");
                        }
                        Log.d("setActivityDetPeople","Exception:"+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (value==null){
                            return;
                        }
                        if (response.contains("200")){
                            value.showError("200");
                        }else{
                            value.showError("404");
                        }
                    }
                });
    }


    //取消收藏活动
    public void cancelCollectActivity(String id){
        // Same request shape and substring test as collectActivity, but aimed at the
        // delete-collect URL, and it reports through showMessage instead of showError.
        HttpManager.getInstance().post()
                .url(UrlConfig.deleteCollectUrl)
                .addParams("id",id)
                .addParams("type","4")
                .addParams("c_type","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (value!=null){
                            value.showMessage("404");
                        }
                        Log.d("setActivityDetPeople","Exception:"+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (value==null){
                            return;
                        }
                        if (response.contains("200")){
                            value.showMessage("200");
                        }else{
                            value.showMessage("404");
                        }
                    }
                });
    }
}
