/*
 * Builds its whole layout in code, with no layout resource, and drives an attached IjkVideoView
 * through start, pause, seekTo and the position and duration getters. Visibility rests on one
 * flag, showing: show() sets it, starts a 500 ms progress poll on a main-thread Handler and
 * re-arms a 3 s hide, while hide() and hideNow() clear it and cancel both posts. The seek bar
 * works in thousandths of the duration, so a progress value maps to milliseconds as duration *
 * progress / 1000. IjkVideoView calls attach and setFullScreenState from its setMediaController,
 * and the host learns of slides, visibility and full-screen changes through ControllerCallback.
 */
package com.lanratix.weitac.cusviews.widget.media;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanratix.weitac.utils.TimeFormatUtils;

/**
 * Play controls laid over an IjkVideoView: a bottom bar with play/pause, position, seek bar,
 * duration, share and full-screen, and a top bar with a share button for full screen. A tap on
 * the video shows or hides them (they hide again after 3 s); a vertical drag on the left half
 * is passed on as a brightness slide. The full-screen button turns the activity to landscape and
 * back, or, with setRelation(true), leaves the switch to the callback's onRelationClick.
 */
public class CusMediaController extends FrameLayout {

    /**
     * What the screen hosting the player is told.
     */
    public interface ControllerCallback {
        /** vertical drag on the left half: the finger went from startY to nowY on a screen this high */
        void onSlide(float nowY, int startY, int screenHeight);

        /**
         * Sent only when this controller turned the screen itself, that is, while relation is
         * false.
         */
        void onFullScreenChanged(boolean isFullScreen);

        /**
         * Sent only on a real change between shown and hidden, not on each show() that merely
         * restarts the hide timer.
         */
        void onControllerVisibilityChanged(boolean visible);

        /** the full-screen button, when the screen switches the size itself (setRelation(true)) */
        void onRelationClick();
    }

    /**
     * Milliseconds that the controls stay up after the last show().
     */
    private static final int HIDE_DELAY = 3000;

    private final Activity activity;
    /**
     * Main-looper handler, so the hide and progress runnables run on the UI thread; every post is
     * dropped when the view leaves the window.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout bottomBar;
    private final LinearLayout topBar;
    private final ImageView playButton;
    private final TextView positionText;
    private final TextView durationText;
    private final SeekBar seekBar;
    private final TextView bottomShareButton;
    private final TextView topShareButton;
    private final TextView fullScreenButton;

    private IjkVideoView videoView;
    private ControllerCallback callback;
    private boolean relation;
    private boolean fullScreen;
    /**
     * True while the bars are up; it also keeps the progress poll running and is one of the three
     * conditions for the top bar.
     */
    private boolean showing;
    /**
     * True while the user holds the seek thumb, so updateProgress leaves the bar and the time text
     * alone.
     */
    private boolean dragging;
    /**
     * Defaults to true; the top bar shows only while showing, fullScreen and this flag are all
     * true.
     */
    private boolean topShareVisible = true;

