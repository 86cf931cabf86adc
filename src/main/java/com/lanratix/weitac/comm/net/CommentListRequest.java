/*
 * Requests one page of comments for a content item and hands the parsed result to a
 * RequestCallback. loadComments posts the device system data, the item and content ids, the page,
 * the type and a fixed count of "20", then runs the call asynchronously. A network error is
 * reported through LoadResultUtils.showLoadFailed. A non-empty response is parsed with Gson into
 * BaseComm, and its WarpComm data is passed to callback.suc.
 */
package com.lanratix.weitac.comm.net;

import android.util.Log;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.comm.bean.BaseComm;
import com.lanratix.weitac.comm.bean.WarpComm;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class CommentListRequest {
    /**
     * Every parameter is sent as a string, so the caller formats page numbers itself, for example
     * "1" for the first page. The returned RequestCall has already been executed.
     */
    public RequestCall loadComments(final RequestCallback<WarpComm> callback, String id, String cntId, String page, String type){
        RequestCall call =  OkHttpUtils
                .post()
                .url(UrlConfig.getCommentUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("id",id)
                .addParams("content_id", cntId)
                .addParams("counts","20")
                .addParams("page", page)
                .addParams("type", type)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
                Log.d("ModelComm", "cntComms:onError: "+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("ModelComm", "cntComms:"+response);
                // The body is parsed and suc is called only when checkNotEmpty returns true.
                // Otherwise checkNotEmpty alone decides what the callback hears.
                if (LoadResultUtils.checkNotEmpty(response,callback)) {
                    BaseComm baseCnt = new Gson().fromJson(response, BaseComm.class);
                    // Only the data part of the envelope reaches the caller. The rest of BaseComm
                    // is dropped here.
                    WarpComm cntComm = baseCnt.getData();
                    callback.suc(cntComm);
                }
            }
        });
        return call;
    }
}
