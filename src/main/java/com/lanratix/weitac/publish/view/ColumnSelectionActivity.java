/*
 * Final publishing step, where the user picks a column from a grid and then an upload chain
 * publishes the content. There are two paths. When the manuscript carries an image group, the
 * first image is uploaded as the thumbnail, then all images are uploaded, JSON arrays of addresses
 * and descriptions are built, and the presenter publishes them. Otherwise the article path runs
 * through EditorPresenter callbacks: thumbnail upload, content image upload, then either a video
 * upload or an article publish. uploadState records the last step reached or failed, so the next
 * tap resumes from that step. On success the screen opens ActivityPublishSuc, sends the "finsh"
 * broadcast and finishes.
 */
package com.lanratix.weitac.publish.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.home.bean.WarpHomeTab;
import com.lanratix.weitac.publish.bean.BigArrayItemBean;
import com.lanratix.weitac.publish.bean.ManuscriptInfo;
import com.lanratix.weitac.publish.net.PublishCallback;
import com.lanratix.weitac.publish.presenter.ColumnAdapter;
import com.lanratix.weitac.publish.presenter.EditorPresenter;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter reports the outcome of each article-path step back through the four
 * PublishCallback methods below.
 */
public class ColumnSelectionActivity extends BaseActivity implements PublishCallback{
    @BindView(R.id.view_back)
    FrameLayout view_back;
    @BindView(R.id.column_gridView)
    GridView column_gridView;

    EditorPresenter presenter;
    ManuscriptInfo manuscriptInfo;
    @BindView(R.id.view_next)
    TextView view_next;

    private BigArrayItemBean bigArrayItem;
    private ColumnAdapter columnAdapter;

    /**
     * Filled by the thumbnail upload on either path and sent along with the final publish call.
     */
    private String thumbUrl = "";
    private String title = "";
    /**
     * Set from the grid when next is tapped and sent with every publish call; it stays empty until
     * a column is found marked.
     */
    private String columnId = "";

    /**
     * zutuPicJson holds JSON such as {"zutupic":["a","b"]} and zutuDesJson holds
     * {"zutudes":[...]}; both are filled in by the image-group upload.
     */
    private String zutuPicJson = "";
    private String zutuDesJson = "";

    /**
     * The next button's switch reads it this way: 0 or -1 uploads the thumbnail, 1 or -2 uploads
     * the content images, and 2 or -3 publishes the article. The negative values are set on the
     * failure of that same step, so a retry repeats only the failed step.
     */
    private int uploadState = 0; //表示上传的状态，以此来确定是从哪个步骤断开上传，然后继续进行下面步骤的上传

