/*
 * Lets the user build a video manuscript and then preview or publish it. The user types a title
 * and keywords into data-bound fields and picks one video from the album screen. Typed text and
 * the chosen thumbnail are kept in the shared manuHead, which the binding displays. Publishing
 * runs validate, show progress, transcode (API 18+) or take the original, upload, then submit;
 * each step starts the next from its callback, and each failure shown toasts and dismisses the
 * progress. The uploaded video URLs pass from uploadVideo to publishManuscript through
 * uploadedJson.
 */
package com.lanratix.weitac.publish.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.album.view.AlbumListActivity;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.publish.bean.BeanManuHead;
import com.lanratix.weitac.publish.bean.BeanManuscript;
import com.lanratix.weitac.publish.bean.BeanUploadPic;
import com.lanratix.weitac.publish.bean.WarpUpload;
import com.lanratix.weitac.publish.net.ManuscriptPublisher;
import com.lanratix.weitac.transcode.MediaInfo;
import com.lanratix.weitac.transcode.MediaProber;
import com.lanratix.weitac.transcode.TranscodeListener;
import com.lanratix.weitac.transcode.Transcoder;
import com.lanratix.weitac.utils.ImageUriUtils;
import com.lanratix.weitac.utils.MediaFileUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityManuVideo extends BaseActivity {

    ViewDataBinding binding;
    BeanManuHead manuHead;
    Transcoder transcoder;
    TextView titleText, sizeText, durationText;
    ImageView thumbView;
    /**
     * Set only from the album result and null until a video is picked; only element 0 is read in
     * this class.
     */
    ArrayList<BeanImg> selectedVideos;

    ItemClickListener emptyListener;
    ItemClickListener titleWatcher;
    ItemClickListener keyWordWatcher;
    ItemClickListener albumListener;

    /**
     * JSON of the uploaded video URLs; it is reset on each publish click and filled by uploadVideo
     * before publishManuscript reads it.
     */
    private String uploadedJson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =  DataBindingUtil.setContentView(this, R.layout.activity_manu_video);
        manuHead = new BeanManuHead();
        manuHead.setThumb("2131558531");

        thumbView = (ImageView)findViewById(R.id.view_thumb);

        titleText = (TextView) binding.getRoot().findViewById(R.id.view_tv_title);
        titleText.setText("视频稿件");
        binding.getRoot().findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleWatcher = new ItemClickListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the hint over the title field while it has text: typing "a" gives length 1
                // and hides tv_noe, and clearing back to length 0 shows it again.
                if(s.length() > 0)
                    binding.getRoot().findViewById(R.id.tv_noe).setVisibility(View.GONE);
                else
                    binding.getRoot().findViewById(R.id.tv_noe).setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The title reaches manuHead only here, so the empty-title check on publish sees
                // the latest typed text.
                manuHead.setTitle(editable.toString());
            }
        };

        keyWordWatcher = new ItemClickListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0)
                    binding.getRoot().findViewById(R.id.tv_two).setVisibility(View.GONE);
                else
                    binding.getRoot().findViewById(R.id.tv_two).setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                manuHead.setKey_word(editable.toString());
            }
        };


        albumListener = new ItemClickListener() {
            @Override
            public void onClick(View view, Object oo, int position) {
                super.onItemClick(view, oo);

                // Opens the album picker with the current selection; the picked list comes back in
                // onActivityResult through the album_selected extra.
                AlbumListActivity.start(ActivityManuVideo.this, selectedVideos, 1, "video_type");
            }
        };

        // Binding variables are set by their generated numeric ids, and executePendingBindings
        // applies them at once instead of on the next frame.
        binding.setVariable(5, manuHead);
        binding.setVariable(18, titleWatcher);//设置标题
        binding.setVariable(12, keyWordWatcher);//设置关键字
        binding.setVariable(3, emptyListener);
        binding.setVariable(9, albumListener);
        binding.setVariable(4, getContext());
        binding.executePendingBindings();



        findViewById(R.id.view_pre_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when no video is picked. Otherwise the preview list holds two
                // entries: one built with 2 that carries the first video, and one built with 1
                // that carries manuHead, sent on as JSON.
                boolean ready = selectedVideos != null && selectedVideos.size() > 0;
                if(ready){
                    List<BeanManuscript> list = new ArrayList<>();
                    BeanManuscript manu = new BeanManuscript(2);
                    manu.video = selectedVideos.get(0);
                    list.add(manu);
                    manu = new BeanManuscript(1);
                    manu.head = manuHead;
                    list.add(manu);
                    ActivityPredisWord.start(getContext(), new Gson().toJson(list));
                }
            }
        });

        findViewById(R.id.view_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the results of any earlier attempt, so a retry starts from an empty
                // upload and a blank network thumb and picture.
                uploadedJson = "";
                manuHead.setNetThumb("");
                manuHead.setNetPic("");

                if(TextUtils.isEmpty(manuHead.getTitle())){
                    toast("标题不能为空");
                    return;
                }

                // Requires a picked video whose path is non-empty and still exists on disk; a null
                // list, an empty list or a deleted file each stop here with a toast.
                boolean ready = selectedVideos != null && selectedVideos.size() > 0 && !TextUtils.isEmpty(selectedVideos.get(0).getUrl()) && new File(selectedVideos.get(0).getUrl()).exists();
                if(!ready){
                    toast("视频不能为空");
                    return;
                }

                // Progress stays up until a later step succeeds or fails; each failure path below
                // dismisses it.
                showProgress();
                transcodeAndUpload();
            }
        });

        sizeText = (TextView)findViewById(R.id.view_size);
        durationText = (TextView)findViewById(R.id.view_duration);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1746 is handled; any other result, such as a cancelled pick,
        // leaves the current selection and thumbnail as they are.
        if(resultCode == 1746){
            selectedVideos = data.getParcelableArrayListExtra("album_selected");
            manuHead.setThumb(selectedVideos.get(0).getThumb());
            ImageLoader2.getInstance().loadImage(this, ImageUriUtils.toImageUri(this, manuHead.getThumb()), thumbView, ImageOptions.defaultOptions());
            // Rebinding manuHead makes the layout pick up the new thumb value.
            binding.setVariable(5, manuHead);
            binding.executePendingBindings();

            //大小跟时长
            sizeText.setText(MediaFileUtils.getFileSizeText(selectedVideos.get(0).getUrl()));
            // Duration is shown only on API 16 and up. A video whose metadata has no duration
            // shows 00:00.
            if(Build.VERSION.SDK_INT >= 16) {
                MediaInfo info = MediaProber.retrieveMetadata(selectedVideos.get(0).getUrl());
                durationText.setText(MediaFileUtils.formatDurationText(info.getDuration()));
            }
        }
    }




    ////////////////////////////////转码上传/////////////////////////////////////////

    private void transcodeAndUpload(){
        // Wraps the first video in a one-element list, the shape uploadVideo takes, for the path
        // without transcoding.
        List<BeanImg> originList = new ArrayList<>();
        originList.add(selectedVideos.get(0));

        final BeanImg originImg = originList.get(0);

        // on API 18+ transcode into a new mp4 first, otherwise upload the original
        final String out = MediaFileUtils.getCompressedFilePath(getContext(), ".mp4");
        if(Build.VERSION.SDK_INT >= 18) {
            // Created on the first publish and kept for later attempts in this activity.
            if (transcoder == null)
                transcoder = new Transcoder();

            try {
                transcoder.transcode(getContext(), originImg.getUrl(), out, new TranscodeListener() {
                    @Override
                    public void fininishedNotify(Exception e) {//转码结束
                        // A failed transcode leaves no whole file at out, so nothing is uploaded.
                        if (e != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast("视频上传失败");
                                    dismissProgress();
                                }
                            });
                            return;
                        }
                        BeanImg img = new BeanImg(out);
                        List<BeanImg> innerList = new ArrayList<>();
                        innerList.add(img);

                        // Uploads the transcoded file at out rather than the picked original.
                        uploadVideo(innerList);
                    }

                    @Override
                    public boolean isNeedStop() {
                        return false;
                    }

                });

                transcoder.runInBackground();
            }catch (Exception ex){
                ex.printStackTrace();
                toast("视频上传失败");
                dismissProgress();
            }
        }
        else {
            uploadVideo(originList);
        }
    }

    private void uploadVideo(List<BeanImg> beanImgs){

        new CircleApi().uploadVideos(beanImgs, "manuscript_video", new RequestCallback() {
            @Override
            public void suc(Object data) {
                WarpUpload warpUpload =  (WarpUpload)data;
                // Status 1 counts as success. The returned addresses are wrapped as BeanImg and
                // serialized with an explicit list type, so two addresses give a two-element JSON
                // array.
                if(warpUpload.getStatus() == 1){
                    List<BeanUploadPic> temp = warpUpload.getUrl();
                    List<BeanImg> uploadedPics = new ArrayList<>();
                    for(BeanUploadPic bean:temp){
                        uploadedPics.add(new BeanImg(bean.getAddress()));
                    }

                    uploadedJson = new Gson().toJson(uploadedPics, new TypeToken<List<BeanImg>>(){}.getType());//成功上传的视频url
                    Log.e("upload_video_suc", "json:" + uploadedJson);

                    if(!TextUtils.isEmpty(uploadedJson))
                        publishManuscript();
                }else {
                    toast("视频上传失败");
                    dismissProgress();
                }
            }

            @Override
            public void fai(int statusCode, String errorMsg) {
                toast("视频上传失败");
                dismissProgress();
            }
        });
    }

    private void publishManuscript(){
        BeanManuHead bean = manuHead;
        // Submits with the current user id, the guanli_video type, the text fields from manuHead,
        // the network thumb and picture cleared on publish, and the uploaded video JSON.
        new ManuscriptPublisher().submitManuscript(App.getUid(), "guanli_video", bean.getTitle(), bean.getKey_word(),
                bean.getContent(), bean.getNetThumb(), bean.getNetPic(), uploadedJson, new RequestCallback() {
                    @Override
                    public void suc(Object data) {
                        // On success the success screen opens and this one closes; on failure the
                        // server's message is shown and the user can publish again.
                        startActivity(new Intent(getContext(), ActivityPublishSuc.class));
                        finish();
                        dismissProgress();
                    }

                    @Override
                    public void fai(int statusCode, String errorMsg) {
                        toast(errorMsg);
                        dismissProgress();
                    }
                });
    }
}
