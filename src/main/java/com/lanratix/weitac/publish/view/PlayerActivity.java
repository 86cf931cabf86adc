/*
 * Plays one manuscript's video with the ijk player inside an activity that can be closed by a
 * sliding gesture. start passes a ManuscriptInfo under the "video" extra. onCreate binds views,
 * loads the native player libraries and attaches the SlidingLayout, then setupPlayer runs. On
 * Wi-Fi setupPlayer plays at once; otherwise it shows a prompt layout with the duration and a
 * start button. The controller callback turns off swipe-to-close while full-screen and maps slides
 * to window brightness. The player pauses on pause and stop and starts on resume; onDestroy either
 * releases it or hands it to background play, depending on whether back was pressed.
 */
package com.lanratix.weitac.publish.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.SlidingLayout;
import com.lanratix.weitac.cusviews.widget.media.CusMediaController;
import com.lanratix.weitac.cusviews.widget.media.IjkVideoView;
import com.lanratix.weitac.publish.bean.ManuscriptInfo;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.WifiUtils;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerActivity extends AppCompatActivity {
    CusMediaController mediaController;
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
    @BindView(R.id.layout_bg)
    FrameLayout layout_bg;
    private ManuscriptInfo manuscriptInfo;
    /**
     * Set only by onBackPressed. onDestroy reads it so that leaving by back releases the player
     * even when background play is enabled.
     */
    private boolean backPressed;
    /**
     * Brightness baseline captured on the first slide; -1 means not yet captured. It is never
     * reset, so each later slide is computed from this same base rather than adding up across
     * slides.
     */
    private float savedBrightness = -1.0f;
    SlidingLayout slidingLayout;

    /**
     * The ManuscriptInfo travels as a Serializable extra, and onCreate reads it back under the
     * same "video" key. The enter animation replaces the default transition, and there is no exit
     * animation for the caller.
     */
    public static void start(Activity activity, ManuscriptInfo info) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("video", info);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.act_open, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
        // The native libraries must be loaded before the video view uses any IjkMediaPlayer.
        // native_profileBegin is paired with native_profileEnd in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        slidingLayout = new SlidingLayout(this);
        // Swipe-to-close starts enabled and is switched off only while the controller reports
        // full-screen.
        slidingLayout.attachToActivity(this);
        slidingLayout.setIsSliding(true);
        // Read before setupPlayer, which uses it in both the Wi-Fi and the no-Wi-Fi branch.
        manuscriptInfo = (ManuscriptInfo) getIntent().getSerializableExtra("video");
        setupPlayer();
    }

    /**
     * 初始化相关播放配置
     */
    private void setupPlayer() {
        mediaController = new CusMediaController(this);
        mediaController.setShareGone(false);
        mediaController.setShareVisible(false);
        mediaController.setIsSliding(new CusMediaController.ControllerCallback() {
            @Override
            public void onRelationClick() {

            }

            @Override
            public void onControllerVisibilityChanged(boolean visible) {

            }

            @Override
            public void onFullScreenChanged(boolean isFullScreen) {
                if (isFullScreen) {
                    slidingLayout.setIsSliding(false);
                } else {
                    slidingLayout.setIsSliding(true);
                }
            }

            @Override
            public void onSlide(float rawPos, int width, int height) {
                // The window brightness is read only once. A non-positive value (the window
                // default of -1 means no override) falls back to 0.5, and a small positive value
                // is raised to 0.01.
                if (savedBrightness < 0) {
                    savedBrightness = getWindow().getAttributes().screenBrightness;
                    if (savedBrightness <= 0) savedBrightness = 0.5f;
                    if (savedBrightness < 0.01f) savedBrightness = 0.01f;
                }
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                // The offset (rawPos - width) / height is added to the saved base, and the result
                // is clamped to [0.01, 1.0]. Example: base 0.5, rawPos 300, width 200, height 1000
                // gives 0.5 + 100/1000 = 0.6. With rawPos 2000 the sum is 2.3, which is clamped to
                // 1.0.
                layoutParams.screenBrightness = savedBrightness + (rawPos - width) / height;
                if (layoutParams.screenBrightness > 1.0f) {
                    layoutParams.screenBrightness = 1.0f;
                } else if (layoutParams.screenBrightness < 0.01f) {
                    layoutParams.screenBrightness = 0.01f;
                }
                getWindow().setAttributes(layoutParams);
            }
        });
        mVideoView.setMediaController(mediaController);
        mVideoView.setKeepOut(layout_bg);

        // Without Wi-Fi, playback waits for a tap on mWifiStart. layout_bg is hidden as well, and
        // playVideo shows it again.
        if (WifiUtils.isWifiConnected(this)) {
            mVideoView.setVisibility(View.VISIBLE);
            mNoWifiLayout.setVisibility(View.GONE);
            playVideo(manuscriptInfo);
        } else {
            mVideoView.setVisibility(View.GONE);
            layout_bg.setVisibility(View.GONE);
            mNoWifiLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(manuscriptInfo.getVideoDurtion()) && !TextUtils.isEmpty(manuscriptInfo.getVideoDurtion())) {
                // getVideoDurtion must hold a whole number of seconds, because Integer.valueOf is
                // applied to it before it is formatted.
                mWifiLeft.setText("视频时长  " + TimeFormatUtils.formatSecondsDuration(Integer.valueOf(manuscriptInfo.getVideoDurtion())));
            }
            mWifiStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoWifiLayout.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);
                    playVideo(manuscriptInfo);
                }
            });
        }
    }

    public void playVideo(ManuscriptInfo info) {
        layout_bg.setVisibility(View.VISIBLE);
        // Both the Wi-Fi path and the start button come through here; that is why layout_bg is
        // made visible again.
        mVideoView.setVideoPath(info.getVideoPath());
        mVideoView.start();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Every configuration change forces full-play mode on and passes whether the new
        // orientation is landscape.
        mVideoView.setFullplay(true);
        mVideoView.setLandscape(isLandscape);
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
        // This also runs right after onCreate, so start is called on every return to the
        // foreground.
        mVideoView.setFullplay(true);
        mVideoView.start();
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Full teardown runs when the user left with back or when background play is off.
        // Otherwise the view enters background mode, so playback can go on after the activity is
        // destroyed.
        if (backPressed || !mVideoView.isBackgroundPlayEnabled()) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
        } else {
            mVideoView.enterBackground();
        }
        IjkMediaPlayer.native_profileEnd();
        super.onDestroy();
    }
}
