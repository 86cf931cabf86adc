/*
 * Loads the user's collected items of one type page by page and removes a collected entry, both
 * through form POSTs to the server. A page counter is reset to 1 by a refresh and advanced by each
 * parsed reply, so repeated loadActivityCollection(false) calls walk forward through pages of 15.
 * Results and failures reach the view handed to the ValueHolder constructor, read back as value,
 * through onActivityListLoaded with the refresh flag and either a non-empty list or null.
 */
package com.lanratix.weitac.user.presenter;

import android.util.Log;

import com.lanratix.weitac.circle.bean.CircleActivityListBean;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.user.callback.CircleActivityView;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCollectionPresenter extends ValueHolder<CircleActivityView>{

    /**
     * Next page to request, starting at 1; a refresh resets it and every parsed reply increments
     * it, whether or not that reply held items.
     */
    private int page = 1;

    public ActivityCollectionPresenter(CircleActivityView view){
        super(view);
    }

    public void loadActivityCollection(final boolean refresh){

        // A refresh restarts at page 1; a plain call requests whatever page the counter holds
        // after the previous reply.
        if (refresh){
            page = 1;
        }

        HttpManager.getInstance().post().url(UrlConfig.showCollectNewUrl)
                .addParams("page", page + "")
                .addParams("counts", "15")
                .addParams("type", "4")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("ActivityCollectionData","Exception:"+e.getMessage());
                // A failed request is reported with null, as an empty page is; the counter is left
                // unchanged, so the next plain load asks for the same page again.
                value.onActivityListLoaded(refresh,null);
            }

            public void parseResponse(String response, int id) {
                Log.d("ActivityCollectionData","setServerceCollectionData:"+response);
                CircleActivityListBean circleActivityListBean = new Gson().fromJson(response, CircleActivityListBean.class);
                List<CircleActivityListBean> data = circleActivityListBean.getData();
                // Only a non-empty list is passed on; a missing or empty data array becomes null.
                // Example: page 2 with 15 items reaches the view with refresh false, and page
                // becomes 3.
                if(data!=null && data.size()>0){
                    value.onActivityListLoaded(refresh, data);
                }else{
                    value.onActivityListLoaded(refresh, null);
                }
                page++;
            }
        });
    }

    public void deleteCollect(String activity_id){
        // Sends the removal request for one collected entry; the reply and any error end in the
        // log, and the view is not called from here.
        HttpManager.getInstance().post().url(UrlConfig.deleteCollectUrl)
                .addParams("id", activity_id)
                .addParams("content_id", "")
                .addParams("type", "4")
                .addParams("c_type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("xx", "onError: " + e.getMessage());
            }

            public void parseResponse(String response, int id) {
                Log.e("xx", "onError: " + response.toString().trim());

                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject data = json.getJSONObject("data");
                    data.optInt("result");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