    /**
     * The manuscript goes into the Bundle under "info" through putSerializable, and onCreate reads
     * it back from there.
     */
    public static void start(Context ctx, ManuscriptInfo info) {
        Intent local = new Intent(ctx, ColumnSelectionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",info);
        local.putExtras(bundle);
        ctx.startActivity(local);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_columnselection);
        ButterKnife.bind(this);




        presenter = new EditorPresenter(this);
        presenter.setCallback(this);
        Bundle bundle =getIntent().getExtras();
        // Precondition: this screen is opened through start, so the extras and the "info" entry
        // exist.
        manuscriptInfo = (ManuscriptInfo) bundle.getSerializable("info");
        bigArrayItem = manuscriptInfo.getBigArrayItemBean();

        // Only the article path loads the HTML into the presenter; extractImageSrcs and
        // formatContent read it back later.
        if (bigArrayItem==null){
            presenter.setContent(manuscriptInfo.getHtml());
        }

        columnAdapter = new ColumnAdapter(getContext());
        column_gridView.setAdapter(columnAdapter);
        loadColumns();

        view_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(manuscriptInfo==null){
                    return;
                }

                // The last column marked with isAdd "1" wins, so if columns 1 and 3 are marked,
                // column 3's id is used. columnId is not cleared first, so an id found on an
                // earlier tap is kept.
                for (int i = 0; i < columnAdapter.getColumns().size(); i++) {
                    if(!TextUtils.isEmpty(columnAdapter.getColumns().get(i).getIsAdd())&&columnAdapter.getColumns().get(i).getIsAdd().equals("1")){
                        columnId =columnAdapter.getColumns().get(i).getColumn_id();
                    }
                }

                if(TextUtils.isEmpty(columnId)){
                    toast("请选择标签");
                    return;
                }

                // The image-group path does not look at uploadState; each tap restarts from the
                // thumbnail upload.
                if (bigArrayItem!=null) { //组图发布
                    showProgress();
                    uploadThumb();//上传组图;
                }else{ //文章发布
                    switch (uploadState){
                        case -1:
                        case 0:
                            showProgress();
                            // 开始文章的状态 或者 缩略图上传失败
                            presenter.uploadThumbnail(manuscriptInfo.getThumb());
                            break;
                        case -2:
                        case 1:
                            showProgress();
                            //表示 缩略图已经上传成功，或者图片上传失败，则重新上传图片
                            List<String> imgSrcs = new ArrayList<>();
                            // Image sources are extracted again from the presenter content on
                            // every retry.
                            imgSrcs.addAll(presenter.extractImageSrcs(presenter.getContent()));
                            presenter.uploadImages(imgSrcs);
                            break;
                        case -3:
                        case 2:
                            showProgress();
                            //文章发布失败，重新发布
                            title = manuscriptInfo.getTitle();
                            // columnId is worked out again with the same last-marked rule before
                            // publishing.
                            for (int i = 0; i < columnAdapter.getColumns().size(); i++) {
                                if(columnAdapter.getColumns().get(i).getIsAdd().equals("1")){
                                    columnId =columnAdapter.getColumns().get(i).getColumn_id();
                                }
                            }
                            presenter.publishArticle(title, thumbUrl, "wenzhang", presenter.formatContent(), columnId); // 发布文章
                            break;
                    }
                }
            }
        });
    }

    /**
     * Butter Knife wires this through the binding class, which casts the clicked view to
     * FrameLayout.
     */
    @OnClick({R.id.view_back})
    public void sayHi(FrameLayout btn){
        switch (btn.getId()){
            case R.id.view_back:
                finish();
                break;
            default:
                break;
        }
    }

    //请求栏目
    public void loadColumns(){
        // Posts the device data with type "1"; on error it only logs, and the grid stays empty.
        OkHttpUtils.post().addParams("system_data", DeviceUtils2.getSystemData())
                .addParams("type","1")
                .url(UrlConfig.phoneCategoryUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("hometab--Exception", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseColumns(response, id);
                    }

                    public void parseColumns(String response, int id) {
                        Log.e("hometab", response);
                        // The null check covers a response that Gson parses to null, such as an
                        // empty body.
                        WarpHomeTab tab = new Gson().fromJson(response, WarpHomeTab.class);
                        if (tab != null) {
                            // Columns are appended to the adapter rather than replacing what it
                            // already holds.
                            columnAdapter.addColumns(tab.getData().getColumns());
                        }
                    }
                });
    }

    /**
     * An errorEvent of 0 means the thumbnail upload succeeded and message carries its URL; the
     * chain then goes straight on to the content images without waiting for the user. Any other
     * value sets state -1, so the next tap retries the thumbnail.
     */
    @Override
    public void onFailureWithMessage(int errorEvent,String message) {
        if(errorEvent==0){
            thumbUrl = message;
            uploadState = 1;//缩略上传成功标志位
            // 缩略图上传后立即上传图片数组
            List<String> imgSrcs = new ArrayList<>();
            imgSrcs.addAll(presenter.extractImageSrcs(presenter.getContent()));
            presenter.uploadImages(imgSrcs);
        }else{
            dismissProgress();
            uploadState = -1;
            toast("缩略图上传失败");
        }
    }

    /**
     * An errorEvent of 0 means the content images were uploaded. When both video duration and path
     * are set, the manuscript gets type "guanli_video" (no HTML) or "hunpai" (with HTML), the
     * video is uploaded, and onProgress receives the result while uploadState stays at 1.
     * Otherwise the state becomes 2 and the article is published, with the result arriving in
     * onSuccess.
     */
    @Override
    public void onFailure(int errorEvent) {
        if (errorEvent == 0) {
            if (!TextUtils.isEmpty(manuscriptInfo.getVideoDurtion()) && !TextUtils.isEmpty(manuscriptInfo.getVideoPath())) {
                //视频参数非空（时长，路径）,则当前发布的内容是：视频（根据 html 字段判断是视频文章或视频发布，manuscript_video...）
                manuscriptInfo.setColumn_id(columnId);
                manuscriptInfo.setThumb(thumbUrl);
                if(TextUtils.isEmpty(manuscriptInfo.getHtml())){
                    manuscriptInfo.setType("guanli_video");
                }else{
                    manuscriptInfo.setType("hunpai");
                }
                presenter.uploadVideoFile(manuscriptInfo,"manuscript_video");
            }else{
                uploadState = 2;//内容上传成功标志位
                title = manuscriptInfo.getTitle();
                for (int i = 0; i < columnAdapter.getColumns().size(); i++) {
                    if(columnAdapter.getColumns().get(i).getIsAdd().equals("1")){
                        columnId =columnAdapter.getColumns().get(i).getColumn_id();
                    }
                }
                presenter.publishArticle(title, thumbUrl, "wenzhang",presenter.formatContent(),columnId); // 发布文章
            }
            Log.d("flag--","ColumnSelectionActivity.java(setInfo:220)-->>"+manuscriptInfo.toString());
        } else {
            dismissProgress();
            uploadState = -2;
            toast("内容图片上传失败");
        }
    }

    /**
     * A code of "200" means the article was published; any other non-empty code sets state -3 so
     * the next tap retries only the publish, and an empty code is ignored.
     */
    @Override
    public void onSuccess(String statusCode) {
        if (!TextUtils.isEmpty(statusCode)) {
            if (statusCode.equals("200")) {
                dismissProgress();
                // 发布成功，进入成功提示页面
                startActivity(new Intent(getContext(), ActivityPublishSuc.class));
                // 发布成功，发送finish广播
                Intent intent = new Intent();
                // Receivers registered for the action "finsh" are notified that publishing
                // finished.
                intent.setAction("finsh");
                sendBroadcast(intent);
                finish();
            } else {
                dismissProgress();
                uploadState = -3;
                toast("内容上传失败");
            }
        }
    }

    /**
     * A progress value of 0 means the video upload finished; any other value counts as a failure
     * and resets the state to 0, so the next tap starts again from the thumbnail.
     */
    @Override
    public void onProgress(int progress) {
        if (progress == 0) {
            dismissProgress();
            // 发布成功，进入成功提示页面
            startActivity(new Intent(getContext(), ActivityPublishSuc.class));
            // 发布成功，发送finish广播
            Intent intent = new Intent();
            intent.setAction("finsh");
            sendBroadcast(intent);
            finish();
        } else {
            uploadState = 0;
            toast("视频上传失败");
            dismissProgress();
        }
    }

    /**
     * 组图-上传缩略图
     */
    private void uploadThumb() {
        // Uploads the first item's local image as the form file "imges" with type
        // "manuscript_suolue", so it needs a non-empty item list.
        PostFormBuilder req = OkHttpUtils.post()
                .url(UrlConfig.uploadUrl)
                .addParams("system_data", DeviceUtils2.getSystemData());
        File file = new File(bigArrayItem.getItem_list().get(0).getImgUrl());

        req.addFile("imges", file.getName(), file);
        req.addParams("type", "manuscript_suolue");
        RequestCall requestCall = req.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgress();
                toast("缩略图上传失败");
            }

            @Override
            public void inProgress(float progress, long total, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                parseThumbResponse(response, id);
            }

            public void parseThumbResponse(String response, int id) {
                Log.d("arrayImg", "upLoadThumb:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    // Only a "success" msg with at least one address goes on: the first address
                    // becomes thumbUrl, and then every image is uploaded.
                    if (msg.equals("success")) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        JSONArray urlArray = dataObject.optJSONArray("url");
                        if (urlArray != null && urlArray.length() > 0) {
                            List<String> url_list = new ArrayList<>();
                            for (int i = 0; i < urlArray.length(); i++) {
                                JSONObject obj = urlArray.getJSONObject(i);
                                String address = obj.optString("address");
                                url_list.add(address);
                            }
                            if (url_list.size() > 0) {
                                thumbUrl = url_list.get(0).toString();
                                uploadImages();// 上传图片
                            }
                        }
                    } else {
                        dismissProgress();
                        toast("缩略图上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgress();
                    toast("缩略图上传失败");
                }
            }
        });
    }

    /**
     * Each item's file is sent as "imges0", "imges1" and so on, in list order, with type
     * "Manuscript".
     */
    public void  uploadImages(){
        PostFormBuilder req = OkHttpUtils
                .post()
                .url(UrlConfig.uploadUrl)
                .addParams("system_data", DeviceUtils2.getSystemData());
        for (int i = 0; i < bigArrayItem.getItem_list().size(); i++) {
            String path = bigArrayItem.getItem_list().get(i).getImgUrl();
            File file = new File(path);
            req.addFile("imges" + i, file.getName(), file);
        }
        req.addParams("type", "Manuscript");
        RequestCall call = req.build();

        call.execute(new StringCallback() {
            @Override
            public void onError(Call arg0, Exception e, int id) {
                Log.d("arrayImg", "uploadImgs:" + e.getMessage());
                dismissProgress();
                toast("图片上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                parseImagesResponse(response, id);
            }

            public void parseImagesResponse(String response, int id) {
                Log.d("arrayImg","uploadImgs:" + response);
                // 上传图片成功
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    // Publishing goes on only when msg is "success" and the url array is
                    // non-empty; the returned addresses are collected in their response order.
                    if (msg.equals("success")) {
                        JSONArray array=jsonObject.optJSONObject("data").optJSONArray("url");
                        if(array!=null&&array.length()>0){
                            JSONArray picJsonArray = new JSONArray();
                            JSONObject zutuJsonObject = new JSONObject();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObjectUrl = array.getJSONObject(i);
                                String address=jsonObjectUrl.optString("address");
                                picJsonArray.put(address);
                            }
                            zutuJsonObject.put("zutupic",picJsonArray);
                            zutuPicJson = zutuJsonObject.toString();
                            buildDescJson();
                            //把发布的组图信息的各个字段（url地址集合，描述集合并且转换为Json的参数）执行发布逻辑。
                            String title = bigArrayItem.getTitle();
                            // Publishes the group with the group title, the thumbnail URL, type
                            // "zutu", both JSON strings and the chosen column.
                            presenter.publishImageArray(title, thumbUrl, "zutu", zutuPicJson, zutuDesJson,columnId);
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds {"zutudes":[text0,text1,...]} in item order, the same order in which uploadImages
     * added the files.
     */
    public void buildDescJson() {
        JSONArray desArray = new JSONArray();
        JSONObject desObj = new JSONObject();
        for (int i = 0; i < bigArrayItem.getItem_list().size(); i++) {
            String des=bigArrayItem.getItem_list().get(i).getText();
            desArray.put(des);
        }
        try {
            desObj.put("zutudes", desArray);
            zutuDesJson = desObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
