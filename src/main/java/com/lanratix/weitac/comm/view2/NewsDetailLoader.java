/*
 * Fetches a news item's detail and its related list over HTTP and reports both to the
 * NewsDetailCallback given at construction. loadNewsDetail turns a type-1 "data.list" object into
 * a single BeanLsModel of item type 7 and passes it on with its news item. loadComments parses its
 * response with Gson into BaseSearchBean and forwards the data list. convertToLiveModel copies a
 * BeanHomeNew field by field into a BeanLsModel news item without setting an item type.
 * requestNewsStatus sends a cancelLike request for a news item.
 */
package com.lanratix.weitac.comm.view2;

import android.util.Log;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.livestream.bean.BeanLsModel;
import com.lanratix.weitac.search.bean.BaseSearchBean;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class NewsDetailLoader {

    /**
     * Called unconditionally by both loaders, so it must be non-null.
     */
    private NewsDetailCallback listener;

    public NewsDetailLoader(NewsDetailCallback listener) {
        this.listener = listener;
    }

    /**
     * Only the news item is filled in. The item type stays at the BeanLsModel default, unlike the
     * type 7 set by loadNewsDetail.
     */
    public BeanLsModel convertToLiveModel(BeanHomeNew bhn) {
        BeanLsModel model = new BeanLsModel();
        BeanLsModel.BeanItemNews beanItemNews = new BeanLsModel.BeanItemNews();
        beanItemNews.setTitle(bhn.getTitle());
        beanItemNews.setLabel(bhn.getLabel());
        beanItemNews.setTime(bhn.getTime());
        beanItemNews.setThumb(bhn.getThumb());
        beanItemNews.setIszan(bhn.getIszan());
        beanItemNews.setCreate_id(bhn.getCreate_id());
        beanItemNews.setDescrip(bhn.getDescrip());
        beanItemNews.setDuration(bhn.getDuration());
        beanItemNews.setGourl(bhn.getGourl());
        beanItemNews.setIsping(bhn.getIsping());
        beanItemNews.setNews_id(bhn.getNews_id());
        beanItemNews.setPinglun(bhn.getPinglun());
        beanItemNews.setPlay_num(bhn.getPlay_num());
        beanItemNews.setSource(bhn.getSource());
        beanItemNews.setZan(bhn.getZan());
        beanItemNews.setUrl(bhn.getUrl());
        beanItemNews.setType(bhn.getType());
        beanItemNews.setVideo_url(bhn.getVideo_url());
        beanItemNews.setIspinglun(bhn.getIspinglun());
        beanItemNews.setIscollect(bhn.getIscollect());
        beanItemNews.setContent_type(bhn.getContent_type());
        beanItemNews.setContent_id(bhn.getContent_id());
        model.setItemNews(beanItemNews);
        return model;
    }

    /**
     * The listener gets (null, null) on a network error, when there is no list object, or when
     * type is not 1. A JSONException is printed, and the listener then gets (null, null) as well.
     */
    public void loadNewsDetail(final BeanHomeNew homeNew) {
        // Sends the news id and content type from the given item together with the device system
        // data.
        String url = UrlConfig.newsDetailsCopyUrl;
        OkHttpUtils.post().url(url)
                .addParams("news_id", homeNew.getNews_id() + "")
                .addParams("content_type", homeNew.getContent_type())
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onNewsLoaded(null, null);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("loadWebDet", "response:" + response);
                try {
                    org.json.JSONObject data = new org.json.JSONObject(response).optJSONObject("data");
                    // A missing "data" object is treated the same as a missing "list" object.
                    org.json.JSONObject json = data == null ? null : data.optJSONObject("list");
                    if (json == null)
                        listener.onNewsLoaded(null, null);
                    else {
                        //生成视图模型
                        int type = json.optInt("type");
                        List<BeanLsModel> models = new ArrayList<>();
                        BeanLsModel model = new BeanLsModel();
                        BeanLsModel.BeanItemNews itemNews = new BeanLsModel.BeanItemNews();

                        //提取新闻参数
                        if (type == 1) {
                            itemNews.setNews_id(json.optInt("news_id"));
                            itemNews.setThumb(json.optString("thumb"));
                            itemNews.setTitle(json.optString("title"));
                            itemNews.setSource(json.optString("source"));
                            // Always "1" at this point, because this branch runs only when type is
                            // 1.
                            itemNews.setType(json.optInt("type") + "");
                            itemNews.setPlay_num(json.optString("play_num"));
                            itemNews.setVideo_url(json.optString("video"));
                            // "time" is the only field read with a throwing getter; every other
                            // field falls back to 0 or "". For example, a missing "zan" becomes
                            // "0".
                            itemNews.setTime(json.getLong("time"));
                            itemNews.setDescrip(json.optString("descrip"));
                            itemNews.setZan(json.optInt("zan") + "");
                            itemNews.setUrl(json.optString("url"));
                            itemNews.setIspinglun(json.optInt("ispinglun") + "");
                            itemNews.setCreate_id(json.optString("create_id"));
                            itemNews.setIszan(json.optInt("iszan") + "");
                            itemNews.setIscollect(json.optInt("iscollect") + "");
                            itemNews.setPinglun(json.optInt("pinglun") + "");
                            itemNews.setContent_id(json.optString("content_id"));
                            // The content type comes from the request's input item, not from the
                            // response.
                            itemNews.setContent_type(homeNew.getContent_type());
                            model.setItemNews(itemNews);
                            // Item type 7 marks this row as the news header, unlike the comment
                            // rows of type 1.
                            model.setItemType(7);
                            models.add(model);

                            // The list holds exactly one model, and the news item passed alongside
                            // is the same object that model holds.
                            listener.onNewsLoaded(models, itemNews);
                        } else
                            listener.onNewsLoaded(null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onNewsLoaded(null, null);
                }
            }
        });

    }


    public void loadComments(BeanHomeNew news) {
        // Posts only the content id and the system data. The response is a search-style list of
        // BeanHomeNew.
        OkHttpUtils.post().url(UrlConfig.articleRecommendUrl)
                .addParams("content_id", news.getContent_id())
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onCommentsLoaded(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        List<BeanHomeNew> cmtHoms = null;
                        try {
                            // Gson returns null for an empty body, and the null checks turn that,
                            // or a missing data part, into a null list.
                            BaseSearchBean bs = new Gson().fromJson(response, BaseSearchBean.class);
                            if (bs != null && bs.getData() != null)
                                cmtHoms = bs.getData().getList();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Called exactly once per response, with null after a parse error as well.
                        listener.onCommentsLoaded(cmtHoms);
                    }
                });
    }


    public void requestNewsStatus(final BeanLsModel.BeanItemNews news) {
        HomeModel model = new HomeModel();
        // Sends the news id as a string, the content id and "1" to HomeModel.cancelLike. The
        // response reaches handleStatus as a string.
        model.cancelLike(news.getNews_id() + "", news.getContent_id(), "1", new RequestCallback() {
            @Override
            public void suc(Object data) {
                handleStatus((String) data);
            }

            @Override
            public void fai(int status, String errMsg) {

            }

            public void handleStatus(String status) {
            }
        });
    }
}
