/*
 * Builds asynchronous POST requests with OkHttpUtils for home tabs, news and video lists, news
 * details, comments and un-liking, and hands each parsed result to a RequestCallback through suc
 * or fai. Every request carries system_data from DeviceUtils2. Most methods return the RequestCall
 * so the caller can cancel it, but cancelLike returns nothing. Failures use code 0, and empty
 * bodies use code 1 in the local checks. Loading column "1" also writes the static
 * HomePresenter.selectedIndex as a side effect.
 */
package com.lanratix.weitac.home.model;

import android.text.TextUtils;
import android.util.Log;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.home.adapter.HomePresenter;
import com.lanratix.weitac.home.bean.BaseNewWebBean;
import com.lanratix.weitac.home.bean.BaseNewsBean;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.bean.WarpHomeList;
import com.lanratix.weitac.home.bean.WarpHomeTab;
import com.lanratix.weitac.search.bean.BaseSearchBean;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * description：模型层  用来加载新闻主页数据
 */
public class HomeModel {

    private HomePresenter callback;

    public HomeModel(HomePresenter callback){
        this.callback = callback;
    }

    public HomeModel() {
    }

    //加载主页栏目列表
    public RequestCall loadHomeTab(final RequestCallback<WarpHomeTab> callback) {
        // The tab request sends only system_data, and the whole body is parsed as a WarpHomeTab.
        RequestCall call = OkHttpUtils.post().addParams("system_data", DeviceUtils2.getSystemData()).url(UrlConfig.columnUrl).build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("hometab","cntHomeTab==》访问失败..." + e.getMessage());
                callback.fai(0,"访问失败...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("hometab",response);
                WarpHomeTab warpHomeTab = new Gson().fromJson(response, WarpHomeTab.class);
                callback.suc(warpHomeTab);
            }
        });
        return call;
    }

    //加载新闻列表数据
    public RequestCall loadNewsList(final String column_id, int pager, String times, String time_type, String refresh_times, final RequestCallback<List<BeanHomeNew>> callback) {
        // The page size is fixed at 15 through counts. The times value goes out as both
        // content_recommend_id and times, and pager is sent as its decimal string, so pager 2
        // becomes "2".
        RequestCall call = OkHttpUtils.post().url(UrlConfig.newsUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("page", pager + "")
                .addParams("counts", "15")
                .addParams("time_type", time_type)
                .addParams("column_id", column_id)
                .addParams("refresh_times", refresh_times)
                .addParams("content_recommend_id", times).addParams("times", times + "").build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.fai(0,"访问失败...");
                Log.e("detail_error",e.getMessage() + "?");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("home_detail","empty?" + response);
                // A null or empty body reports code 1 ("暂无数据...") instead of the code 0 used for a
                // network failure.
                if(TextUtils.isEmpty(response)){
                    callback.fai(1,"暂无数据...");
                }else {
                    //栏目id为1时特殊处理
                    if (column_id.equals("1")) {
                        // Only column "1" also reads is_self into the static selectedIndex, and
                        // optInt gives 0 when the key is missing. column_id must not be null
                        // because equals is called on it.
                        org.json.JSONObject object = null;
                        try {
                            object = new org.json.JSONObject(response);
                            //读取is_self
                            HomePresenter.selectedIndex = object.optInt("is_self");
                        } catch (JSONException e) {
                            // A body that is not a JSON object leaves selectedIndex unchanged, and
                            // the code still goes on to the Gson parse.
                            e.printStackTrace();
                        }
                    }
                    List<BeanHomeNew> cntHomeNewList = new Gson().fromJson(response, BaseNewsBean.class).getList();
                    // If data is missing or null, an empty list is delivered, so callers get suc
                    // with zero items rather than null.
                    if (cntHomeNewList == null) {
                        List<BeanHomeNew> tempList = new ArrayList<>();
                        callback.suc(tempList);
                    } else
                        callback.suc(cntHomeNewList);
                }
            }
        });
        return call;
    }

    //加载视频列表页面数据
    public RequestCall loadVideoList(final RequestCallback<List<WarpHomeList>> callback, int tagId, int pager) {
        String URL = UrlConfig.videoRecommendUrl;
        // Each video page asks for 3 items, and tagId is sent as content_id.
        RequestCall call = OkHttpUtils.post().url(URL)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("content_id", String.valueOf(tagId))
                .addParams("count", "3")
                .addParams("page", pager + "").build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                reportLoadFailure(callback);
                Log.e("cnt",e.getMessage()+ "--");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("vide_detail",response);
                if(checkNotEmpty(response, callback)){
                    // Video items sit one level deeper than news items, under data and then its
                    // list, as read through BaseSearchBean.
                    List<BeanHomeNew> cntHomeNewList = new Gson().fromJson(response, BaseSearchBean.class).getData().getList();
                    List<WarpHomeList> videoList = appendWrapped(new ArrayList<WarpHomeList>(), cntHomeNewList);
                    callback.suc(videoList);
                }
            }
        });
        return call;
    }

    //发表评论
    public RequestCall postComment(final RequestCallback<String> callback, String mId, String tId, String ispinglun, String comment_target_id, String subcommentid, String fcommentid, String nType, String type, String content_type, String content_id) {
        Log.d("HomeModel", "cntComment: TarId" + comment_target_id + " news_id:"+ mId);
        // mId is sent as news_id, comment_id and url, and tId as comment and comment_content. tId
        // is also sent in notice_content after the prefix "评论了我:". comment_target_id is duplicated
        // as target_id, and notice_type is fixed at "2".
        RequestCall call = OkHttpUtils.post().url(UrlConfig.commentUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("news_id", mId)
                .addParams("comment", tId)
                .addParams("ispinglun", ispinglun)
                .addParams("comment_target_id", comment_target_id)
                .addParams("subcommentid", subcommentid)
                .addParams("fcommentid", fcommentid)
                .addParams("comment_id", mId)
                .addParams("comment_content", tId)
                .addParams("notice_content", "评论了我:" + tId)
                .addParams("notice_type", String.valueOf(2))
                .addParams("sources_from", "apply_xinwen_pinglun")
                .addParams("url", mId)
                .addParams("target_id", comment_target_id)
                .addParams("news_type", nType)
                .addParams("type", type)
                .addParams("content_type", content_type)
                .addParams("content_id", content_id).build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("HomeModel", "评论" + e.getMessage());
                // This method uses the LoadResultUtils helpers rather than this class's own
                // reportLoadFailure and checkNotEmpty.
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    Log.d("HomeModel", "评论 onResponse: " + response);
                    // The raw response string is passed on unparsed.
                    callback.suc(response);
                }
            }
        });

        return call;
    }

    //加载新闻详细内容数据
    public RequestCall loadNewsDetail(final RequestCallback<BeanHomeNew> callback, String news_id, String uid) {
        RequestCall call = OkHttpUtils.post().url(UrlConfig.newsDetailApiUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("news_id", news_id)
                .addParams("uid", uid).build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("cntNewsDetail","" + e.getMessage());
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("cntNewsDetail",response);
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    // The body is parsed as a BaseNewWebBean, and the list value under its data is
                    // delivered as the single BeanHomeNew.
                    callback.suc(new Gson().fromJson(response, BaseNewWebBean.class).getData().getList());
            }}
        });
        return call;
    }

    //加载数据失败
    public void reportLoadFailure(final RequestCallback callback) {
        // The raw callback type lets any RequestCallback be failed with code 0 and "加载失败...".
        callback.fai(0,"加载失败...");
    }

    //封装格式
    public List<WarpHomeList> appendWrapped(List<WarpHomeList> listAll, List<BeanHomeNew> lists){
        // Items are appended to listAll in place, and the same list is returned. For example,
        // three news items added to an empty list give three wrappers, each built with 4 and
        // holding the item in dyna. A null lists throws NullPointerException.
        for(BeanHomeNew item:lists){
            WarpHomeList wrapped = new WarpHomeList(4);
            wrapped.dyna = item;
            listAll.add(wrapped);
        }
        return listAll;
    }

    //检查数据是否为空
    public boolean checkNotEmpty(String response,RequestCallback callback){
        // Returns false and reports code 1 when the response is null or empty. Otherwise it
        // returns true without touching the callback, so the caller must deliver success itself.
        boolean flag = true;
        if (TextUtils.isEmpty(response)) {
            flag = false;
            callback.fai(1,"暂无数据");
        }
        return flag;
    }

    //取消喜欢
    public void cancelLike(String contentId,String position,String type,final RequestCallback<String> callback){
        // contentId is sent as news_id and position as content_id. No RequestCall is returned, so
        // this request cannot be cancelled by the caller.
        String unLikeUrl = UrlConfig.unInterestedUrl;
        RequestCall call = OkHttpUtils.post().url(unLikeUrl).addParams("system_data", DeviceUtils2.getSystemData()).addParams("news_id", contentId).addParams("type",type).addParams("content_id",position).build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
                Log.d("HomeModel", "onError: setDelLikeData:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("HomeModel", "onResponse: setDelLikeData："+response);
                try {
                    // Success needs data.status to equal 200; for example, {"data":{"status":200}}
                    // yields suc("200"). Any other or missing status becomes fai through optInt's
                    // 0, and a missing data object throws JSONException, which also ends in fai.
                    org.json.JSONObject object = new org.json.JSONObject(response);
                    org.json.JSONObject obj1 = object.getJSONObject("data");
                    int status = obj1.optInt("status");
                    if(status == 200)
                        callback.suc(status+"");
                    else
                        callback.fai(0,"访问失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.fai(0,"访问失败");
                }

            }
        });
    }
}
