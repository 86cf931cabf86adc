/*
 * Hosts the editor for a new article, either text-only or built around a video handed in as a
 * serialized ManuscriptInfo extra. onCreate lays out the screen, then setupContent reads that
 * extra and creates EditorPresenter, which owns the rich-text editor and its content.
 * bindListeners then wires the clicks. Picking an image goes through AlbumListActivity and comes
 * back in onActivityResult, where coverMode decides whether the image becomes the cover or goes
 * into the body. The Next button checks the title and body and moves on to VideoActivity or
 * PreviewActivity.
 */
package com.lanratix.weitac.publish.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.album.view.AlbumListActivity;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.publish.bean.ManuscriptInfo;
import com.lanratix.weitac.publish.presenter.EditorPresenter;
import com.lanratix.weitac.publish.presenter.FinshRadio;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.ImageSaver;
import com.lanratix.weitac.utils.SoftInputAdjuster;
import com.lanratix.weitac.utils.SystemBarUtils;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 * 发布投稿文章界面
 */
public class EditorActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_img)
    ImageView title_img;
    @BindView(R.id.ic_videoThumb)
    ImageView ic_videoThumb;
    @BindView(R.id.title_img_tv)
    TextView title_img_tv;
    @BindView(R.id.view_back)
    FrameLayout view_back;
    @BindView(R.id.insert_image)
    ImageView insert_image;
    @BindView(R.id.selsect_img)
    TextView selsect_img;
    @BindView(R.id.view_next)
    TextView view_next;
    @BindView(R.id.video_play)
    ImageView mVideoPlay;
    @BindView(R.id.video_duration)
    TextView mVideoDuration;
    @BindView(R.id.title_et)
    EditText title_et;
    @BindView(R.id.view_navi)
    AspectFrameLayout viewNavi;
    @BindView(R.id.insert_layout)
    LinearLayout insert_layout;
    @BindView(R.id.base_layout)
    LinearLayout base_layout;

    /**
     * Not read or written anywhere in this class.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Registered in onCreate for the "finsh" action and unregistered in onDestroy.
     */
    private FinshRadio receiver;
    /**
     * Decides where the next picked image goes: true makes it the cover, false inserts it into the
     * body; each picker button sets it just before opening the album.
     */
    private boolean coverMode = false;
    /**
     * Stays "" until a compressed cover arrives, so a text article sent on with no cover carries
     * an empty thumb path.
     */
    private String coverPath = "";
    private String title = "";
    /**
     * Null when started through launch(); otherwise the video draft from launchWithVideo, and a
     * non-empty video path on it switches the whole screen into video mode.
     */
    private ManuscriptInfo info;
    private EditorPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, and STATE_HIDDEN keeps the
        // keyboard closed when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_editor);
        ButterKnife.bind(this);
        receiver = new FinshRadio((Activity) getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("finsh");
        registerReceiver(receiver, filter);
        // setupContent must run before bindListeners, because bindListeners reads info, which
        // setupContent assigns.
        setupContent();
        bindListeners();
        SoftInputAdjuster.attach(this);
    }


    private void setupContent() {
        // The "video" extra is set only by launchWithVideo.
        info = (ManuscriptInfo) getIntent().getSerializableExtra("video");
        if (info != null && !TextUtils.isEmpty(info.getVideoPath())) {
            mVideoDuration.setVisibility(View.VISIBLE);
            mVideoPlay.setVisibility(View.VISIBLE);
            title_img_tv.setVisibility(View.INVISIBLE);
            selsect_img.setVisibility(View.INVISIBLE);
            title_img.setVisibility(View.INVISIBLE);
            // The duration string is parsed with Integer.parseInt, so it must hold an integer; any
            // other text throws NumberFormatException.
            mVideoDuration.setText(TimeFormatUtils.formatMillisClock(Integer.parseInt(info.getVideoDurtion())));
            Bitmap bitmap = BitmapFactory.decodeFile(info.getThumb());
            ic_videoThumb.setVisibility(View.VISIBLE);
            ic_videoThumb.setImageBitmap(bitmap);
            ic_videoThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlayerActivity.start(EditorActivity.this, info);
                }
            });
            // The image loader then loads the same thumbnail path into ic_videoThumb as well as
            // the bitmap set just above.
            ImageLoader2.getInstance().loadImage(getContext(),
                    info.getThumb(), ic_videoThumb, ImageOptions.defaultOptions());
        }
        title_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returns true for an Enter key event, which consumes it so the single-line title
                // takes no Enter action; IME actions with a null event return false and get
                // default handling.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // Created here, so every later use of presenter in onClick and onActivityResult depends on
        // setupContent having run in onCreate.
        presenter = new EditorPresenter(this);
        presenter.initEditor();
        // base_layout scrolls the editor above the keyboard only when there is no navigation bar,
        // or when there is one but no virtual keys.
        if (SystemBarUtils.hasNavigationBar(getContext())) {
            if (!SystemBarUtils.hasVirtualKeys(getWindowManager())) {
                ImageSaver.keepViewAboveKeyboard(base_layout, presenter.getEditor());
            }
        } else {
            ImageSaver.keepViewAboveKeyboard(base_layout, presenter.getEditor());
        }
    }


    private void bindListeners() {
        view_back.setOnClickListener(this);
        insert_image.setOnClickListener(this);
        view_next.setOnClickListener(this);
        // Cover picking is offered only when no ManuscriptInfo was passed; a non-null info with an
        // empty video path still leaves the cover views without listeners.
        if (info == null) {
            title_img.setOnClickListener(this);
            title_img_tv.setOnClickListener(this);
        }
    }


    /**
     * info must not be null, because the log line calls info.toString().
     */
    public static void launchWithVideo(Context context, ManuscriptInfo info) {
        Intent in = new Intent(context, EditorActivity.class);
        in.putExtra("video", info);
        context.startActivity(in);
        Log.d("EditorActivity",
                "open: info" + info.toString());
    }


    public static void launch(Context context) {
        Intent in = new Intent(context, EditorActivity.class);
        context.startActivity(in);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1746 with non-null data is handled, and the "album_selected" list must
        // be present or size() throws; only the first selected image is used.
        if (resultCode == 1746 && data != null) {
            ArrayList<BeanImg> selectList = data.getParcelableArrayListExtra("album_selected");
            if (selectList.size() > 0) {
                // Video mode always inserts into the body, whatever coverMode is, since the video
                // thumbnail serves as the cover.
                if (info != null && !TextUtils.isEmpty(info.getVideoPath())) {
                    presenter.insertCompressedImage(selectList.get(0).getUrl());
                } else if (coverMode) {
                    File file = new File(selectList.get(0).getUrl());
                    // A path that no longer exists is ignored, leaving the current cover
                    // unchanged.
                    if (file.exists()) {
                        Luban.compress(getContext(), file).launch(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                coverPath = file.getAbsolutePath();
                                ImageLoader2.getInstance().loadImage(getContext(),
                                        coverPath, title_img, ImageOptions.defaultOptions());
                                title_img_tv.setVisibility(View.GONE);
                                selsect_img.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                } else {
                    presenter.insertCompressedImage(selectList.get(0).getUrl());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In video mode leaving needs confirmation; the dialog can't be cancelled, its negative
        // button "确定" finishes the activity, and the positive button "取消" only closes the dialog.
        if (info != null && !TextUtils.isEmpty(info.getVideoPath())) {
            new AlertDialog.Builder(EditorActivity.this)
                    .setTitle("提示").setMessage("是否放弃这段视频？")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).setPositiveButton("取消", null).setCancelable(false).show();
        } else {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                onBackPressed();
                break;
            case R.id.insert_image:
                // Clearing coverMode makes the picked image go into the body in onActivityResult.
                coverMode = false;
                presenter.getEditor().requestFocus();
                AlbumListActivity.startImagePicker((Activity) getContext(), 1);
                break;
            case R.id.view_next:
                // The checks run in order: empty title, emoji, then length; for example a
                // 51-character title is rejected and a 50-character one passes.
                title = title_et.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    toast("请输入标题");
                } else if (!CommonUtils.hasNoEmoji(title)) {
                    toast("标题含有特殊字符");
                } else if (title.length() > 50) {
                    toast("标题字数超出限制");
                } else if (info != null && !TextUtils.isEmpty(info.getVideoPath())) {
                    // The video path needs no body text; it copies title, HTML, duration, path and
                    // thumbnail into a new ManuscriptInfo.
                    ManuscriptInfo manuscriptInfo = new ManuscriptInfo();
                    manuscriptInfo.setTitle(title);
                    manuscriptInfo.setHtml(presenter.getContent());
                    manuscriptInfo.setVideoDurtion(info.getVideoDurtion());
                    manuscriptInfo.setVideoPath(info.getVideoPath());
                    manuscriptInfo.setThumb(info.getThumb());
                    VideoActivity.open(this, manuscriptInfo);
                } else {
                    // A text article also needs a non-empty, emoji-free body; its thumb is
                    // coverPath, which may still be "".
                    if (TextUtils.isEmpty(presenter.getContent())) {
                        toast("请输入内容");
                    } else if (!CommonUtils.hasNoEmoji(presenter.getContent())) {
                        toast("内容含有特殊字符");
                    } else {
                        ManuscriptInfo manuscriptInfo = new ManuscriptInfo();
                        manuscriptInfo.setThumb(coverPath);
                        manuscriptInfo.setTitle(title);
                        manuscriptInfo.setHtml(presenter.getContent());
                        PreviewActivity.start(getContext(), manuscriptInfo);
                    }
                }
                break;
            case R.id.title_img_tv:
            case R.id.title_img:
                // Setting coverMode makes onActivityResult compress the picked image and show it
                // as the cover.
                coverMode = true;
                AlbumListActivity.startImagePicker((Activity) getContext(), 1);
                break;
        }
    }
}
