/*
 * Sends the image-set detail request as a POST to the detail URL. It carries device data from
 * DeviceUtils2, the news id and the content type, and the caller's callback receives the raw
 * response.
 */
package com.lanratix.weitac.graphic.model;

import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class GraphicModel {

    //查找组图的 文章详情数据
    public void setGraphicData(String newsId,String content_type,StringCallback callback){

        OkHttpUtils.post().url(UrlConfig.imageSetDetailUrl).addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("news_id",newsId).addParams("content_type",content_type).build()
                .execute(callback);
    }

}
