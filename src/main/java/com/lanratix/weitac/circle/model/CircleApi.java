/*
 * Builds and fires the HTTP requests behind the circle screens, each wrapped in a method that
 * returns at once. Each method adds its form or query parameters, nearly always the device string
 * from DeviceUtils2.getSystemData(), and starts the call with execute, then returns the
 * RequestCall, which can cancel it. Replies come back as strings in an anonymous StringCallback,
 * which checks them with LoadResultUtils. Where a typed result is needed, it parses them with Gson
 * and hands the result to the caller's RequestCallback through suc. The one piece of shared state
 * is the public tztypeId field, which getCircleList overwrites with the type id from each list
 * reply.
 */
package com.lanratix.weitac.circle.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BaseCircleBean;
import com.lanratix.weitac.circle.bean.BaseCirclePublicBean;
import com.lanratix.weitac.circle.bean.BeanBirdEye;
import com.lanratix.weitac.circle.bean.BeanDyna;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.bean.WarpBirdEye;
import com.lanratix.weitac.circle.bean.WarpCircleList;
import com.lanratix.weitac.circle.bean.WarpCircleTab;
import com.lanratix.weitac.circle.bean.WarpDyna;
import com.lanratix.weitac.circle.bean.WarpDynaDetail;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.publish.bean.WarpPublish;
import com.lanratix.weitac.publish.bean.WarpUpload;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.LoadResultUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class CircleApi {
    // 最近一次帖子列表返回的类型id
    public String tztypeId = "0";

    /**
     * 获取圈子的帖子列表
     *
     * @param tztypeId 帖子类型id
     * @param current  页码
     * @param callback callback
     */
    public RequestCall getCircleList(int tztypeId, int current, final RequestCallback<List<WarpCircleList>> callback) {
        // Numbers go out as strings, so tztypeId 3 and current 2 are sent as "3" and "2". The page
        // size is always "20" and the sort key is always "creattime".
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.postListUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("tztype_id", tztypeId + "")
                .addParams("tztype", "creattime")
                .addParams("c_type", "1")
                .addParams("page", current + "")
                .addParams("count", "20")
                .build();
        // execute starts the request before the method returns, so the caller gets a call that is
        // already running, not one it still has to start.
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the callback is handed to showLoadFailed instead of suc, so
                // callers see the failure through the same RequestCallback.
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                // The tag "circle" logs the full raw reply, which helps when the parsed list looks
                // wrong.
                Log.e("circle", "hhh" + response);
                // suc is reached only when checkNotEmpty returns true. Otherwise nothing further
                // happens here, and any report to the caller is left to that helper.
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    List<WarpCircleList> list = new ArrayList<>();
                    BaseCircleBean baseCircleBean = new Gson().fromJson(response, BaseCircleBean.class);
                    WarpDyna datas = baseCircleBean.getData();
                    // The field is overwritten before suc runs, so code reading CircleApi.tztypeId
                    // inside the callback already sees the type id of this reply, not of the
                    // previous one.
                    CircleApi.this.tztypeId = datas.getTztype_id();
                    // Each BeanDyna is wrapped in a WarpCircleList, so callers get the same
                    // element type that getBirdEyeList produces.
                    for (BeanDyna beanDyna : datas.getPost_list()) {
                        list.add(new WarpCircleList(beanDyna));
                    }
                    callback.suc(list);
                }
            }
        });
        return call;
    }

    /**
     * 点赞动态
     *
     * @param postId   帖子id
     * @param url      url
     * @param targetId 被点赞者id
     * @param newsType 类别
     */
    public RequestCall likeDynamic(String postId, String url, String targetId, String newsType, final RequestCallback<String> callback) {
        // Likes a dynamic through zanUrl with fixed values: type "2", notice_type "2", a fixed
        // notice text and a fixed sources_from tag. Only the post id, url, target and news type
        // come from the caller.
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.zanUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("id", postId)
                .addParams("type", "2")
                .addParams("url", url)
                .addParams("target_id", targetId)
                .addParams("notice_content", "赞了我的动态")
                .addParams("notice_type", "2")
                .addParams("sources_from", "apply_lexiang_dianzan")
                .addParams("c_type", "1")
                .addParams("news_type", newsType)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw reply string is passed through to suc unparsed, so the caller decides
                // what counts as success.
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    callback.suc(response);
                }
            }
        });
        return call;
    }

    /**
     * 取消点赞
     *
     * @param postId
     * @param callback
     */
    public RequestCall cancelLike(String postId, final RequestCallback<String> callback) {
        // Undoes a like through deleteZanUrl with the same fixed type "2" as likeDynamic. Only the
        // post id is needed, no target or url.
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.deleteZanUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("id", postId)
                .addParams("type", "2")
                .addParams("c_type", "1")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    callback.suc(response);
                }
            }
        });
        return call;
    }

    /**
     * 发布文字或图片动态
     *
     * @param callback callback
     */
    public RequestCall publishPost(WarpPublish wrap, final RequestCallback<String> callback) {
        Log.d("asasasd", new Gson().toJson(wrap.getThumb()));
        // Sends no type or position, unlike publishWithPosition (type "1") and publishVideo (type
        // "2"). All three post to postPublishUrl.
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.postPublishUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("tztype_id", wrap.getType() + "")
                .addParams("content", wrap.getContent() + "")
                .addParams("thumb", new Gson().toJson(wrap.getThumb()))
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
                Log.e("cntPublish", "onError: "+ e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("cntPublish", "cntVidePublish: " + response);
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    callback.suc(response);
                }
            }
        });
        return call;
    }

    /**
     * 发布文字或图片带地理位置参数
     *
     * @param wrap
     * @param callback
     */
    public RequestCall publishWithPosition(WarpPublish wrap, final RequestCallback<String> callback) {
        Log.d("asasasd", new Gson().toJson(wrap.getThumb()));
        // Log.d is given wrap.getContent() directly, so a null content reaches the logger as a
        // null message.
        Log.d("cntPublish", wrap.getContent());
        // Same request as publishPost plus position and type "1".
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.postPublishUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("tztype_id", wrap.getType() + "")
                .addParams("content", wrap.getContent() + "")
                .addParams("position", wrap.getPosition())
                .addParams("thumb", new Gson().toJson(wrap.getThumb()))
                .addParams("type", "1")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
                Log.e("cntPublish", "onError: "+ e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("cntPublish", "cntVidePublish: " + response);
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    callback.suc(response);
                }
            }
        });
        return call;
    }

    /**
     * 发布视频信息
     *
     * @param wrap     视频实体类
     * @param callback 回调
     */
    public RequestCall publishVideo(WarpPublish wrap, final RequestCallback<String> callback) {
        // Logs the video duration before sending, under an "Exception:" prefix, although no error
        // has happened at this point.
        Log.e("cntVidePublish", "Exception: " + wrap.getVideo_time());
        // Besides the fields of publishWithPosition, adds type "2" plus the video link and
        // video_time. So the video should be uploaded first and its link placed in the wrapper.
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.postPublishUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("tztype_id", wrap.getType() + "")
                .addParams("content", wrap.getContent() + "")
                .addParams("thumb", new Gson().toJson(wrap.getThumb()))
                .addParams("type", "2")
                .addParams("video", wrap.getVideo())
                .addParams("video_time", wrap.getVideo_time())
                .addParams("position", wrap.getPosition())
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
                Log.e("cntVidePublish", "Exception: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("cntVidePublish", "cntVidePublish: " + response);
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    callback.suc(response);
                }
            }
        });
        return call;
    }

    /**
     * [私密]发布个人动态
     *
     * @param auth         发布权限
     * @param type         动态类型
     * @param content      动态描述
     * @param url          图片链接
     * @param video        视频链接
     * @param video_time   视频时长
     * @param showCallback
     */
    public RequestCall publishSecureDynamic(String auth, int type, String content, String url, String video, String video_time, final RequestCallback<String> showCallback) {
        // Posts to dynamicInsertUrl with every field under a sec_dynamic_ prefix. The int type is
        // turned into text with String.valueOf, so 2 is sent as "2".
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.dynamicInsertUrl)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("sec_dynamic_auth", auth)
                .addParams("sec_dynamic_type", String.valueOf(type))
                .addParams("sec_dynamic_content", content)
                .addParams("sec_dynamic_url", url)
                .addParams("sec_dynamic_video", video)
                .addParams("sec_dynamic_video_time", video_time)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(showCallback);
                Log.e("cntPublish", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("cntPublish", "cntVidePublish: " + response);
                if (LoadResultUtils.checkNotEmpty(response, showCallback)) {
                    showCallback.suc(response);
                }
            }
        });
        return call;
    }
    /**
     * 上传视频文件
     *
     * @param videoPath 视频文件的路径
     * @param callback  结果回调
     */
    public void uploadVideo(String videoPath, StringCallback callback) {
        // Takes a raw StringCallback and returns nothing, so the caller handles the reply text
        // itself and gets no call handle to cancel.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(UrlConfig.upVideoUrl)
                .addParams("type", "community_video")
                .addParams("system_data", DeviceUtils2.getSystemData());

        File file = new File(videoPath);
        // The file is sent under part name "video" with its own file name. The path is wrapped in
        // a File without any check that it exists.
        builder.addFile("video", file.getName(), file);
        RequestCall call = builder.build();
        call.execute(callback);
    }

    /**
     * 上传图片
     *
     * @param context
     * @param type
     * @param file
     * @param callback
     */
    public RequestCall uploadImages(Context context, String type, List<BeanImg> file, final RequestCallback<WarpUpload> callback) {
        // Builds a multipart request to uploadUrl that carries all the images at once.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(UrlConfig.uploadUrl)
                .addParams("system_data", DeviceUtils2.getSystemData());
        // Part names are numbered by position: three images go out as "imges0", "imges1" and
        // "imges2", each taken from the BeanImg url read as a local file path.
        for (int i = 0; i < file.size(); i++) {
            File file1 = new File(file.get(i).getUrl());
            Log.d("uploadImgs", "file:" + file1.getAbsolutePath());
            builder.addFile("imges" + i, file1.getName(), file1);
        }
        // type is only sent when it is non-empty, so null or "" leaves the field out entirely.
        if (!TextUtils.isEmpty(type)) {
            builder.addParams("type", type);
        }
        RequestCall call = builder.build();
        call.execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.d("uploadImgs", "uploadImgs:" + response);
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    // The reply is read as a BaseCirclePublicBean, and only its data part, a
                    // WarpUpload, is passed on.
                    WarpUpload beanUpload = new Gson().fromJson(response, BaseCirclePublicBean.class).getData();
                    callback.suc(beanUpload);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("uploadImgs", "Exception:" + e.getMessage());
                // Unlike the other methods, errors go straight to fai with code 0 and the
                // exception message instead of through showLoadFailed.
                callback.fai(0, e.getMessage());
            }
        });
        return call;
    }

    /**
     * 多个视频文件上传
     *
     * @param vidoeFiles 视频文件列表
     * @param callback   回调
     */
    public RequestCall uploadVideos(List<BeanImg> vidoeFiles, String type, final RequestCallback<WarpUpload> callback) {
        // Unlike uploadVideo, the type value comes from the caller, and the reply is parsed into a
        // WarpUpload as in uploadImages.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(UrlConfig.upVideoUrl)
                .addParams("type", type)
                .addParams("system_data", DeviceUtils2.getSystemData());

        // Every file is added under the same part name "video". For two files the request carries
        // two parts both named "video", told apart only by their file names.
        for (int i = 0; i < vidoeFiles.size(); i++) {
            File file = new File(vidoeFiles.get(i).getUrl());
            builder.addFile("video", file.getName(), file);
        }
        RequestCall call = builder.build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    WarpUpload beanUpload = new Gson().fromJson(response, BaseCirclePublicBean.class).getData();
                    callback.suc(beanUpload);
                }
            }
        });
        return call;
    }


    /**
     * 点赞内容
     *
     * @param postId        id
     * @param type          type
     * @param url           url
     * @param targetId      被点赞者id
     * @param noticeContent 通知内容
     * @param newsType      news_type
     * @param contentId     content_id
     * @param contentType   content_type
     */
    public RequestCall likeNewsContent(String postId, String type, String url, String targetId, String noticeContent,
                                       String newsType, String contentId, String contentType, final RequestCallback<String> callback) {
        // Shares zanUrl with likeDynamic, but the caller chooses type and notice text and also
        // sends content_id and content_type. sources_from is fixed to a different tag.
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.zanUrl)
                .addParams("id", postId)
                .addParams("content_id", contentId)
                .addParams("target_id", targetId)
                .addParams("notice_content", noticeContent)
                .addParams("notice_type", "2")
                .addParams("sources_from", "apply_xinwen_zanneirong")
                .addParams("url", url)
                .addParams("type", type)
                .addParams("c_type", "1")
                .addParams("news_type", newsType)
                .addParams("content_type", contentType)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("cntGoodAdd", "onError: " + e.getMessage() );
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("cntGoodAdd", "onResponse: " + response);
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    callback.suc(response);
                }
            }
        });
        return call;
    }

    /**
     * 取消点赞
     */
    public RequestCall cancelContentLike(String postId, String type, String contentId, final RequestCallback<String> callback) {
        // Shares deleteZanUrl with cancelLike but passes the caller's type and a content_id, so a
        // like on one piece of content can be removed.
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.deleteZanUrl)
                .addParams("id", postId)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("type", type)
                .addParams("content_id", contentId)
                .addParams("c_type", "1")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    callback.suc(response);
                }
            }
        });
        return call;
    }

    /**
     * 获取观鸟列表
     *
     * @param userId
     * @param page
     * @param callback
     */
    public RequestCall getBirdEyeList(String userId, String page, final RequestCallback<List<WarpCircleList>> callback) {
        // A GET with no system_data, unlike the POST calls. The page comes in already as text, and
        // count is fixed at "20".
        RequestCall call = OkHttpUtils.get()
                .url(UrlConfig.postFklzUrl)
                .addParams("userid", userId)
                .addParams("page", page)
                .addParams("count", "20")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    // The reply body itself is the WarpBirdEye, with no wrapping data object,
                    // unlike getCircleList.
                    WarpBirdEye wrap = new Gson().fromJson(response, WarpBirdEye.class);
                    List<WarpCircleList> list = new ArrayList<>();
                    for (BeanBirdEye beanBirdEye : wrap.getPost_list()) {
                        list.add(new WarpCircleList(beanBirdEye));
                    }
                    callback.suc(list);
                }
            }
        });
        return call;
    }

    /**
     * 判断文章是否收藏
     *
     * @param newsId   news_id
     * @param callback
     */
    public RequestCall isCollected(String newsId, final RequestCallback<Integer> callback) {
        // Asks collectStatusUrl whether the news item is collected. The answer is turned into an
        // Integer for the callback.
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.collectStatusUrl)
                .addParams("news_id", newsId)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("coll_get", "lala:" + response);
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    boolean isCollected = false;
                    try {
                        // Reads data.iscollect from the JSON. true becomes 1 and false becomes 0,
                        // so callers compare with 1 rather than getting a boolean.
                        isCollected = new org.json.JSONObject(response).optJSONObject("data").getBoolean("iscollect");
                        int coll = isCollected ? 1 : 0;
                        callback.suc(coll);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LoadResultUtils.showLoadFailed(callback);
                    }
                }
            }
        });
        return call;
    }

    /**
    * 添加收藏
     * @param type 类型
     * @param userId 用户id
     * @param newsId 动态id 或 文章id
     * @param callback 回调
    */
    public RequestCall addCollect(String type, String userId, String newsId, final RequestCallback<Integer> callback) {
        // The userId is sent under the key "id" and the news or dynamic id under "content_id".
        // type tells the server which kind of item it is.
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.addCollectUrl)
                .addParams("id", userId)
                .addParams("c_type", "1")
                .addParams("content_id", newsId)
                .addParams("type", type)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("add_shoucang", String.valueOf(e.getMessage()));
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("add_shoucang", response);
                // There is no checkNotEmpty here: any reply, even an empty one, reports success as
                // 200, and the body is only logged.
                callback.suc(200);
            }
        });
        return call;
    }

    /**
     * 取消收藏
     * @param type 类型
     * @param userId  userId
     * @param contentId 文章id或动态id
     * @param callback 回调
     */
    public RequestCall removeCollect(String type, String userId, String contentId, final RequestCallback<Integer> callback) {
        // Mirrors addCollect's keys on deleteCollectUrl, with the user under "id" and the item
        // under "content_id".
        RequestCall call = OkHttpUtils.post()
                .url(UrlConfig.deleteCollectUrl)
                .addParams("id", userId)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("type", type)
                .addParams("content_id", contentId)
                .addParams("c_type", "1")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                // Like addCollect, any reply reports 200 without inspecting the body.
                callback.suc(200);
            }
        });
        return call;
    }

    /**
     * 获取圈子tab列表
     *
     * @param callback
     */
    public RequestCall getCircleTabs(final RequestCallback<WarpCircleTab> callback) {
        // A bare GET with no parameters at all, not even system_data.
        RequestCall call = OkHttpUtils.get()
                .url(UrlConfig.postTypeUrl)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    // The whole reply is parsed as WarpCircleTab and handed over as is, with no
                    // list unpacking.
                    WarpCircleTab wrap = new Gson().fromJson(response, WarpCircleTab.class);
                    callback.suc(wrap);
                }
            }
        });
        return call;
    }

    /**
     * 获取帖子详情
     *
     * @param postId   帖子id
     * @param callback callback
     */
    public RequestCall getDynaDetail(String postId, String userId, final RequestCallback<WarpDynaDetail> callback) {
        // A GET with the post id, the viewing user and c_type "1". The full reply becomes one
        // WarpDynaDetail.
        RequestCall call = OkHttpUtils.get()
                .url(UrlConfig.postDetailUrl)
                .addParams("id", postId)
                .addParams("userid", userId)
                .addParams("c_type", "1")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LoadResultUtils.showLoadFailed(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (LoadResultUtils.checkNotEmpty(response, callback)) {
                    Gson gson = new Gson();
                    WarpDynaDetail bean = gson.fromJson(response, WarpDynaDetail.class);
                    callback.suc(bean);
                }
            }
        });
        return call;
    }
}
