/*
 * Wraps three OkHttpUtils requests used by the home screen: downloading a file to a given path,
 * fetching the start page ad data and fetching a chat token. Each reports back through the
 * caller's RequestCallback, with suc for the parsed or downloaded result; every fai sent from here
 * uses code 0.
 */
package com.lanratix.weitac.weitac.request;

import android.util.Log;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.lanratix.weitac.weitac.bean.BeanAds;
import com.lanratix.weitac.weitac.bean.BeanToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class AdsRequest {
    /**
     * Saves the response into the file's parent directory under the file's own name, so the caller
     * picks the final path. suc receives the File that FileCallBack hands back, and any error
     * becomes fai with code 0. Progress updates go only to the base class.
     */
    public void downloadImage(String url, File file, final RequestCallback<File> loadImage) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(file.getParent(), file.getName())
                {
                    @Override
                    public void onResponse(Object response, int id) {
                        onFileResponse(((File) response), id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadImage.fai(0,"图片下载失败...");
                    }

                    public void onFileResponse(File response, int id) {
                        loadImage.suc(response);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }
        });
    }

    /**
     * Posts to the start page endpoint and delivers only the data part of the reply. Network
     * errors and a body that is not JSON go through LoadResultUtils.showLoadFailed instead of
     * calling onFailure here.
     */
    public void loadAds(final RequestCallback<BeanAds.DataBean> response) {
        OkHttpUtils.post().url(UrlConfig.startPageUrl).build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response1, int id) {
                parseResponse(((String) response1), id);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                LoadResultUtils.showLoadFailed(response);
            }

            public void parseResponse(String response2, int id) {
                Log.d("response", response2);
                // Parsing starts only when LoadResultUtils.checkNotEmpty accepts the body;
                // otherwise this method sends nothing itself.
                if (LoadResultUtils.checkNotEmpty(response2, response)) {
                    Gson gson = new Gson();
                    BeanAds beanAds;
                    try {
                        beanAds = gson.fromJson(response2, BeanAds.class);
                    } catch (JsonSyntaxException e) {
                        LoadResultUtils.showLoadFailed(response);
                        return;
                    }
                    // Only the data part is passed on. A reply without a data field reaches suc as
                    // null, since Gson leaves absent fields unset.
                    BeanAds.DataBean dataBean = beanAds.getData();
                    response.suc(dataBean);
                }
            }
        });
    }

    /**
     * Requests a chat token for the given user, sending the device system data with the id, name
     * and head picture. A network error writes a log line and reports code 0 through call.
     */
    public void loadToken(String user_id, String user_name,String user_head_pic, final RequestCallback<BeanToken> call) {
        OkHttpUtils.post().url(UrlConfig.chatTokenUrl).addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("user_id",user_id).addParams("user_name",user_name).addParams("user_head_pic",user_head_pic)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response, int id) {
                parseToken(((String) response), id);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
               Log.d("ModelLauncher", "onError: cntFollow=" + e.getMessage());
               reportTokenFailed();
            }

            // Both a network error and an unparseable body end here, so the caller sees the same
            // code 0 for either.
            private void reportTokenFailed() {
                call.fai(0, "Token获取失败...");
            }

            public void parseToken(String response, int id) {
                // The response carries the chat token, so its body is not logged
                Log.d("ModelLauncher", "onResponse: cntFollow");
                // The whole BeanToken goes to suc without checking its code, so the caller decides
                // whether the reply holds a usable token.
                if (LoadResultUtils.checkNotEmpty(response, call)) {
                    Gson gson = new Gson();
                    BeanToken status;
                    try {
                        status = gson.fromJson(response, BeanToken.class);
                    } catch (JsonSyntaxException e) {
                        reportTokenFailed();
                        return;
                    }
                    call.suc(status);
                }
            }
        });

    }
}
