/*
 * Lets the user compose and publish a manuscript with a title, keywords, body text, a cover
 * thumbnail, a grid of images and an optional video. The manuscripts list holds the type-1 head
 * item at index 0, and a type-2 video item is appended at the end once a video is chosen; picked
 * images live separately in images. The preview button builds a list from these and opens
 * New_PredisWordActivity. publish() validates the input, counts the needed uploads in
 * pendingUploads and starts them. Each successful upload callback decrements the counter, and the
 * one that reaches zero calls submitManuscript(), which picks the server mode from the upload
 * results present.
 */
package com.lanratix.weitac.publish.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.album.view.AlbumListActivity;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.cusviews.ChildGridView;
import com.lanratix.weitac.home.view.UpVersionDialog;
import com.lanratix.weitac.publish.bean.BeanManuHead;
import com.lanratix.weitac.publish.bean.BeanManuscript;
import com.lanratix.weitac.publish.bean.BeanUploadPic;
import com.lanratix.weitac.publish.bean.WarpUpload;
import com.lanratix.weitac.publish.net.ManuscriptPublisher;
import com.lanratix.weitac.transcode.MediaInfo;
import com.lanratix.weitac.transcode.MediaProber;
import com.lanratix.weitac.transcode.TranscodeListener;
import com.lanratix.weitac.transcode.Transcoder;
import com.lanratix.weitac.utils.MediaFileUtils;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class New_publicActivity extends BaseActivity implements View.OnClickListener {
    private ImageView thumbView;

    private ChildGridView gridView;

    private ImageGridAdapter adapter;

    private ImageView videoView;
    private TextView sizeView;
    private TextView durationView;
    private FrameLayout publishButton, backButton, preDisButton;
    private EditText titleInput, keywordInput, contentInput;
    private TextView titleHint, keywordHint;

    private TextView rightTextView;
    private TextView titleText;

    /**
     * Index 0 is the head item, which carries the title, keywords, content, local cover path and,
     * after upload, the network cover and image JSON. When a video is chosen, the last item is of
     * type 2. addDefaultManuscripts() also places a type-0 item at index 1, and picking images
     * later drops it.
     */
    List<BeanManuscript> manuscripts = new ArrayList<>();
    /**
     * Local images picked for the grid. They are uploaded together as one batch, so they count as
     * a single pending upload.
     */
    List<BeanImg> images = new ArrayList();
    /**
     * Set by publish() to the number of uploads started, from 0 to 3. Only success callbacks
     * decrement it, so after any failure it never reaches zero and nothing is submitted.
     */
    private int pendingUploads;// 文件上传完成计数
    private Transcoder transcoder;
    /**
     * Cleared at the start of each publish and filled with the JSON list of uploaded video
     * addresses. Whether it is empty decides the mode chosen in submitManuscript().
     */
    private String videoJson;

    /**
     * Holds "word" or "mix" while editing and decides what the preview contains.
     * submitManuscript() overwrites it with the mode sent to the server.
     */
    private String publishMode = "word";
    /**
     * Set once a video has been picked, so that later image picks keep the screen in "mix" mode.
     */
    boolean hasMixedMedia = false;
    private LinearLayout videoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_public);
        initViews();
        titleText.setText("投稿");

        addDefaultManuscripts(false);

        // Both the video and cover views start on the same placeholder resource, and size and
        // duration start at zero until setVideo() fills them in.
        Uri uri = Uri.parse("res:///2131558531");
        videoView.setImageURI(uri);
        thumbView.setImageURI(uri);
        sizeView.setText("0MB");
        durationView.setText("00:00");

        adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.view_pre_dis:
                // In "word" mode the preview gets the head item, then one type-0 item per picked
                // image with the image stored in its video field. In "mix" mode the trailing video
                // item goes first, followed by the head item and the images.
                switch (publishMode) {
                    case "word": {
                        List<BeanManuscript> manuscripts = new ArrayList<>();
                        manuscripts.add(this.manuscripts.get(0));
                        if (this.images != null) {
                            for (BeanImg beanImg : this.images) {
                                BeanManuscript pm = new BeanManuscript(0);
                                pm.video = beanImg;
                                manuscripts.add(pm);
                            }
                        }
                        New_PredisWordActivity.start(getContext(), new Gson().toJson(manuscripts));
                    }
                    break;
                    case "mix": {
                        List<BeanManuscript> manuscripts = new ArrayList<>();
                        manuscripts.add(this.manuscripts.get(this.manuscripts.size() - 1));
                        manuscripts.add(this.manuscripts.get(0));
                        if (this.images != null) {
                            for (BeanImg beanImg : this.images) {
                                BeanManuscript pm = new BeanManuscript(0);
                                pm.video = beanImg;
                                manuscripts.add(pm);
                            }
                        }
                        New_PredisWordActivity.start(getContext(), new Gson().toJson(manuscripts));
                    }
                    break;
                }
                break;
            case R.id.view_publish:
                publish();
                break;
            case R.id.view_thumb:
                // These two flags tell onActivityResult() which picker returned. The cover picker
                // is limited to one image.
                pickingThumb = true;
                pickingVideo = false;
                AlbumListActivity.startImagePicker(((Activity) getContext()), 1);
                break;
            case R.id.view_title_right:
                new UpVersionDialog(getContext(), R.style.dialog, "", 1).show();
                break;
            case R.id.view_video:
                pickingThumb = false;
                pickingVideo = true;
                AlbumListActivity.start(this, null, 1, "video_type");
                break;
        }
    }

    boolean pickingThumb;
    boolean pickingVideo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 1746 are handled, and any other result code is ignored.
        if (resultCode == 1746) {
            if (data == null) {
                return;
            }
            ArrayList<BeanImg> list = data.getParcelableArrayListExtra("album_selected");

            if (pickingThumb) {
                // The first selected path becomes the local cover, which publish() later checks
                // with File.exists().
                if (list.size() > 0) {
                    manuscripts.get(0).head.setThumb(list.get(0).getUrl());
                    Uri uri = Uri.parse("file:///" + list.get(0).getUrl());
                    thumbView.setImageURI(uri);
                }
            } else if (pickingVideo) {
                if (list.size() > 0) {
                    // This branch runs only with a non-empty selection, so the inner check always
                    // holds and the mode becomes "mix". addVideoPlaceholder() guarantees a
                    // trailing type-2 item for setVideo() to fill.
                    addVideoPlaceholder();
                    setVideo(list.get(0));
                    if (list.size() > 0) {
                        publishMode = "mix";
                        hasMixedMedia = true;
                    } else {
                        publishMode = "word";
                        hasMixedMedia = false;
                    }
                }
            } else {
                // Image picks are appended, so several picker rounds add up in the grid.
                this.images.addAll(list);
                adapter.notifyDataSetChanged();

                if (hasMixedMedia && list.size() > 0) {
                    publishMode = "mix";
                }

                // 图文模式
                BeanManuscript thumb = this.manuscripts.remove(0);
                BeanManuscript video = null;
                if (hasVideoItem()) {
                    video = manuscripts.remove(manuscripts.size() - 1);
                }
                this.manuscripts.clear();
                this.manuscripts.add(thumb);
                if (publishMode.equals("mix")) {
                    if (video != null) {
                        // Because the head item is now the last item, setVideo() takes its append
                        // branch and re-adds the saved video item without touching the views.
                        setVideo(video.video);
                    } else {
                        addVideoPlaceholder();
                    }
                }
            }
        }
    }


    /**
     * Registers this activity as the click listener for the back, preview, publish, cover, video
     * and title-right views, which onClick() then dispatches by id.
     */
    private void initViews() {
        rightTextView = (TextView) findViewById(R.id.view_title_right);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);
        videoLayout = (LinearLayout) findViewById(R.id.video_layout);
        titleText = (TextView) this.findViewById(R.id.view_title);
        titleInput = (EditText) this.findViewById(R.id.input_title);
        titleHint = (TextView) this.findViewById(R.id.tv_noe);
        keywordInput = (EditText) this.findViewById(R.id.input_keyword);
        keywordHint = (TextView) this.findViewById(R.id.tv_two);
        contentInput = (EditText) this.findViewById(R.id.input_content);

        thumbView = (ImageView) findViewById(R.id.view_thumb);
        thumbView.setOnClickListener(this);
        gridView = (ChildGridView) this.findViewById(R.id.child_view);
        videoView = (ImageView) this.findViewById(R.id.view_video);
        videoView.setOnClickListener(this);
        sizeView = (TextView) this.findViewById(R.id.view_size);
        durationView = (TextView) this.findViewById(R.id.view_duration);
        preDisButton = (FrameLayout) this.findViewById(R.id.view_pre_dis);
        preDisButton.setOnClickListener(this);
        publishButton = (FrameLayout) this.findViewById(R.id.view_publish);
        publishButton.setOnClickListener(this);
        backButton = (FrameLayout) this.findViewById(R.id.view_back);
        backButton.setOnClickListener(this);

        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint label stays visible only while the title field is empty. The keyword
                // watcher below does the same for its own hint.
                if (s.length() > 0) {
                    titleHint.setVisibility(View.GONE);
                } else {
                    titleHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    keywordHint.setVisibility(View.GONE);
                } else {
                    keywordHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Position 0 is the "add" tile, so image i is shown at position i + 1.
     */
    public class ImageGridAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public int getCount() {
            // One extra cell is added for the tile, so 3 images give 4 cells and an empty list
            // still shows the tile.
            return images.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(
                        getContext()).inflate(R.layout.content_new_public, null);
                viewHolder = new ImageViewHolder();

                viewHolder.thumbImage = (ImageView) convertView.findViewById(R.id.pic_0);
                viewHolder.closeButton = (ImageView) convertView.findViewById(R.id.close_0);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ImageViewHolder) convertView.getTag();
            }
            // Both flags are cleared so that onActivityResult() treats this picker's result as
            // grid images. The tile has no remove button.
            if (position == 0) {
                Uri uri = Uri.parse("res:///2131558531");
                viewHolder.thumbImage.setImageURI(uri);
                viewHolder.thumbImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickingThumb = false;
                        pickingVideo = false;
                        AlbumListActivity.startImagePicker(((Activity) getContext()), Integer.MAX_VALUE);
                    }
                });
                viewHolder.closeButton.setVisibility(View.GONE);
            } else {
                Uri uri = Uri.parse("file:///" + images.get(position - 1).getUrl());
                viewHolder.thumbImage.setImageURI(uri);
                viewHolder.closeButton.setVisibility(View.VISIBLE);
                viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the image that belongs to this cell, using the position captured
                        // when the view was bound, and redraws the grid so positions shift down.
                        images.remove(position - 1);
                        notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }

    }

    class ImageViewHolder {
        ImageView thumbImage, closeButton;
    }

    /**
     * Builds the type-1 head item with a placeholder thumb string. Unless withOutImage is true, it
     * also adds a type-0 item at index 1 whose first image is marked "select".
     */
    private void addDefaultManuscripts(boolean withOutImage) {
        this.manuscripts.add(new BeanManuscript(1));
        this.manuscripts.get(0).head = new BeanManuHead();
        // This value is a resource number rather than a file path, so publish() only counts a
        // cover once the user has picked a real file.
        this.manuscripts.get(0).head.setThumb("2131558531");
        if (!withOutImage) {
            this.manuscripts.add(new BeanManuscript(0));
            this.manuscripts.get(1).getImg(0).setUrl("2131558531");
            this.manuscripts.get(1).getImg(0).setType("select");
        }
    }

    /**
     * A type-2 item is appended only when the last item is not already one, which keeps at most
     * one trailing video item.
     */
    private void addVideoPlaceholder() {
        if (!hasVideoItem()) {
            this.manuscripts.add(new BeanManuscript(2));
            this.manuscripts.get(this.manuscripts.size() - 1).video = new BeanImg();
            this.manuscripts.get(this.manuscripts.size() - 1).video.setThumb("2131558531");
            this.manuscripts.get(this.manuscripts.size() - 1).video.setType("video_type");
        }
    }

    private boolean hasVideoItem() {
        // True only when the list is non-empty and its last item has type 2.
        return (this.manuscripts.size() > 0 &&
                this.manuscripts.get(this.manuscripts.size() - 1).type == 2);
    }

    private void setVideo(BeanImg img) {
        // When a trailing video item exists, its video is replaced and the thumbnail, duration and
        // size are shown. Otherwise a new type-2 item is appended with no view updates.
        if ((this.manuscripts.size() > 0 &&
                this.manuscripts.get(this.manuscripts.size() - 1).type == 2)) {
            this.manuscripts.get(this.manuscripts.size() - 1).video = img;

            Uri uri = Uri.parse("file:///" + img.getThumb());
            videoView.setImageURI(uri);

            Log.d("getThumb",manuscripts.get(0).head.getThumb());

            // The video's thumbnail becomes the cover only when no cover is set or the cover still
            // equals that literal string, so a cover the user picked is kept.
            if (TextUtils.isEmpty(manuscripts.get(0).head.getThumb()) ||
                    manuscripts.get(0).head.getThumb().equals("2130903101")) {
                this.manuscripts.get(0).head.setThumb(img.getThumb());
                thumbView.setImageURI(uri);
            }

            // The duration is probed only when the file exists, but the size text is set either
            // way.
            if (MediaFileUtils.isFileExists(img.getUrl())) {
                MediaInfo info = MediaProber.retrieveMetadata(img.getUrl());
                durationView.setText(MediaFileUtils.formatDurationText(info.getDuration()));
            }

            sizeView.setText(MediaFileUtils.getFileSizeText(img.getUrl()));
            Log.d("addVideo","up==>>"+img.getThumb());
        } else {
            BeanManuscript video = new BeanManuscript(2);
            video.video = img;
            this.manuscripts.add(video);
            Log.d("addVideo","down==>"+img.getUrl());
        }
    }

    /**
     * 检查输入，上传封面、图片和视频后发布稿件
     */
    private void publish() {

        // 检查内容
        this.manuscripts.get(0).head.setNetPic("");
        // Network results from an earlier attempt are cleared so that they cannot affect
        // submitManuscript()'s mode choice or be sent again.
        this.manuscripts.get(0).head.setNetThumb("");

        videoJson = "";

        String title = titleInput.getText().toString();

        this.manuscripts.get(0).head.setTitle(title);
        this.manuscripts.get(0).head.setKey_word(keywordInput.getText().toString());
        this.manuscripts.get(0).head.setContent(contentInput.getText().toString());

        // Title and keywords are required, while the body text is optional unless there is no
        // media.
        if (TextUtils.isEmpty(this.manuscripts.get(0).head.getTitle())) {
            this.toast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(this.manuscripts.get(0).head.getKey_word())) {
            this.toast("请输入关键字");
            return;
        }

        this.pendingUploads = 0;

        // The cover counts only if its stored path is an existing file.
        File thumb = new File(this.manuscripts.get(0).head.getThumb());
        boolean hasThumb = thumb.exists();

        boolean hasImages = (images.size() > 0);

        String videoUrl = "";
        if (hasVideoItem()) {
            videoUrl = this.manuscripts.get(this.manuscripts.size() - 1).video.getUrl();
        }
        // The video placeholder has no URL, so it counts only after a real file has been picked
        // and still exists.
        boolean hasVideo = (hasVideoItem() && !TextUtils.isEmpty(videoUrl)
                && new File(videoUrl).exists());
        // 根据模式确定上传内容
        if (hasThumb) {
            // Each kind of media adds one upload to the counter. For example, a cover, 4 images
            // and a video give 3, because all the images go up as one batch.
            this.pendingUploads++;
        }
        if (hasImages) {
            this.pendingUploads++;
        }
        if (hasVideo) {
            this.pendingUploads++;
        }

        // With nothing to upload, a post with body text is submitted directly. The code then
        // continues to the checks below, and with no media the last block shows progress again but
        // starts no uploads.
        if (pendingUploads == 0) {
            if (TextUtils.isEmpty(contentInput.getText().toString())) {
                this.toast("图文,视频,文字至少上传一种");
                return;
            } else {
                showProgress();
                submitManuscript();
            }

        }
        // Images or a video require a cover, and this check returns before any upload has started.
        if ((hasVideo || hasImages) && !hasThumb) {
            this.toast("请上传封面");
            return;
        }
        // All the counted uploads are started here. Whichever success callback brings
        // pendingUploads to zero triggers the submission, whatever order they finish in.
        if (!hasVideo && !hasImages || hasThumb) {
            showProgress();

            if (hasThumb) {
                uploadThumb();
            }
            if (hasImages) {
                uploadImages();
            }
            if (hasVideo) {
                uploadVideo();
            }
        }
    }

    private void submitManuscript() {
        BeanManuHead head = this.manuscripts.get(0).head;

        // The mode depends on which results exist: images and video give "hunpai", images only
        // give "wenzhang", video only gives "guanli_video", and neither falls back to "wenzhang".
        if (!TextUtils.isEmpty(head.getNetPic()) && !TextUtils.isEmpty(videoJson)) {
            publishMode = "hunpai";
        } else if (!TextUtils.isEmpty(head.getNetPic()) && TextUtils.isEmpty(videoJson)) {
            publishMode = "wenzhang";
        } else if (TextUtils.isEmpty(head.getNetPic()) && !TextUtils.isEmpty(videoJson)) {
            publishMode = "guanli_video";
        } else {
            publishMode = "wenzhang";
        }

        ManuscriptPublisher publisher = new ManuscriptPublisher();
        // Sends the user id, the mode, the text fields and the three JSON strings, any of which
        // may be empty. On success it opens ActivityPublishSuc and closes this screen, and on
        // failure it shows the server message.
        publisher.submitManuscript(App.getUid(),
                publishMode,
                head.getTitle(),
                head.getKey_word(),
                head.getContent(),
                head.getNetThumb(),
                head.getNetPic(),
                videoJson,
                new RequestCallback() {
                    @Override
                    public void suc(Object value) {
                        handleSubmitSuccess((String) value);
                    }

                    @Override
                    public void fai(int code, String message) {
                        toast(message);
                        dismissProgress();
                    }

                    public void handleSubmitSuccess(String value) {
                        startActivity(new Intent(getContext(), ActivityPublishSuc.class));
                        finish();
                        dismissProgress();
                    }
                });
    }

    private void uploadThumb() {
        // The cover is uploaded alone under "manuscript_suolue". Failure, or a response with no
        // URLs, only hides progress and leaves the counter unchanged.
        String thumbUrl = this.manuscripts.get(0).head.getThumb();
        if (!TextUtils.isEmpty(thumbUrl)) {
            List<BeanImg> images = new ArrayList<BeanImg>();
            images.add(new BeanImg(thumbUrl));
            CircleApi api = new CircleApi();
            api.uploadImages(getContext(), "manuscript_suolue", images, new RequestCallback() {
                @Override
                public void suc(Object value) {
                    handleThumbUpload((WarpUpload) value);
                }

                @Override
                public void fai(int code, String message) {
                    dismissProgress();
                }

                public void handleThumbUpload(WarpUpload value) {
                    if (value.getUrl() != null && value.getUrl().size() > 0) {
                        List<BeanImg> thumbs = new ArrayList<BeanImg>();
                        thumbs.add(new BeanImg(value.getUrl().get(0).getAddress()));
                        // The cover is stored as a JSON list holding one BeanImg built from the
                        // first returned address.
                        String json = new Gson().toJson(thumbs, new TypeToken<List<BeanImg>>() {
                        }.getType());
                        manuscripts.get(0).head.setNetThumb(json);
                        --pendingUploads;
                        if (pendingUploads == 0) {
                            submitManuscript();
                        }
                    } else {
                        dismissProgress();
                    }
                }

            });
        }
    }

    private void uploadImages() {
        if (images != null && images.size() > 0) {
            CircleApi api = new CircleApi();
            // All picked images are uploaded in one call under "Manuscript". A non-empty result
            // becomes the net picture JSON, which later makes the mode "hunpai" or "wenzhang".
            api.uploadImages(getContext(), "Manuscript", images, new RequestCallback() {
                @Override
                public void suc(Object value) {
                    handleImagesUpload((WarpUpload) value);
                }

                @Override
                public void fai(int code, String message) {
                    toast("图片上传失败");
                    dismissProgress();
                }

                public void handleImagesUpload(WarpUpload value) {
                    List<BeanImg> retImgs = new ArrayList<BeanImg>();
                    for (BeanUploadPic img : value.getUrl()) {
                        retImgs.add(new BeanImg(img.getAddress()));
                    }
                    if (retImgs.size() > 0) {
                        String json = new Gson().toJson(retImgs, new TypeToken<List<BeanImg>>() {
                        }.getType());
                        manuscripts.get(0).head.setNetPic(json);
                        --pendingUploads;
                        if (pendingUploads == 0) {
                            submitManuscript();
                        }
                    } else {
                        toast("图片上传失败");
                        dismissProgress();
                    }
                }
            });
        }
    }

    // 转码，上传
    private void uploadVideo() {
        // The source video comes from the trailing type-2 item, which publish() has already
        // confirmed exists and points to an existing file.
        List<BeanImg> file = new ArrayList<BeanImg>();
        file.add(this.manuscripts.get(this.manuscripts.size() - 1).video);

        final BeanImg video = file.get(0);

        final String outputPath = MediaFileUtils.getCompressedFilePath(getContext(), ".mp4");

        // From API 18 on, the video is transcoded to an .mp4 file before it is uploaded. Older
        // devices upload the original file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The transcoder is created once and reused on later publish attempts.
            if (transcoder == null) {
                transcoder = new Transcoder();
            }

            try {
                transcoder.transcode(getContext(), video.getUrl(), outputPath, new TranscodeListener() {
                    @Override
                    public boolean isNeedStop() {
                        // Returning false means the transcode is never cancelled from this screen.
                        return false;
                    }

                    @Override
                    public void fininishedNotify(Exception e) {
                        // A failed transcode leaves no whole file at outputPath, so nothing is
                        // uploaded.
                        if (e != null) {
                            // The failure UI is posted to the main thread because this
                            // notification may arrive from the background work started by
                            // runInBackground().
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast("视频上传失败");
                                    dismissProgress();
                                }
                            });
                            return;
                        }
                        // On success the transcoded output file is uploaded instead of the
                        // original.
                        BeanImg video = new BeanImg(outputPath);
                        List<BeanImg> images = new ArrayList<BeanImg>();
                        images.add(video);
                        uploadVideoFiles(images);
                    }
                });

                transcoder.runInBackground();

            } catch (Exception e) {
                // If setting up or starting the transcode throws, the upload is treated as failed,
                // and the counter is left as it was, so nothing is submitted.
                e.printStackTrace();
                toast("视频上传失败");
                dismissProgress();
            }
        } else {
            uploadVideoFiles(file);
        }
    }

    private void uploadVideoFiles(List<BeanImg> file) {
        CircleApi api = new CircleApi();
        // A response counts as successful only when its status is 1. The returned addresses become
        // videoJson, which makes submitManuscript() choose a video mode.
        api.uploadVideos(file, "manuscript_video", new RequestCallback() {
            @Override
            public void suc(Object value) {
                handleVideoUpload((WarpUpload) value);
            }

            @Override
            public void fai(int code, String message) {
                toast("视频上传失败");
                dismissProgress();
            }

            public void handleVideoUpload(WarpUpload value) {
                if (value.getStatus() == 1) {
                    List<BeanUploadPic> imgs = value.getUrl();
                    List<BeanImg> _imgs = new ArrayList<BeanImg>();
                    for (BeanUploadPic img : imgs) {
                        _imgs.add(new BeanImg(img.getAddress()));
                    }
                    videoJson = new Gson().toJson(_imgs, new TypeToken<List<BeanImg>>() {
                    }.getType());
                    Log.e("upload_video_suc", "json:" + videoJson);
                    --pendingUploads;
                    if (pendingUploads == 0) {
                        submitManuscript();
                    }
                } else {
                    toast("视频上传失败");
                    dismissProgress();
                }
            }

        });
    }
}
