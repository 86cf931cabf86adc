/*
 * Lets the user write a post of text plus images, or text plus one video passed in as a
 * ManuscriptInfo, then uploads the media and publishes it. imageList is the shared state. In image
 * mode it holds compressed images followed by an "ADD" tile, and in video mode it holds one
 * "video" entry; ImageAdapter draws it into the grid. Publishing runs uploadPictures →
 * publishPlainPost for images, and uploadPictures or uploadVideo → publishVideoPost for a video.
 * When publicType is 1, both publish methods hand the post to submitPublish instead. Circle and
 * position picks arrive through onActivityResult and are read from fields at publish time.
 */
package com.lanratix.weitac.publish.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.album.view.AlbumListActivity;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanCircleList;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.cusviews.ChildGridView;
import com.lanratix.weitac.publish.bean.BeanUploadPic;
import com.lanratix.weitac.publish.bean.ManuscriptInfo;
import com.lanratix.weitac.publish.bean.WarpPublish;
import com.lanratix.weitac.publish.bean.WarpUpload;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.RegexConstants;
import com.lanratix.weitac.utils.SystemBarUtils;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.PermissionHelper;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Description : 发布动态
 */
public class CirclePublicTVImgActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_circle_finish)
    TextView btn_circle_finish;
    @BindView(R.id.btn_circle_public)
    TextView btn_circle_public;
    @BindView(R.id.child_view)
    ChildGridView child_view;
    @BindView(R.id.circle_positioning)
    TextView circle_positioning;
    @BindView(R.id.circle_number)
    TextView circle_number;
    @BindView(R.id.circle_select)
    FrameLayout circle_select;
    @BindView(R.id.circle_select_tv)
    TextView circle_select_tv;
    @BindView(R.id.circle_et)
    EditText circle_et;
    @BindView(R.id.layout_position)
    FrameLayout layout_position;
    /**
     * Grid contents in display order. compressImages inserts at index 0, so while the "ADD" tile
     * exists it stays last. In video mode the list holds only the single "video" entry.
     */
    ArrayList<BeanImg> imageList = new ArrayList<>();
    /**
     * Performs every upload and publish request in this activity.
     */
    private CircleApi circleModel = new CircleApi();
    /**
     * Created in onCreate for image mode but only in showVideo for video mode. compressImages
     * relies on it being set when it calls notifyDataSetChanged.
     */
    private CirclePublicTVImgActivity.ImageAdapter imageAdapter;
    private String draftText = "";
    /**
     * Set from the CircleSelectActivity result. Its circle_id becomes the post type, and "" is
     * sent while it is null.
     */
    private BeanCircleList.DataBean selectedCircle;
    private ArrayList<BeanCircleList.DataBean> circleList = new ArrayList<>();
    /**
     * Set from the SelectPositionActivity result. The name "不显示位置" is stored like any other, but
     * both publish methods turn it into an empty position.
     */
    private BeanCircleList.DataBean selectedPosition;
    /**
     * A non-null value selects video mode in onCreate, onClick and uploadPictures.
     */
    private ManuscriptInfo manuscript;
    /**
     * 1 hides the circle and position pickers and sends posts through submitPublish. The field
     * starts at 0, which is also the default for a missing extra.
     */
    private int publicType;

    /**
     * Opens the composer in image mode with publicType 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CirclePublicTVImgActivity.class);
        context.startActivity(intent);
    }

    /**
     * A manuscript under "video" switches the screen to video mode.
     */
    public static void start(Context context, ManuscriptInfo manuscriptInfo) {
        Intent intent = new Intent(context, CirclePublicTVImgActivity.class);
        intent.putExtra("video", manuscriptInfo);
        context.startActivity(intent);
    }

    /**
     * publicType 1 makes both publish paths go through submitPublish.
     */
    public static void start(Context context, int publicType) {
        Intent intent = new Intent(context, CirclePublicTVImgActivity.class);
        intent.putExtra("publicType", publicType);
        context.startActivity(intent);
    }

    public static void start(Context context, ManuscriptInfo manuscriptInfo, int publicType) {
        Intent intent = new Intent(context, CirclePublicTVImgActivity.class);
        intent.putExtra("video", manuscriptInfo);
        intent.putExtra("publicType", publicType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_public_tvimg);
        ButterKnife.bind(this);

        // getSerializableExtra gives null when the extra is absent, so the plain start overloads
        // stay in image mode.
        manuscript = (ManuscriptInfo) getIntent().getSerializableExtra("video");
        publicType = getIntent().getIntExtra("publicType", publicType);

        // submitPublish sends neither circle nor position, so these pickers are hidden for
        // publicType 1.
        if(publicType == 1){
            circle_select.setVisibility(View.GONE);
            layout_position.setVisibility(View.GONE);
        }

        btn_circle_finish.setOnClickListener(this);
        btn_circle_public.setOnClickListener(this);
        circle_select.setOnClickListener(this);
        circle_positioning.setOnClickListener(this);

        // The cover thumbnail is compressed asynchronously, and showVideo runs from either
        // callback, so the grid gets its adapter only after compression ends. When the thumbnail
        // file does not exist, no entry is added and no adapter is set.
        if (manuscript != null) {
            final BeanImg img = new BeanImg();
            img.setType("video");
            File file = new File(manuscript.getThumb());
            if (file.exists()) {
                Luban.compress(getContext(), file)
                        .launch(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                showVideo(img, file.getAbsolutePath());
                            }

                            @Override
                            public void onError(Throwable e) {
                                showVideo(img, manuscript.getThumb());
                            }
                        });
            }
        } else {
            // Image mode starts with a single "ADD" tile. Tapping it leads to the album picker.
            BeanImg img = new BeanImg();
            img.setUrl("res:///2131558685");
            img.setType("ADD");
            imageList.add(img);
            imageAdapter = new ImageAdapter();
            child_view.setAdapter(imageAdapter);
        }


        circle_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the live length, for example 12 characters gives "12/500". Nothing here
                // stops input past 500.
                circle_number.setText(charSequence.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Closes without asking when the text is empty and the list is either empty (video mode
        // with no entry) or holds only the initial "ADD" tile. Any other state asks for
        // confirmation.
        if (TextUtils.isEmpty(circle_et.getText().toString()) && imageList.size() <= 0) {
            super.onBackPressed();
        } else {
            if (TextUtils.isEmpty(circle_et.getText().toString()) && imageList.size() == 1 && imageList.get(0).getType().equals("ADD")) {
                finish();
            } else {
                //弹框
                final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getContext(), R.style.dialog).create();
                // The custom layout is placed on the window after show(), so it replaces the
                // content the AlertDialog sets up while it is being shown.
                dialog.show();

                dialog.getWindow().setContentView(R.layout.dialog_exit);
                TextView txtTitle = (TextView) dialog.getWindow().findViewById(R.id.title);
                txtTitle.setText("确认退出?");

                dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.getWindow().findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming finishes the activity and drops the draft.
                        finish();
                        dialog.dismiss();
                    }
                });

            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_circle_finish:
                // Uses the same exit check as the back key.
                onBackPressed();

                break;
            case R.id.btn_circle_public:
                // Image mode. imageList.size() - 1 counts the images while the "ADD" tile is
                // present. Empty text with only the tile, size 1 - 1 = 0, is rejected.
                if (manuscript == null) { //动态
                    if (TextUtils.isEmpty(circle_et.getText().toString()) && imageList.size() - 1 <= 0) {
                        toast("文字和图片至少选择一项");
                    } else {
                        // Text containing emoji is refused before any upload starts.
                        if (!TextUtils.isEmpty(circle_et.getText().toString()) && RegexConstants.containsEmoji(circle_et.getText().toString())) {
                            InteractionUtils.showToast("请不要使用Emoji表情", (Activity) getContext());
                        } else {
                            // Images are uploaded first, and the post is published from that
                            // upload's callback. A text-only post is published straight away with
                            // no addresses.
                            if (imageList.size() - 1 > 0) {
                                uploadPictures();
                            } else {
                                publishPlainPost(null);
                            }
                        }
                    }
                } else {
                    // Video mode. A non-empty cover url uploads the cover first, and uploadVideo
                    // then receives the returned addresses. An empty url uploads the video with no
                    // pictures. Nothing happens when the list is empty.
                    if (imageList.size() > 0) {
                        if (!TextUtils.isEmpty(imageList.get(0).getUrl())) {
                            uploadPictures();
                        } else {
                            uploadVideo(null);  //发布了视频
                        }
                    }

                }


                break;
            case R.id.circle_positioning:
                SelectPositionActivity.start((Activity) getContext());


                break;
            case R.id.circle_select:
                CircleSelectActivity.start((Activity) getContext() );


                break;
        }
    }


    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        // Works out how many more images the picker may return. For example, [3 images, ADD] has
        // size 4, so 4 - 1 = 3 images are chosen and 9 - 3 = 6 are allowed.
        int max = imageList.size() -1;
        if(max<9){
            max = 9 -max;
        }else{
            max = imageList.size() -1;
        }
        AlbumListActivity.startImagePicker((Activity) getContext(), max);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by resultCode rather than requestCode. A missing Intent is
        // ignored.
        if (resultCode == 1746 && data != null) {
            ArrayList<BeanImg> selected = data.getParcelableArrayListExtra("album_selected");
            // Compression starts at index 0 and chains through the rest of the selection.
            if (selected.size() > 0) {
                compressImages(selected, 0);
            }
        } else if (resultCode == CircleSelectActivity.selectRequestCode && data != null) {
            selectedCircle = (BeanCircleList.DataBean) data.getSerializableExtra("result_key");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_grey);
            // setCompoundDrawables draws only drawables that already have bounds, so the arrow's
            // bounds are set to its own size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            circle_select_tv.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            circle_select_tv.setCompoundDrawables(null, null, drawable, null);
            circle_select_tv.setText(selectedCircle.getName());
        } else if (resultCode == SelectPositionActivity.requestCode && data != null) {  //选择位置
            selectedPosition = (BeanCircleList.DataBean) data.getSerializableExtra("position");
            // The "不显示位置" choice leaves the label as it was, though the choice is still stored in
            // selectedPosition.
            if (!selectedPosition.getName().equals("不显示位置")) {
                circle_positioning.setText(selectedPosition.getName());
            }
        }
    }

    /**
     * The video entry reuses BeanImg fields: url is the cover (the compressed thumbnail, or the
     * original when compression fails), thumb is the video file path, and from is the duration.
     * uploadVideo and publishVideoPost read them back this way.
     */
    private void showVideo(BeanImg img, String cover) {
        img.setUrl(cover);
        img.setThumb(manuscript.getVideoPath());
        img.setFrom(manuscript.getVideoDurtion());
        imageList.add(img);
        // This is where video mode gets its adapter, because onCreate creates one only in image
        // mode.
        imageAdapter = new ImageAdapter();
        child_view.setAdapter(imageAdapter);
    }


    /**
     * Compresses the selections one at a time. The next index starts from the compression
     * callbacks; a selection that fails to compress is skipped. A missing file stops the chain,
     * and later selections are not added.
     */
    private void compressImages(final ArrayList<BeanImg> images, final int index) {
        // index must be below images.size(). onActivityResult starts at 0 only for a non-empty
        // selection, and each callback checks index + 1 before going on.
        File file = new File(images.get(index).getUrl());
        if (file.exists()) {
            Luban.compress(getContext(), file)
                    .launch(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            BeanImg img = new BeanImg();
                            img.setUrl(file.getAbsolutePath());
                            img.setType("image_type");
                            // Inserting at the front keeps the "ADD" tile last. Selections
                            // therefore show in reverse order: picking A then B gives [B, A, ADD].
                            imageList.add(0, img);
                            // Caps the grid at nine entries. With [8 images, ADD], one more image
                            // makes 10 entries, and removing the last drops the tile, leaving 9
                            // images. A further insert would drop the oldest image.
                            if (imageList.size() > 9) {
                                imageList.remove(imageList.size() - 1);
                            }
                            imageAdapter.notifyDataSetChanged();
                            // The next file is compressed only after this one finishes, so inserts
                            // into imageList happen one at a time.
                            if (index + 1 < images.size()) {
                                compressImages(images, index + 1);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (index + 1 < images.size()) {
                                compressImages(images, index + 1);
                            }
                        }
                    });
        }
    }


    private void uploadPictures() {
        showProgress();
        List<BeanImg> list = new ArrayList<>();
        // In video mode the whole list is sent, and the video entry's url is its cover image.
        if (manuscript == null) {
            // While the last entry is the "ADD" tile, it is left out. Nine images have no tile.
            if ("ADD".equals(imageList.get(imageList.size() - 1).getType())) {
                list.addAll(imageList);
                list.remove(list.size() - 1);
            } else {
                list.addAll(imageList);
            }
        } else {
            list.addAll(imageList);
        }
        circleModel.uploadImages(getContext(), "picture", list, new RequestCallback() {
            @Override
            public void suc(Object result) {
                onUploaded((WarpUpload) result);
            }

            public void onUploaded(WarpUpload warpUpload) {
                // Dismissed here because publishPlainPost and uploadVideo each show the progress
                // again.
                dismissProgress();
                if (manuscript == null) {
                    // Image mode publishes with the returned addresses. Video mode passes the
                    // cover addresses on to uploadVideo, which attaches them to the video post.
                    publishPlainPost(warpUpload.getUrl());
                } else {
                    uploadVideo(warpUpload.getUrl());
                }
            }

            @Override
            public void fai(int code, String errorMsg) {
                // On failure nothing is published, and the user can press publish again.
                toast("图片上传失败");
                dismissProgress();
            }
        });
    }


    /**
     * 发布图片动态
     */
    private void publishPlainPost(List<BeanUploadPic> uploadPics) {
        showProgress();
        WarpPublish post = new WarpPublish();
        post.setUid(App.getUid());
        // Each uploaded address becomes a BeanImg thumb entry. A text-only post passes null, which
        // leaves thumb unset, so submitPublish sends "" for the images.
        if (uploadPics != null) {
            List<BeanImg> picture = new ArrayList<>();
            for (int i = 0; i < uploadPics.size(); i++) {
                BeanImg beanImg = new BeanImg();
                beanImg.setUrl(uploadPics.get(i).getAddress());
                picture.add(beanImg);
            }
            post.setThumb(picture);
        }
        //文字参数
        if (selectedCircle == null) {
            // No chosen circle sends an empty type.
            post.setType("");
        } else {
            post.setType(selectedCircle.getCircle_id());
        }
        if (selectedPosition == null) {
            post.setPosition("");
        } else {
            if (selectedPosition.getName().equals("不显示位置")) {
                post.setPosition("");
            } else {
                post.setPosition(selectedPosition.getName());
            }
        }
        post.setContent(circle_et.getText().toString());
        //发布
        if(publicType == 1){
            submitPublish(post,1,"");
        }else{
            circleModel.publishWithPosition(post, new RequestCallback() {
                @Override
                public void suc(Object result) {
                    onPublished((String) result);
                }

                public void onPublished(String successMsg) {
                    dismissProgress();
                    // Broadcasts "refresh" before finishing.
                    CommonUtils.sendPraiseTypeBroadcast(getContext(), "refresh");
                    toast("发布成功");
                    finish();
                }

                @Override
                public void fai(int code, String errorMsg) {
                    toast(errorMsg);
                    dismissProgress();
                }
            });
        }

    }



    private void submitPublish(WarpPublish post, int type, String url) {
        // Image posts never set video_time, so "0" is sent for them.
        String videoTime = post.getVideo_time() == null ? "0" : post.getVideo_time();  //视频时长
        String imgUrl = "";
        // The thumb addresses are sent as a JSON array of strings built with Gson, for example
        // ["a.jpg","b.jpg"]. Without thumbs, imgUrl stays "".
        if (post.getThumb() != null) {
            List<String> imgList = new ArrayList<>();
            for (BeanImg bean : post.getThumb()) {
                imgList.add(bean.getUrl());
            }
            Gson gson = new Gson();
            imgUrl = gson.toJson(imgList);
        }
        // type comes from the caller, 1 from publishPlainPost and 2 from publishVideoPost, and url
        // is the uploaded video address.
        circleModel.publishSecureDynamic(App.getUid(), type, post.getContent(), imgUrl, url, videoTime, new RequestCallback() {
            @Override
            public void suc(Object result) {
                onPublished((String) result);
            }

            public void onPublished(String successMsg) {
                dismissProgress();
                // This path refreshes through EventBus. The other publish paths call
                // CommonUtils.sendPraiseTypeBroadcast instead.
                EventBus.getDefault().post(new EventMessage(null, "e_message_home_refresh_dynamic"));
                toast("发布成功");
                finish();
            }

            @Override
            public void fai(int code, String errorMsg) {
                toast(errorMsg);
                dismissProgress();
            }
        });

    }


    /**
     * 上传本地视频
     */
    private void uploadVideo(final List<BeanUploadPic> uploadPics) {
        showProgress();
        // The file path is read from entry 0's thumb field, which showVideo filled with the video
        // path.
        if (imageList.size() > 0) {
            String path = imageList.get(0).getThumb();
            circleModel.uploadVideo(path, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed upload is logged, a message is shown and the progress dismissed.
                    Log.d("upVideoPath", "Exception:" + e.getMessage());
                    toast("视频上传失败");
                    dismissProgress();
                }

                @Override
                public void onResponse(String response, int id) {
                    String videoPath = null;
                    // Only a body whose msg is "success" and whose data.url array is non-empty
                    // counts as success, and only the first element's address is used.
                    try {
                        org.json.JSONObject data = new org.json.JSONObject(response);
                        if (data.optString("msg").equals("success")) {
                            org.json.JSONObject dataObj = data.optJSONObject("data");
                            org.json.JSONArray urlArray = dataObj.optJSONArray("url");
                            if (urlArray != null && urlArray.length() > 0) {
                                org.json.JSONObject url = urlArray.getJSONObject(0);
                                videoPath = url.optString("address");
                                publishVideoPost(uploadPics, videoPath);
                                // Returning here skips the dismiss below. The progress stays up
                                // through publishVideoPost, which does not show its own.
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Any other reply, including unparsable JSON, dismisses the progress and logs
                    // the body. Nothing is published and no message is shown.
                    dismissProgress();
                    Log.d("upVideoPath", "onResponse:" + response);
                }
            });
        }
    }

    /**
     * 发布短视频动态
     */
    private void publishVideoPost(List<BeanUploadPic> uploadPics, String url) {
        WarpPublish post = new WarpPublish();
        post.setUid(App.getUid());
        // The cover addresses become the thumb list. They are null when the cover was not
        // uploaded.
        if (uploadPics != null) {
            List<BeanImg> picture = new ArrayList<>();
            for (int i = 0; i < uploadPics.size(); i++) {
                BeanImg beanImg = new BeanImg();
                beanImg.setUrl(uploadPics.get(i).getAddress());
                picture.add(beanImg);
            }
            post.setThumb(picture);  //图片
        }
        // Reads the duration from entry 0's from field, which showVideo set.
        post.setVideo_time(imageList.get(0).getFrom());
        //文字参数
        if (selectedCircle == null) {
            post.setType("");
        } else {
            post.setType(selectedCircle.getCircle_id());
        }
        if (selectedPosition == null) {
            post.setPosition("");
        } else {
            if (selectedPosition.getName().equals("不显示位置")) {
                post.setPosition("");
            } else {
                post.setPosition(selectedPosition.getName());
            }
        }
        post.setVideo(url);  //视频地址
        post.setContent(circle_et.getText().toString());
        if(publicType == 1){
            // submitPublish receives type 2 and the uploaded video address.
            submitPublish(post,2,url);
        }else{
            // The progress still showing is the one started in uploadVideo, and both callbacks
            // dismiss it.
            circleModel.publishVideo(post, new RequestCallback() {
                @Override
                public void suc(Object result) {
                    onPublished((String) result);
                }

                public void onPublished(String successMsg) {
                    dismissProgress();
                    CommonUtils.sendPraiseTypeBroadcast(getContext(), "refresh");
                    toast("发布成功");
                    finish();
                }

                @Override
                public void fai(int code, String errorMsg) {
                    toast(errorMsg);
                    dismissProgress();

                }
            });
        }

    }


    /**
     * Holds one grid cell's child views so each recycled cell looks them up only once.
     */
    class ViewHolder {
        public FrameLayout containerView;
        ImageView picView;
        ImageView closeView;
        ImageView playView;
        TextView  durationView;
    }

    /**
     * Draws imageList in the grid. An entry of type "image_type" shows as a removable image and
     * "video" shows a playable cover; any other type is drawn as the add tile.
     */
    public class ImageAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since entries have no key of their own.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.content_new_public, null);
                holder = new ViewHolder();
                holder.picView = (ImageView) convertView.findViewById(R.id.pic_0);
                holder.containerView = (FrameLayout) convertView.findViewById(R.id.fl_new_public);
                // Cells are square at a quarter of the screen width, for example 1080 px gives 270
                // px.
                int width = SystemBarUtils.getScreenWidth(getContext()) / 4;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
                holder.containerView.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
                holder.picView.setLayoutParams(params);
                // Padding is 8dp on the left, top and right and none at the bottom.
                holder.picView.setPadding(DensityUtils.dp2px(8.0F), DensityUtils.dp2px(8.0F), DensityUtils.dp2px(8.0F), 0);
                holder.closeView = (ImageView) convertView.findViewById(R.id.close_0);
                holder.playView = (ImageView) convertView.findViewById(R.id.videp_0);
                holder.durationView = (TextView) convertView.findViewById(R.id.video_duration);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each branch sets the visibility it needs, because convertView may have shown another
            // kind of entry before.
            if (imageList.get(position).getType().equals("image_type")) {
                ImageLoader2.getInstance().loadImage(getContext(), imageList.get(position).getUrl(), holder.picView, ImageOptions.defaultOptions());
                holder.closeView.setVisibility(View.VISIBLE);
                holder.playView.setVisibility(View.GONE);
                holder.closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry at the position captured when this cell was bound,
                        // then restores the tile when only images remain. For example, 9 images
                        // with one removed becomes [8 images, ADD]. A remaining tile ends the loop
                        // with false, so it is never added twice, and an empty list also leaves it
                        // false.
                        imageList.remove(position);
                        boolean isAllImg = false;
                        for (int i = 0; i < imageList.size(); i++) {
                            if (imageList.get(i).getType().equals("image_type")) {
                                isAllImg = true;
                            } else {
                                isAllImg = false;
                                break;
                            }
                        }
                        if (isAllImg) {
                            BeanImg img = new BeanImg();
                            img.setUrl("res:///2131558531");
                            img.setType("ADD");
                            imageList.add(img);
                        }
                        notifyDataSetChanged();
                    }
                });
                holder.picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击查看大图
                        ArrayList<BeanImg> list = new ArrayList<>();
                        list.addAll(imageList);
                        // While the last entry is the "ADD" tile, dropping it leaves only images,
                        // and position stays valid because images come before the tile.
                        if ("ADD".equals(list.get(list.size() - 1).getType())) {
                            list.remove(list.size() - 1);
                        }
                        PicDetailActivity.startWithType(getContext(), list, position, "1");
                    }
                });
            } else if (imageList.get(position).getType().equals("video")) {
                holder.closeView.setVisibility(View.GONE);
                holder.playView.setVisibility(View.VISIBLE);
                holder.durationView.setVisibility(View.VISIBLE);
                // The manuscript's duration string is parsed as an int for formatMillisClock. A
                // non-numeric value throws NumberFormatException.
                holder.durationView.setText(TimeFormatUtils.formatMillisClock(Integer.parseInt(manuscript.getVideoDurtion())));
                ImageLoader2.getInstance().loadImage(getContext(), imageList.get(position).getUrl(), holder.picView, ImageOptions.defaultOptions());
                holder.picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the cover plays the manuscript's video.
                        PlayerActivity.start(CirclePublicTVImgActivity.this, manuscript);
                    }
                });
            } else {
                holder.playView.setVisibility(View.GONE);
                // The tile always shows the local add icon, whatever url its entry holds.
                ImageLoader2.getInstance().loadImage(getContext(), R.mipmap.circle_public_add, holder.picView, ImageOptions.defaultOptions());
                holder.picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the tile requests the CAMERA permission. The album picker is
                        // opened from onPsRequestSuc, the BaseActivity hook overridden above.
                        PermissionHelper.getInstance().requestPermissions(getContext(), CirclePublicTVImgActivity.this, new String[]{Manifest.permission.CAMERA});
                    }
                });
                holder.closeView.setVisibility(View.GONE);
            }

            return convertView;

        }
    }


}
