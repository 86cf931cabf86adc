/*
 * Posts a new manuscript as form fields to the phone page URL and reports the result through a
 * RequestCallback<String>. Each text argument that is null or empty is sent as "", so every listed
 * field is always present in the body. A transport error is handed to
 * LoadResultUtils.showLoadFailed. A reply counts as success only by the status that
 * LoadResultUtils.replyStatus reads from it.
 */
package com.lanratix.weitac.publish.net;

import android.text.TextUtils;
import android.util.Log;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ManuscriptPublisher {

    /**
     * 发布文章
     */
    public void submitManuscript(String colum_id, String type, String title, String keyWord, String content, String thumb, String pic, String video,
                                 final RequestCallback<String> callback){
        // The request starts at once and no RequestCall is returned, so the caller keeps no handle
        // on it; the outcome arrives only through callback.
        OkHttpUtils.post()
                .addParams("system_data", DeviceUtils2.getSystemData())//系统数据
                .addParams("title", TextUtils.isEmpty(title) ? "" : title)
                .addParams("type", TextUtils.isEmpty(type) ? "" : type)
                .addParams("key_word", TextUtils.isEmpty(keyWord) ? "" : keyWord)
                .addParams("content", TextUtils.isEmpty(content) ? "" : content)
                .addParams("thumb", TextUtils.isEmpty(thumb) ? "" : thumb)
                .addParams("pic", TextUtils.isEmpty(pic) ? "" : pic)
                .addParams("video", TextUtils.isEmpty(video) ? "" : video)
                .url(UrlConfig.phonePageUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String ss, int id) {
                        parseResponse(ss, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("manuscript","aa:"+e.getMessage());
                        // The code and message that callback.fai receives on a transport error are
                        // chosen inside LoadResultUtils, not here.
                        LoadResultUtils.showLoadFailed(callback);
                    }

                    public void parseResponse(String ss, int id) {
                        // The raw reply is logged before it is checked, including replies that end
                        // in failure.
                        Log.e("manuscript","aa:"+ss);
                        // A reply whose data.status is 200 counts as success, and suc gets an
                        // empty string. Anything else goes to fai with code 1.
                        int status = LoadResultUtils.replyStatus(ss);
                        if (status == 200){
                            callback.suc("");
                        }else{
                            callback.fai(1,"上传失败");
                        }
                    }
                });
    }
}
