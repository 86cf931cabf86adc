/*
 * Fetches the lists behind the enjoy and community pages: circle columns, article tags, dynamic
 * posts, and follow or fan lists. Each method posts form parameters plus the device string from
 * DeviceUtils2.getSystemData(), starts the call and returns the RequestCall. The reply is parsed
 * with Gson, and the caller's RequestCallback gets either suc with the data or a failure through
 * LoadResultUtils.showLoadFailed. The methods differ in the order of parsing and checking: some
 * check for an empty reply first, while others parse first and catch or null-check afterwards.
 */
package com.lanratix.weitac.circle.model;

import android.util.Log;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanArticle;
import com.lanratix.weitac.circle.bean.BeanCircleList;
import com.lanratix.weitac.circle.bean.BeanEnjoy;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.circle.bean.BeanFollow;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Call;

public class EnjoyModel {
    /**
     * 趣圈列表
     *
     * @param callback 回调
     */
    public RequestCall getCircleListData(final RequestCallback<List<BeanCircleList.DataBean>> callback) {
        // Sends only system_data. The column list comes back as the data array of BeanCircleList.
        RequestCall call = OkHttpUtils.post().url(UrlConfig.circleColumnUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
                Log.d("EnjoyModel", "cntCircleList:onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("EnjoyModel", "cntCircleList:onResponse: " + response);
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    BeanCircleList beanCircleList = new Gson().fromJson(response, BeanCircleList.class);
                    // Only the data part of the parsed BeanCircleList is passed to suc.
                    List<BeanCircleList.DataBean> lfargerList = beanCircleList.getData();
                    callback.suc(lfargerList);
                }
            }
        });
        return call;
    }


    /**
     * 文章标签列表
     *
     * @param page
     * @param counts
     * @param status
     * @param userid
     * @param callback
     */
    public RequestCall getArticleList(int page, int counts, int status, String userid, final RequestCallback<List<BeanArticle.DataBean>> callback) {
        Log.d("EnjoyModel", "cntEnjoyActicalList: page=" + page + " status=" + status);
        // page, counts and status are ints sent as text, so page 1 with counts 10 goes out as "1"
        // and "10".
        RequestCall call = OkHttpUtils.post().url(UrlConfig.communityManuscriptUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("page", page + "")
                .addParams("counts", counts + "")
                .addParams("status", status + "")
                .addParams("userid", userid)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
                Log.d("EnjoyModel", "onError: cntEnjoyActicalList " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("EnjoyModel", "onResponse: cntEnjoyActicalList " + response);
                // Parsing comes before checkNotEmpty. An empty or malformed reply therefore fails
                // inside the try, for example when an empty reply parses to null and getData
                // throws, and is reported through showLoadFailed.
                try {
                    BeanArticle beanArticle = new Gson().fromJson(response, BeanArticle.class);
                    List<BeanArticle.DataBean> list = beanArticle.getData();
                    if (LoadResultUtils.checkNotEmpty(response, callback)) {
                        callback.suc(list);
                    }
                } catch (Exception e) {
                    LoadResultUtils.showLoadFailed(callback);
                }
            }
        });
        return call;
    }

    /**
     * 乐享动态列表
     *
     * @param tztypeId 类型id
     * @param page     页码
     * @param tztype   排序方式
     * @param callback 回调
     */
    public RequestCall getEnjoyDynamicList(String tztypeId, String page, String userId, int counts, String tztype, final RequestCallback<List<BeanEnjoyList>> callback) {
        Log.d("EnjoyModel", "cntEnjoyDynamicList: page=" + page + " userid=" + userId + " tztype=" + tztype);
        // Uses the same postListUrl as CircleApi.getCircleList, but sends "counts" rather than
        // "count", adds userid, and lets the caller choose the tztype sort key. No c_type is sent.
        RequestCall call = OkHttpUtils.post().url(UrlConfig.postListUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("tztype_id", tztypeId)
                .addParams("page", page)
                .addParams("userid", userId)
                .addParams("counts", counts + "")
                .addParams("tztype", tztype)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
                Log.d("EnjoyModel", "onError: cntEnjoyDynamicList=" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("EnjoyModel", "onResponse: cntEnjoyDynamicList=" + response);
                // The list is pulled out after the empty check; a reply without a data object
                // counts as a failed load.
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    BeanEnjoy beanEnjoy = new Gson().fromJson(response, BeanEnjoy.class);
                    // The null guard covers both a reply that Gson parses to null and one without
                    // a data object. The return keeps suc from running after the failure report.
                    if (beanEnjoy == null || beanEnjoy.getData() == null) {
                        LoadResultUtils.showLoadFailed(callback);
                        return;
                    }
                    List<BeanEnjoyList> list = beanEnjoy.getData().getPost_list();
                    callback.suc(list);
                }
            }
        });
        return call;
    }

    /**
     * 关注+粉丝
     *
     * @param type      type
     * @param page      页码
     * @param followId  follow_userid
     * @param type_fans type_fans
     * @param callback  回调
     */
    public RequestCall getFollowList(String type, int page, int counts, String followId, String type_fans, final RequestCallback<BeanFollow> callback) {
        Log.d("EnjoyModel", "cntFollow: type_fans=" + type_fans + " page=" + page);
        // follow_userid names whose list is fetched. type_fans is passed through as given, and its
        // values are decided by the caller.
        RequestCall call = OkHttpUtils.post().url(UrlConfig.followUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("type", type)
                .addParams("page", page + "")
                .addParams("counts", counts + "")
                .addParams("follow_userid", followId)
                .addParams("type_fans", type_fans)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
                Log.d("EnjoyModel", "onError: cntFollow=" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("EnjoyModel", "onResponse: cntFollow=" + response);
                // The reply is parsed before the empty check, and the whole BeanFollow goes to
                // suc.
                BeanFollow bean = new Gson().fromJson(response, BeanFollow.class);
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    callback.suc(bean);
                }
            }
        });
        return call;
    }
}