    /**
     * Where the current gesture started, used to tell a tap from a vertical slide.
     */
    private float downX;
    private float downY;
    private boolean sliding;
    /**
     * Platform touch slop in pixels; a smaller move does not start a slide.
     */
    private final int touchSlop;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Refreshes the position twice a second and reposts itself only while the controls are shown;
     * hideNow also removes it, so polling stops within one tick of hiding.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (showing) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public CusMediaController(Activity activity) {
        super(activity);
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // 8 dp in pixels, shared by the padding of both bars; at density 2.0 it is 16 px, and the
        // bottom bar uses half of that vertically.
        int padding = dp(8);

        topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Semi-transparent black (alpha 0x66), so the video stays visible under the bar.
        topBar.setBackgroundColor(0x66000000);
        topBar.setPadding(padding, padding, padding, padding);
        topShareButton = textButton("分享");
        topBar.addView(topShareButton);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(activity);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        bottomBar.setPadding(padding, padding / 2, padding, padding / 2);

        // The icon starts as play; updatePlayButton swaps it to pause while the video plays.
        playButton = new ImageView(activity);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setContentDescription("播放");
        bottomBar.addView(playButton, new LinearLayout.LayoutParams(dp(32), dp(32)));

        positionText = timeText();
        bottomBar.addView(positionText);

        seekBar = new SeekBar(activity);
        // Progress runs from 0 to 1000 and stands for thousandths of the duration.
        seekBar.setMax(1000);
        // Zero width with weight 1 lets the seek bar take whatever width the buttons and time
        // texts leave.
        LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        bottomBar.addView(seekBar, seekParams);

        durationText = timeText();
        bottomBar.addView(durationText);

        bottomShareButton = textButton("分享");
        bottomBar.addView(bottomShareButton);
        fullScreenButton = textButton("全屏");
        bottomBar.addView(fullScreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only moves made by the user show a preview time; the player is seeked once, when
                // the thumb is released. With a duration of 120000 ms and progress 500, the
                // product 120000 * 500 / 1000 gives 60000 ms, and the further / 1000 gives 60
                // seconds.
                if (fromUser && videoView != null) {
                    long duration = videoView.getDuration();
                    positionText.setText(TimeFormatUtils.formatSecondsDuration((int) (duration * progress / 1000 / 1000)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // The auto-hide is cancelled so the controls cannot vanish under the finger;
                // onStopTrackingTouch calls show(), which arms it again.
                handler.removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (videoView != null) {
                    videoView.seekTo(videoView.getDuration() * bar.getProgress() / 1000);
                }
                show();
            }
        });
        // Starts with the bars hidden and nothing posted, and tells no callback, since none can be
        // set yet.
        hideNow();
    }

    /**
     * Converts dp to pixels with this view's display metrics and truncates the result.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView textButton(String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setPadding(dp(8), dp(4), dp(8), dp(4));
        return button;
    }

    private TextView timeText() {
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setPadding(dp(4), 0, dp(4), 0);
        text.setText("00:00");
        return text;
    }

    /**
     * Called by IjkVideoView.setMediaController.
     */
    void attach(IjkVideoView view) {
        this.videoView = view;
    }

    /**
     * Registers the receiver of all four ControllerCallback events; passing null turns all of them
     * off.
     */
    public void setIsSliding(ControllerCallback callback) {
        this.callback = callback;
    }

    /**
     * true: the full-screen button calls onRelationClick instead of turning the screen.
     */
    public void setRelation(boolean relation) {
        this.relation = relation;
    }

    /** hides the share button of the bottom bar */
    public void setShareGone(boolean gone) {
        // Uses GONE rather than INVISIBLE, so the seek bar, which has weight 1, widens into the
        // freed space.
        bottomShareButton.setVisibility(gone ? GONE : VISIBLE);
    }

    /** shows the share button of the top bar (full screen) */
    public void setShareVisible(boolean visible) {
        topShareVisible = visible;
        // Re-evaluated at once, so the change shows even while the controls are up.
        updateTopBar();
    }

    /**
     * Both share buttons get the same listener; it can tell them apart by the view it receives.
     */
    public void setShareLisenter(OnClickListener listener) {
        bottomShareButton.setOnClickListener(listener);
        topShareButton.setOnClickListener(listener);
    }

    /**
     * Full-screen state as set from outside (orientation change), for the button text and the
     * top bar.
     */
    void setFullScreenState(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // Only the label and the top bar change here; toggleFullScreen is where the orientation is
        // turned.
        fullScreenButton.setText(fullScreen ? "退出全屏" : "全屏");
        updateTopBar();
    }

    private void updateTopBar() {
        // The top bar is shown only in full screen, and only while the controls are shown and the
        // top share button is allowed.
        topBar.setVisibility(showing && fullScreen && topShareVisible ? VISIBLE : GONE);
    }

    private void togglePlay() {
        if (videoView == null) {
            return;
        }
        // Whether the video is playing decides the toggle; before preparation isPlaying is false,
        // so the tap calls start(), which IjkVideoView holds until the player is prepared.
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        updatePlayButton();
        // Also restarts the 3 s hide timer after each tap.
        show();
    }

    private void toggleFullScreen() {
        // With relation set, nothing here changes the orientation, fullScreen or the label; those
        // change only when setFullScreenState is called from outside.
        if (relation) {
            if (callback != null) {
                callback.onRelationClick();
            }
            return;
        }
        // Toggles from the last known state, which may have been set by IjkVideoView rather than
        // by this button.
        boolean full = !fullScreen;
        // SENSOR_LANDSCAPE allows either landscape side; leaving full screen locks the activity to
        // portrait.
        activity.setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setFullScreenState(full);
        if (callback != null) {
            callback.onFullScreenChanged(full);
        }
    }

    void updatePlayButton() {
        boolean playing = videoView != null && videoView.isPlaying();
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playButton.setContentDescription(playing ? "暂停" : "播放");
    }

    private void updateProgress() {
        // Skipped while dragging, so the poll does not pull the thumb back under the finger.
        if (videoView == null || dragging) {
            return;
        }
        long position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        // The duration is -1 before preparation, so the division runs only for a positive
        // duration; for example, position 30000 of 120000 ms sets progress 250.
        if (duration > 0) {
            seekBar.setProgress((int) (1000 * position / duration));
        }
        positionText.setText(TimeFormatUtils.formatSecondsDuration((int) (position / 1000)));
        // A negative duration is clamped to 0 before formatting.
        durationText.setText(TimeFormatUtils.formatSecondsDuration((int) (Math.max(duration, 0) / 1000)));
        updatePlayButton();
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        // Only the change from hidden to shown notifies the callback and starts polling; a repeat
        // call just refreshes the display and re-arms the timer.
        if (!showing) {
            showing = true;
            bottomBar.setVisibility(VISIBLE);
            updateTopBar();
            if (callback != null) {
                callback.onControllerVisibilityChanged(true);
            }
            handler.post(progressRunnable);
        }
        updateProgress();
        // Removing before reposting makes the 3 s always count from the latest call.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY);
    }

    public void hide() {
        if (showing) {
            // The callback hears only of a real hide; hideNow on its own stays silent.
            hideNow();
            if (callback != null) {
                callback.onControllerVisibilityChanged(false);
            }
        }
    }

    private void hideNow() {
        showing = false;
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(hideRunnable);
        bottomBar.setVisibility(GONE);
        topBar.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN, MOVE, UP and CANCEL are all consumed here, so these touches on the controller do
        // not fall through to the views beneath it.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                sliding = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // A slide needs a move past the touch slop, more vertical than horizontal, that
                // started in the left half; once set, it holds until the finger lifts or the
                // gesture is cancelled.
                if (!sliding && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX)
                        && downX < getWidth() / 2f) {
                    sliding = true;
                }
                if (sliding && callback != null) {
                    // Upwards is brighter: the callback adds (nowY - startY) / height.
                    callback.onSlide(2 * downY - event.getY(), (int) downY, Math.max(getHeight(), 1));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A lift that ended a slide does not toggle the controls; any other lift counts as
                // a tap.
                if (!sliding) {
                    if (showing) {
                        hide();
                    } else {
                        show();
                    }
                }
                sliding = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending hide and progress post, so none of them fire on the
        // detached view.
        handler.removeCallbacksAndMessages(null);
    }
}
