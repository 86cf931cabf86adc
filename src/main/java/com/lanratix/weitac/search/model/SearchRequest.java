/*
 * Sends the search screen's HTTP POST requests and turns their JSON replies into beans. Every
 * request carries the device's system_data parameter. News and circle searches report through a
 * RequestCallback passed with each call and return the started call. History loading reports
 * through the SearchHistoryListener given to the constructor. History deletion reports nothing
 * back.
 */
package com.lanratix.weitac.search.model;

import android.text.TextUtils;
import android.util.Log;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanCircleList;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.search.bean.BaseSearchBean;
import com.lanratix.weitac.search.bean.SearchHistoryData;
import com.lanratix.weitac.search.presenter.SearchHistoryListener;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest {
    SearchHistoryListener listener;

    public SearchRequest() {

    }

    public SearchRequest(SearchHistoryListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches the first page of 15 news items for a keyword by delegating to searchNewsPage.
     */
    public RequestCall searchNews(String content, RequestCallback<List<BeanHomeNew>> callback) {
        return searchNewsPage(content, 1, 15, callback);
    }

    /**
     * Sends keyword, page and counts as strings (page 2 is sent as "2") and returns the started
     * call. Results reach the caller only through callback.suc or callback.fai.
     */
    public RequestCall searchNewsPage(String content, int page, int count, RequestCallback<List<BeanHomeNew>> callback) {
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.searchUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("keyword", content)
                .addParams("page", String.valueOf(page))
                .addParams("counts", String.valueOf(count))
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseNewsResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any network failure reaches the caller as code 0 with a fixed message. The
                // exception text goes only to the log.
                callback.fai(0, "访问失败...");
                Log.e("search_error", e.getMessage() + "?");
            }

            public void parseNewsResponse(String response, int id) {
                Log.e("search_detail", "empty?" + response);
                // A blank body and a literal empty JSON array both count as no results. The
                // callback still gets suc with an empty list, not fai.
                if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
                    // Otherwise the body is read as a BaseSearchBean and its data.list is passed
                    // on as is. If the JSON has no list field, Gson leaves it null.
                    BaseSearchBean data = new Gson().fromJson(response, BaseSearchBean.class);
                    List<BeanHomeNew> list = data.getData().getList();
                    callback.suc(list);
                } else {
                    List<BeanHomeNew> list = new ArrayList<>();
                    callback.suc(list);
                }
            }
        });
        return call;
    }

    /**
     * Searches circles by search_content. Unlike news search, it sends no paging parameters.
     */
    public RequestCall searchCircles(String content, RequestCallback<List<BeanCircleList.DataBean>> callback) {
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.searchContentUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("search_content", content)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseCircleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.fai(0, "访问失败...");
                Log.e("search_error", e.getMessage() + "?");
            }

            public void parseCircleResponse(String response, int id) {
                Log.e("search_detail", "empty?" + response);
                // The body is parsed only when checkNotEmpty returns true. Otherwise this method
                // itself calls neither suc nor fai.
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    BeanCircleList bean = new Gson().fromJson(response, BeanCircleList.class);
                    List<BeanCircleList.DataBean> list = bean.getData();
                    callback.suc(list);
                }
            }
        });
        return call;
    }


    /**
     * Requests popular keywords and past searches and flattens them into one list for
     * SearchHistoryAdapter, which it delivers through onHistoryLoaded. A network error delivers
     * null instead. Only item types 0 and 1 are produced here.
     */
    public void loadSearchHistory() {
        OkHttpUtils.post().url(UrlConfig.searchKeywordsUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseHistoryResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("setSearchData", String.valueOf(e.getMessage()));
                        listener.onHistoryLoaded(null);
                    }

                    public void parseHistoryResponse(String response, int id) {
                        Log.d("setSearchData", response.toString());
                        List<SearchHistoryData> dataList = new ArrayList<>();

                        // Popular keywords are grouped into one entry at the top
                        SearchHistoryData recentData = new SearchHistoryData();
                        List<SearchHistoryData> nameList = new ArrayList<>();
                        JSONArray hotList = null;
                        JSONArray searchHistory = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject allData = jsonObject.optJSONObject("data");
                            // optJSONArray yields null for an absent key, so either section may be
                            // missing and the other is still processed.
                            searchHistory = allData.optJSONArray("history_list");
                            hotList = allData.optJSONArray("popular_list");
                            // Worked example: a popular_list of three keywords and a history_list
                            // of two give three entries. The first is one type-0 entry wrapping
                            // the three keywords, followed by two type-1 entries in server order.
                            if (hotList != null && hotList.length() > 0) {
                                for (int i = 0; i < hotList.length(); i++) {
                                    JSONObject object = hotList.getJSONObject(i);
                                    SearchHistoryData data = new SearchHistoryData();
                                    data.setId(object.optString("search_id"));
                                    data.setName(object.optString("keyword"));
                                    nameList.add(data);
                                }
                                recentData.setList(nameList);
                                recentData.setItemType(0);
                                dataList.add(recentData);
                            }
                            // Each history record becomes its own type-1 row, appended after the
                            // popular block in the order the server sent it.
                            if (searchHistory != null && searchHistory.length() > 0) {
                                for (int i = 0; i < searchHistory.length(); i++) {
                                    JSONObject object = searchHistory.getJSONObject(i);
                                    SearchHistoryData data = new SearchHistoryData();
                                    data.setItemType(1);
                                    data.setId(object.optString("search_id"));
                                    data.setName(object.optString("keyword"));
                                    dataList.add(data);
                                }
                            }

                            // The listener is checked here because the no-argument constructor
                            // leaves it null.
                            if (listener != null) {
                                if (dataList != null) {
                                    listener.onHistoryLoaded(dataList);
                                } else {
                                    listener.onHistoryLoaded(null);
                                }
                            }
                        } catch (JSONException e) {
                            // On malformed JSON the listener receives null, as on a network error.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onHistoryLoaded(null);
                            }
                        }
                        Log.d("setSearchData", "setSearchData:" + response);

                    }
                });
    }

    /**
     * Asks the server to delete the history records named in ids. Both the reply and any error are
     * ignored, so callers get no confirmation from this class.
     */
    public void deleteSearchHistory(String ids) {
        OkHttpUtils.post().url(UrlConfig.deleteSearchHistoryUrl)
                .addParams("history_ids", ids)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseDeleteResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void parseDeleteResponse(String response, int id) {

                    }
                });
    }
}
