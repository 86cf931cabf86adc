/*
 * Fetches one page of notices by posting device data, the page number, a fixed page size of 20 and
 * the current time in milliseconds to the notice URL. The result goes to the caller's
 * RequestCallback. An empty reply gives fai code 1. A network error, or a body that Gson cannot
 * map to BaseNoticeBean, gives fai code 0.
 */
package com.lanratix.weitac.notice.net;

import android.text.TextUtils;
import android.util.Log;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.home.bean.BaseNoticeBean;
import com.lanratix.weitac.notice.bean.BeanNoticeItem;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Call;

public class NoticeListRequest {

    /**
     * page arrives already as a string; NoticeActivity passes a zero-based number turned into
     * text.
     */
    public  RequestCall requestNoticeList(String page, final RequestCallback<List<BeanNoticeItem>> callback){
        RequestCall request = OkHttpUtils.post()
                .url(UrlConfig.noticeDataUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())//系统数据
                .addParams("page", page)
                .addParams("counts", "20")//每页返回数
                .addParams("times", System.currentTimeMillis()+"")
                .build();
        request.execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.fai(0,"加载失败");
            }

            public void parseResponse(String response, int id) {
                Log.e("cntNoticeList", response);
                // TextUtils.isEmpty is true for both null and "", so either one ends here with
                // code 1 instead of reaching Gson.
                if (TextUtils.isEmpty(response)) {
                    callback.fai(1,"暂无内容");
                    return;
                }
                List<BeanNoticeItem> list;
                try {
                    // Any exception from parsing or from getList ends with code 0, the same code a
                    // network error gives, so the caller cannot tell the two apart.
                    list = new Gson().fromJson(response, BaseNoticeBean.class).getList();
                } catch (Exception e) {
                    callback.fai(0,"加载失败");
                    return;
                }
                callback.suc(list);
            }
        });
        // execute has already started the call by this point, so the returned RequestCall is for
        // holding the request, not for starting it.
        return request;
    }

}
