/*
 * Plays a manuscript's video in an IjkVideoView and shows its title and HTML body in a rich editor
 * below, with a next button that passes the manuscript on to column selection. onCreate loads the
 * player libraries; initPlayer then reads the manuscript from the intent, sets up the controller,
 * and either plays at once on Wi-Fi or waits for a tap. initEditor must run after initPlayer
 * because it reads the manuscript field that initPlayer sets. Lifecycle callbacks pause and start
 * playback, and onDestroy either releases the player or moves it to background play.
 */
package com.lanratix.weitac.publish.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.SlidingLayout;
import com.lanratix.weitac.cusviews.widget.media.CusMediaController;
import com.lanratix.weitac.cusviews.widget.media.IjkVideoView;
import com.lanratix.weitac.publish.bean.ManuscriptInfo;
import com.lanratix.weitac.publish.presenter.FinshRadio;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.WifiUtils;
import com.lanratix.weitac.utils.InteractionUtils;

import jp.wasabeef.richeditor.RichEditor;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.view_back)
    FrameLayout mViewBack;
    @BindView(R.id.view_title)
    TextView mViewTitle;
    @BindView(R.id.view_next)
    TextView mViewNext;
    @BindView(R.id.view_navi)
    AspectFrameLayout mViewNavi;
    @BindView(R.id.video_view)
    IjkVideoView mVideoView;
    @BindView(R.id.wifi_title)
    TextView mWifiTitle;
    @BindView(R.id.wifi_link)
    TextView mWifiLink;
    @BindView(R.id.wifi_left)
    TextView mWifiLeft;
    @BindView(R.id.wifi_right)
    TextView mWifiRight;
    @BindView(R.id.wifi_start)
    TextView mWifiStart;
    @BindView(R.id.no_wifi_layout)
    RelativeLayout mNoWifiLayout;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.html_web)
    RichEditor mHtmlWeb;
    @BindView(R.id.linear_web)
    LinearLayout mLinearWeb;
    private ManuscriptInfo manuscript;
    /**
     * Registered in onCreate for the "finsh" action and unregistered in onDestroy.
     */
    private FinshRadio finishReceiver;
    CusMediaController mediaController;
    /**
     * Set only in onBackPressed; onDestroy uses it to choose full release over background play.
     */
    private boolean backPressed;
    SlidingLayout slidingLayout;

    final String mimeType = "text/html";
    final String encoding = "utf-8";
    /**
     * Filled from the "type" intent extra; any non-empty value hides the next button, title,
     * description and HTML view.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_videoedit);
        ButterKnife.bind(this);
        // 加载动态链接库
        IjkMediaPlayer.loadLibrariesOnce(null);
        // Paired with native_profileEnd in onDestroy.
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        // 侧滑
        slidingLayout = new SlidingLayout(this);
        slidingLayout.attachToActivity(this);
        slidingLayout.setIsSliding(true);
        // Must run before initEditor, which reads the manuscript field assigned here.
        initPlayer();
        registerFinishReceiver();
        initEditor();

        bindClicks();
    }

    private void initEditor() {

        mHtmlWeb.setEditorHeight(200);
        mHtmlWeb.setEditorFontSize(18);
        mHtmlWeb.setEditorFontColor(Color.GRAY);
        // Nothing is loaded when the intent carried no manuscript or when its title or HTML is
        // empty.
        if (manuscript != null) {
            if (!TextUtils.isEmpty(manuscript.getTitle())) {
                mTitleTv.setText(manuscript.getTitle());
            }
            if (!TextUtils.isEmpty(manuscript.getHtml())) {
                // The stylesheet link and the base URL both point at the app's asset folder, so
                // relative references in the HTML also resolve there.
                String html = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/normalize.css\"/>"
                        + addImageSizing(manuscript.getHtml());
                mHtmlWeb.loadDataWithBaseURL("file:///android_asset/", html, mimeType, encoding, null);
            }
        }
    }

    /**
     * Passes the manuscript as the "video" extra, which initPlayer reads back with
     * getSerializableExtra; no "type" extra is set, so the full layout shows.
     */
    public static void open(Context context, ManuscriptInfo manuscriptInfo) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("video", manuscriptInfo);
        context.startActivity(intent);
        Log.d("VideoActivity", "open: info" + manuscriptInfo.toString());
    }

    /**
     * The brightness that slides are measured from. A negative value means it has not been
     * captured yet, and once set it never changes, so each slide is an offset from this base
     * rather than from the previous slide.
     */
    private float originalBrightness = -1; // 原始亮度
    private void initPlayer() {
        manuscript = (ManuscriptInfo) getIntent().getSerializableExtra("video");
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            mViewNext.setVisibility(View.GONE);
            mHtmlWeb.setVisibility(View.GONE);
            mDescription.setVisibility(View.GONE);
            mTitleTv.setVisibility(View.GONE);
        }

        mediaController = new CusMediaController(this);
        mediaController.setShareGone(false);
        mediaController.setShareVisible(false);
        mediaController.setIsSliding(new CusMediaController.ControllerCallback() {
            @Override
            public void onFullScreenChanged(boolean isFullScreen) {
                if (isFullScreen) {
                    slidingLayout.setIsSliding(false);
                } else {
                    slidingLayout.setIsSliding(true);
                }
            }

            @Override
            public void onControllerVisibilityChanged(boolean isShowing) {
            }

            @Override
            public void onSlide(float currentX, int startSlideX, int maxSlideX) {
                // 初始亮度
                if (originalBrightness < 0) {
                    // The window's value is negative when it follows the system setting; that
                    // case, like zero, falls back to 0.5.
                    originalBrightness = getWindow().getAttributes().screenBrightness;
                    if (originalBrightness <= 0.00f) {
                        originalBrightness = 0.5f;
                    }
                    if (originalBrightness < 0.01f) {
                        originalBrightness = 0.01f;
                    }

                }

                // 滑动设置亮度
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // Adds the horizontal travel as a fraction of maxSlideX, then clamps the result to
                // 0.01 to 1. Example: base 0.5, start 100, current 300 and max 800 give 0.5 +
                // 200/800 = 0.75; currentX being a float keeps the division fractional.
                attributes.screenBrightness = originalBrightness + (currentX - startSlideX) / maxSlideX;
                if (attributes.screenBrightness > 1f) {
                    attributes.screenBrightness = 1f;
                } else if (attributes.screenBrightness < 0.01f) {
                    attributes.screenBrightness = 0.01f;
                }
                getWindow().setAttributes(attributes);
            }

            @Override
            public void onRelationClick() {
            }
        });
        mVideoView.setMediaController(mediaController);
        // Wi-Fi is checked only once here; a later change in connection does not switch which
        // layout shows.
        if (WifiUtils.isWifiConnected(this)) {
            mVideoView.setVisibility(View.VISIBLE);
            mNoWifiLayout.setVisibility(View.GONE);
            playManuscript(manuscript);
        } else {
            mVideoView.setVisibility(View.GONE);
            mNoWifiLayout.setVisibility(View.VISIBLE);
            // Off Wi-Fi, the video waits for a tap on mWifiStart. The duration is in milliseconds
            // (as the media retriever gives it), so a non-numeric value throws.
            if (!TextUtils.isEmpty(manuscript.getVideoDurtion()) && !TextUtils.isEmpty(manuscript.getVideoDurtion())) {
                // 设置时长
                int duration = Integer.valueOf(manuscript.getVideoDurtion());
                // Example: a duration of "65000" is passed to the formatter as 65 seconds.
                mWifiLeft.setText("视频时长  " + TimeFormatUtils.formatSecondsDuration(duration / 1000));
            }
            mWifiStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoWifiLayout.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);
                    playManuscript(manuscript);
                }
            });
        }
    }

    public String addImageSizing(String html) {
        // Every element from doc.select("img") gets width 100% and height auto, so images fit the
        // editor width and keep their aspect ratio.
        Document doc = Jsoup.parse(html);
        // Jsoup.parse wraps a fragment in html, head and body elements, so the returned string is
        // a full document.
        for (Element img : doc.select("img")) {
            img.attr("width", "100%")
                    .attr("height", "auto");
        }
        return doc.toString();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the player to full screen and hides the navigation bar and the text
        // area; portrait restores both.
        boolean isLandcape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mVideoView.setFullScreen(isLandcape);
        if (isLandcape) {
            mViewNavi.setVisibility(View.GONE);
            mLinearWeb.setVisibility(View.GONE);
        } else {
            mViewNavi.setVisibility(View.VISIBLE);
            mLinearWeb.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so start is called each time the activity comes
        // to the foreground.
        mVideoView.start();
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A player still playing when the activity is destroyed without a back press is moved to
        // background play instead of being released.
        if (backPressed || !mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
        } else {
            mVideoView.enterBackground();
        }
        IjkMediaPlayer.native_profileEnd();
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }

    private void registerFinishReceiver() {
        finishReceiver = new FinshRadio(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("finsh");
        registerReceiver(finishReceiver, filter);
    }

    /**
     * Expects a non-null manuscript; it is called directly when on Wi-Fi, or later from the
     * mWifiStart tap.
     */
    public void playManuscript(ManuscriptInfo data) {
        mVideoView.setVideoPath(data.getVideoPath());
        mVideoView.start();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.view_back:
                    finish();
                    break;
                case R.id.view_next:
                    if (manuscript == null) {
                        InteractionUtils.showToast("预览有误请重新选择", this);
                    }
                    // Forwards the manuscript that initPlayer read from the intent.
                    ColumnSelectionActivity.start(VideoActivity.this, manuscript);
                    break;
            }
        }
    }

    /**
     * view_back and view_next are handled in onClick; the Wi-Fi start button gets its own listener
     * in initPlayer.
     */
    private void bindClicks() {
        mViewBack.setOnClickListener(this);
        mViewNext.setOnClickListener(this);

    }
}
