/*
 * Shows a read-only preview of a list of manuscripts passed in as JSON. start() puts the JSON into
 * the launching intent, and loadManuscripts() parses it back with Gson during onCreate(). Type-2
 * items with a non-empty video URL are loaded into the IjkVideoView and taken out of the list, and
 * the remaining items go to a ManuscriptAdapter. A SlidingLayout allows swipe-back except while
 * the media controller is in full screen, and vertical slides on the controller change the window
 * brightness. onStop() either releases the player or switches it to background play.
 */
package com.lanratix.weitac.publish.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SlidingLayout;
import com.lanratix.weitac.cusviews.widget.media.CusMediaController;
import com.lanratix.weitac.cusviews.widget.media.IjkVideoView;
import com.lanratix.weitac.publish.bean.BeanManuscript;
import com.lanratix.weitac.publish.presenter.ManuscriptAdapter;
import com.lanratix.weitac.weitac.bean.BeanList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 新增的预览
 */
public class New_PredisWordActivity extends AppCompatActivity {
    IjkVideoView videoView;

    TextView titleView;
    TextView descriptionView;
    TextView timeView;

    RefreshView listView;

    CusMediaController mediaController;
    BeanList beanList = new BeanList();
    private SlidingLayout slidingLayout;
    /**
     * A value of -1 means the window brightness has not been read yet. The first onSlide() call
     * captures it once, and every later slide is measured from that same base rather than from the
     * current brightness.
     */
    private float originalBrightness = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stream);
        // Swipe-back starts enabled. onFullScreenChanged() turns it off while the player is full
        // screen so the two gestures do not compete.
        slidingLayout = new SlidingLayout(this);
        slidingLayout.attachToActivity(this);
        slidingLayout.setIsSliding(true);


        // The ijkplayer native libraries are loaded before the video view is looked up and used.
        // The profiling started here is ended in onStop().
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        videoView = (IjkVideoView) findViewById(R.id.video_view);
        mediaController = new CusMediaController(this);
        mediaController.setShareGone(false);
        mediaController.setIsSliding(new CusMediaController.ControllerCallback() {
            @Override
            public void onFullScreenChanged(boolean isFullScreen) {
                if (slidingLayout != null) {
                    if (isFullScreen) {
                        slidingLayout.setIsSliding(false);
                    } else {
                        slidingLayout.setIsSliding(true);
                    }
                }
            }

            @Override
            public void onControllerVisibilityChanged(boolean visible) {

            }

            @Override
            public void onSlide(float deltaY, int x, int y) {
                // A window that does not override brightness reports a negative screenBrightness,
                // so 0.5 is used as the base in that case. A positive value below 0.01 is raised
                // to 0.01.
                if (originalBrightness < 0) {
                    originalBrightness = getWindow().getAttributes().screenBrightness;
                    if (originalBrightness <= 0.0f) {
                        originalBrightness = 0.5f;
                    }
                    if (originalBrightness < 0.01f) {
                        originalBrightness = 0.01f;
                    }
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // The new brightness is the base plus the slide distance relative to y, clamped to
                // the range 0.01 to 1.0. For example, base 0.5, deltaY 300, x 100 and y 1000 give
                // 0.5 + 200/1000 = 0.7.
                lp.screenBrightness = originalBrightness + (deltaY - x) / y;
                if (lp.screenBrightness > 1.0f) {
                    lp.screenBrightness = 1.0f;
                } else if (lp.screenBrightness < 0.01f) {
                    lp.screenBrightness = 0.01f;
                }
                getWindow().setAttributes(lp);
            }

            @Override
            public void onRelationClick() {

            }
        });
        videoView.setMediaController(mediaController);

        listView = (RefreshView) findViewById(R.id.list_view);

        titleView = (TextView) findViewById(R.id.title);
        descriptionView = (TextView) findViewById(R.id.description);
        timeView = (TextView) findViewById(R.id.time);
        findViewById(R.id.layout_tv).setVisibility(View.GONE);
        findViewById(R.id.btn_share).setVisibility(View.GONE);

        listView.setPDEnable(false);
        listView.setPUEnable(false);

        // Each type-2 item with a URL resets the player, starts its video, hides the background
        // layout and is removed from the list. The adapter then shows only the text and image
        // items, while type-2 items with an empty URL stay in the list.
        List<BeanManuscript> list = loadManuscripts();
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            BeanManuscript manuscript = list.get(i);
            if (manuscript.type == 2) {
                videoView.reset();

                if (TextUtils.isEmpty(manuscript.video.getUrl()) == false) {
                    videoView.setVideoPath(manuscript.video.getUrl());
                    videoView.start();
                    findViewById(R.id.layout_bg).setVisibility(View.GONE);
                    list.remove(i);
                    flag = true;
                }
            }
        }
        // The player is shown only if at least one video was actually started.
        if (flag) {
            videoView.setVisibility(View.VISIBLE);
        }else{
            videoView.setVisibility(View.GONE);
        }
        listView.setAdapter(new ManuscriptAdapter(this, list));

    }

    /**
     * The json argument must be a Gson array of BeanManuscript objects, because loadManuscripts()
     * parses the extra as that type.
     */
    public static void start(Context context, String json) {
        Log.e("pre_dis","json:"+json);
        Intent intent = new Intent();
        intent.setClass(context, New_PredisWordActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        Log.e("onConfigurationChanged","?="+isLand);
        videoView.setLandscape(isLand);
    }

    private List<BeanManuscript> loadManuscripts() {
        // Reads the extra written by start() and turns it into the list that onCreate() splits
        // between the player and the adapter.
        String json = getIntent().getStringExtra("json");
        return new Gson().fromJson(json, new TypeToken<List<BeanManuscript>>() {
        }.getType());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Without background play, the player is stopped and released and any background play is
        // ended. Otherwise it is handed over to background playback. In both cases the native
        // profiling begun in onCreate() is closed.
        if (!videoView.isBackgroundPlayEnabled()) {
            videoView.stopPlayback();
            videoView.release(true);
            videoView.stopBackgroundPlay();
        } else {
            videoView.enterBackground();
        }
        IjkMediaPlayer.native_profileEnd();
    }
}
