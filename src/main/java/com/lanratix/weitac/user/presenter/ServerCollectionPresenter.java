/*
 * Loads the user's collected server entries page by page and deletes single collections, both
 * through the shared HTTP helper. refreshCollections asks for 15 items of type 3 on the current
 * page and tags every returned item with item type 1. It then passes the list to the held
 * ServerListCallback with the refresh flag, so the caller can replace or append. A null list is
 * passed instead on a network error, unparsable JSON or an empty page. deleteCollection sends its
 * request and only parses the reply, so nothing is reported to the callback.
 */
package com.lanratix.weitac.user.presenter;

import android.util.Log;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.server.bean.ServerListBean;
import com.lanratix.weitac.user.bean.ServerceCollectionBean;
import com.lanratix.weitac.user.callback.ServerListCallback;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.ValueHolder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerCollectionPresenter extends ValueHolder<ServerListCallback> {

    /**
     * Page for the next request, counted from 1; a refresh resets it, and only a non-empty page
     * advances it, so a failed or empty load-more asks for the same page again.
     */
    private int pageIndex = 1;

    public ServerCollectionPresenter(ServerListCallback value) {
        super(value);
    }

    public void refreshCollections(final boolean refresh)
    {
        if (refresh){
            pageIndex = 1;
        }
        HttpManager.getInstance().post()
                .url(UrlConfig.showCollectNewUrl)
                .addParams("page", pageIndex + "")
                .addParams("counts", "15")
                .addParams("type", "3")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                if (value != null)
                    value.onServerListLoaded(refresh, null);
            }

            @Override
            public void onResponse(String response, int id)
            {
                Log.d("ServerceCollection", "setServerceCollectionData:" + response);
                Gson gson = new Gson();
                ServerceCollectionBean activityListBean;
                // A malformed body becomes null instead of throwing, so it takes the same
                // null-list path as an empty page.
                try {
                    activityListBean = gson.fromJson(response, ServerceCollectionBean.class);
                } catch (JsonParseException e) {
                    activityListBean = null;
                }
                List<ServerListBean> data = activityListBean != null ? activityListBean.getData() : null;
                if (data != null && data.size() > 0)
                {
                    // Each entry gets item type 1 before the list reaches the callback, so all
                    // rows arrive with the same type.
                    for (int i=0; i<data.size(); i++){
                        data.get(i).setItemType(1);
                    }
                    if (value != null)
                        value.onServerListLoaded(refresh, data);
                    // Incremented only after delivery: a refresh loads page 1, and the next
                    // load-more then asks for page 2.
                    pageIndex++;
                } else
                {
                    if (value != null)
                        value.onServerListLoaded(refresh, null);
                }
            }
        });
    }




    public void deleteCollection(String id)
    {

        // Deletes the collection with the given id; content_id is sent empty, and type 3 is the
        // same type the list request uses.
        HttpManager.getInstance().post()
                .url(UrlConfig.deleteCollectUrl)
                .addParams("id", id)
                .addParams("content_id", "")
                .addParams("type", "3")
                .addParams("c_type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                Log.e("xx","onError: " +e.getMessage());
            }

            @Override
            public void onResponse(String response, int id)
            {
                Log.e("xx","onError: " +response.toString().trim());
                try
                {
                    // The reply is read down to data.result; invalid JSON or a missing data object
                    // throws JSONException, which is printed and otherwise ignored.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data1 = jsonObject.getJSONObject("data");
                    data1.optInt("result");

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }


}
