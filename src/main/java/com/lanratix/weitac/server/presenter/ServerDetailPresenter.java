/*
 * Backs a service detail screen: it loads one service's detail and reports it to a
 * ServerDetailCallback, and it sends likes, favorite add and remove, and view records for that
 * service. Only loadDetail talks back to the callback; the other requests log the response or
 * ignore it. Requests go through HttpManager, except the two favorite calls, which use OkHttpUtils
 * directly and add the device's system_data parameter.
 */
package com.lanratix.weitac.server.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.ServerDetailedBean;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.HttpManager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerDetailPresenter {

    /**
     * Receives loadDetail results; every outcome other than a detail with a non-empty sec_id
     * arrives as null.
     */
    private ServerDetailCallback view;
    private Gson gson = new Gson();

    public ServerDetailPresenter(ServerDetailCallback view) {
        this.view = view;
    }

    /**
     * 加载详情
     */
    public void loadDetail(String secId){
        HttpManager.getInstance().post()
                .url(UrlConfig.serviceListDetailUrl)
                .addParams("sec_id", secId)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure yields null, the same as every unusable response below.
                view.onDetailLoaded(null);
            }

            public void handleResponse(String response, int id) {
                try {
                    // Three checks run in order: the body must parse as JSON, it must carry a data
                    // object, and that data's sec_id must be non-empty; failing any one sends
                    // null. The body is read by org.json for the check and then again by Gson into
                    // ServerDetailedBean.
                    if(new JSONObject(response).optJSONObject("data") != null) {
                        ServerDetailedBean.ServerDetailedItem item = gson.fromJson(response, ServerDetailedBean.class).data;
                        if (!TextUtils.isEmpty(item.getSec_id())) {
                            if(view != null)
                            view.onDetailLoaded(item);
                        } else {
                            if(view != null){
                                view.onDetailLoaded(null);
                            }
                        }
                    }else {
                        if(view != null){
                            view.onDetailLoaded(null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(view != null){
                        view.onDetailLoaded(null);
                    }
                }
            }
        });
    }


    /**
     * 服务或评论点赞
     * @param thumbType 为 "1" 时按服务点赞上报, 否则按评论上报
     */
    public void thumbUp(ServerDetailedBean.ServerDetailedItem item, String thumbType){
        String source_from;
        String type;
        // thumbType must not be null, since equals is called on it. "1" selects source
        // apply_fuwu_dianzan with type 5, and any other value selects apply_fuwu_pinglun with type
        // 6; thumbType itself is also sent as sec_type.
        if(thumbType.equals("1")) {
            source_from = "apply_fuwu_dianzan";
            type = "5";
        }
        else {
            source_from = "apply_fuwu_pinglun";
            type = "6";
        }
        // The service's sec_id is sent as sec_id, content_id and url, and its author id is the
        // notice target; the notice text is the same for both thumb types. The result is only
        // logged, so the caller gets no confirmation.
        HttpManager.getInstance().post()
                .url(UrlConfig.serviceZanUrl)
                .addParams("sec_id", item.getSec_id())
                .addParams("sec_class_id", item.getSec_class_id())
                .addParams("sec_type", thumbType)
                .addParams("content_id", item.getSec_id())
                .addParams("target_id", item.getAuth_user_id())
                .addParams("notice_content", "赞了我的服务")
                .addParams("notice_type", "2")
                .addParams("sources_from", source_from)
                .addParams("url", item.getSec_id())
                .addParams("type", type)
                .addParams("c_type", "1")
                .addParams("news_type", type)
                .addParams("content_type", "")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("setServerThumbUp", "Exception:" + e.getMessage());
            }

            public void handleResponse(String response, int id) {
                Log.d("setServerThumbUp", "response:" + response);
            }
        });
    }

    /**
     * 添加到收藏
     */
    public void addFavorite(String type, String id, String contentId) {
        // id and contentId are passed through as given; c_type is fixed to 1, and system_data is
        // read from DeviceUtils2 at call time.
        OkHttpUtils.post()
                .url(UrlConfig.addCollectUrl)
                .addParams("id", id)
                .addParams("c_type", "1")
                .addParams("content_id", contentId) //具体收藏的内容ID
                .addParams("type", type)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    // Inside these callbacks, id is the library's request id, which hides the
                    // method's id argument.
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("add_shoucang",String.valueOf(e.getMessage()));
                    }

                    public void handleResponse(String response, int id) {
                        Log.e("add_shoucang",response);
                    }
                });
    }

    /**
     * 从收藏中删除
     */
    public void removeFavorite(String type, String id, String contentId){
        // Sends the same fields as addFavorite to the delete endpoint; both the response and any
        // error are ignored, so a failed removal is silent.
        OkHttpUtils.post()
                .url(UrlConfig.deleteCollectUrl)
                .addParams("id", id)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("type", type)
                .addParams("content_id", contentId)
                .addParams("c_type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    public void handleResponse(String response, int id) {
                    }
                });
    }

    /**
     * 上报点击服务详情
     */
    public void reportView(String secId) {
        // Records one view of the service without waiting on the outcome; success and failure are
        // both ignored.
        HttpManager.getInstance().post()
                .url(UrlConfig.serviceRecordCalledUrl)
                .addParams("sec_id", secId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void handleResponse(String response, int id) {

                    }
                });
    }

}
