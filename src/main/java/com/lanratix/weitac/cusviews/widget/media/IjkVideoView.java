/*
 * Keeps two states, currentState for what the player is doing and targetState for what callers
 * asked for, so that calls made before preparation take effect later: start() records PLAYING and
 * onPrepared then starts the player, and a seekTo made before preparation is stored and applied in
 * onPrepared. openVideo needs a URI and runs from setVideoPath, from surfaceCreated when no player
 * exists, and from start(). The surface comes and goes independently of the player, which is
 * attached to it whenever both exist and detached when it is destroyed. The player's callbacks
 * update the states, resize RenderView through its MeasureHelper, hide the cover on the first
 * frame and keep the controller's play button and visibility in step.
 */
package com.lanratix.weitac.cusviews.widget.media;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lanratix.weitac.cusviews.widget.services.MediaPlayerService;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view: plays one path or URL through an ijkplayer IjkMediaPlayer on a SurfaceView that
 * keeps the video's aspect ratio (fitted, or filled with setFullplay(true)), with a
 * CusMediaController on top. A cover frame (setKeepOut) stays visible until the first frame is
 * drawn. start() before the player is prepared starts it as soon as it is.
 */
public class IjkVideoView extends FrameLayout {

    private static final String TAG = "IjkVideoView";

    /**
     * Only ERROR, IDLE and PREPARING count as not ready in isInPlaybackState; in every other state
     * calls are passed to the player.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * The state the player is known to be in, updated by this view's own calls and by the player's
     * callbacks.
     */
    private int currentState = STATE_IDLE;
    /**
     * The state callers asked for; onPrepared applies it, so a start() made during preparation
     * still plays.
     */
    private int targetState = STATE_IDLE;

    private Uri uri;
    private IMediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private final RenderView renderView;
    private CusMediaController mediaController;
    private FrameLayout keepOut;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    /**
     * Milliseconds to seek to once the player is prepared; 0 means none, so a request before
     * preparation to seek to 0 is not replayed.
     */
    private long seekWhenPrepared;
    private boolean fullScreen;
    /**
     * The width and height from before full screen; it is non-null only while setFullScreen has
     * enlarged the view.
     */
    private ViewGroup.LayoutParams normalLayoutParams;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Opaque black shows as bars around a fitted video.
        setBackgroundColor(0xff000000);
        renderView = new RenderView(context);
        renderView.getHolder().addCallback(surfaceCallback);
        // Centred and wrap-content, so RenderView's own measure decides its size inside the frame.
        addView(renderView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * SurfaceView sized from the video size by MeasureHelper.
     */
    private static class RenderView extends SurfaceView {
        /**
         * Takes the video size, the sample aspect ratio and the aspect mode, and supplies the
         * measured width and height used by onMeasure.
         */
        final MeasureHelper measureHelper = new MeasureHelper(this);

        RenderView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
        }
    }

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The holder is kept so that a player opened later can be given it in openVideo.
            surfaceHolder = holder;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            } else {
                // With no player yet, a URI set before the surface existed is opened now; with no
                // URI, openVideo returns at once.
                openVideo();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Cleared so that openVideo does not hand a player the destroyed surface; the player
            // itself is kept, without a display.
            surfaceHolder = null;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    public void setVideoPath(String path) {
        // A null or empty path is ignored, and the current video is left as it is.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        uri = Uri.parse(path);
        // A new video drops any pending seek left from the previous one.
        seekWhenPrepared = 0;
        if (keepOut != null) {
            // The cover is shown again until the new video's first frame arrives.
            keepOut.setVisibility(VISIBLE);
        }
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        // A player left over from an earlier path is dropped; the target state is kept so a
        // start() that came first still plays.
        release(false);
        try {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setDataSource(getContext(), uri);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            // Keeps the screen on while the video plays.
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation runs asynchronously; preparedListener is called when it finishes.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Unable to open content: " + uri, e);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // Routing through the error listener sets the states and hides the controller, as a
            // player error would.
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            currentState = STATE_PREPARED;
            // The size may already be known at preparation; later changes arrive through
            // sizeChangedListener.
            updateVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            if (seekWhenPrepared != 0) {
                mp.seekTo(seekWhenPrepared);
            }
            // start() now finds the PREPARED state and really starts the player.
            if (targetState == STATE_PLAYING) {
                start();
            }
            if (mediaController != null) {
                mediaController.updatePlayButton();
            }
        }
    };

    private final IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            // The sample aspect ratio is set before the size, so the layout that follows uses
            // both.
            renderView.measureHelper.setVideoSampleAspectRatio(sarNum, sarDen);
            updateVideoSize(width, height);
        }
    };

    private void updateVideoSize(int width, int height) {
        // Non-positive sizes are ignored, and the last valid size is kept.
        if (width > 0 && height > 0) {
            renderView.measureHelper.setVideoSize(width, height);
            // Fixes the surface buffer to the video's pixel size, while the view's size on screen
            // still comes from MeasureHelper.
            renderView.getHolder().setFixedSize(width, height);
            renderView.requestLayout();
        }
    }

    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            currentState = STATE_PLAYBACK_COMPLETED;
            // Both states become completed; isInPlaybackState stays true, so a later start() plays
            // the same player again.
            targetState = STATE_PLAYBACK_COMPLETED;
            if (mediaController != null) {
                mediaController.updatePlayButton();
                // The controls are shown at the end of the video, and after that the host's
                // listener is told.
                mediaController.show();
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.d(TAG, "Error: " + what + "," + extra);
            currentState = STATE_ERROR;
            // ERROR makes isInPlaybackState false, so start() only records its target until
            // setVideoPath, reset or release replaces the player.
            targetState = STATE_ERROR;
            if (mediaController != null) {
                mediaController.hide();
            }
            return true;
        }
    };

    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // The first video frame is on screen, so the cover can go.
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                hideKeepOut();
            }
            return true;
        }
    };

    private void hideKeepOut() {
        if (keepOut != null) {
            keepOut.setVisibility(GONE);
        }
    }

    private boolean isInPlaybackState() {
        // Ready means that a player exists and has finished preparing: it is prepared, playing,
        // paused or completed.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
            // Players that do not report the first frame still uncover the video once playing.
            hideKeepOut();
            if (mediaController != null) {
                mediaController.updatePlayButton();
            }
        } else if (mediaPlayer == null && uri != null && surfaceHolder != null) {
            openVideo();
        }
        // Set in every case, so a start() made before preparation is applied by onPrepared.
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // Pausing a player that is not ready or not playing is skipped, but the target still
        // becomes PAUSED, which cancels a pending start.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
        if (mediaController != null) {
            mediaController.updatePlayButton();
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public long getDuration() {
        // Returns -1 while the player is not ready; the controller checks for a positive duration
        // before dividing.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            // When ready, it seeks at once and drops any pending seek; when not, it stores the
            // position for onPrepared, replacing any earlier request.
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    /**
     * Back to idle for a new setVideoPath; the view and its controller stay.
     */
    public void reset() {
        if (mediaPlayer != null) {
            // uri is kept, so a later start() with a surface present opens the same video again.
            mediaPlayer.reset();
        }
        release(true);
        if (keepOut != null) {
            keepOut.setVisibility(VISIBLE);
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // Unlike release, this stops the player before releasing it and always clears the
            // target state; with no player it does nothing.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    /**
     * Releases the player; clearTargetState also forgets a pending start().
     */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            // openVideo passes false, so a start() made before the player was created survives the
            // reopen.
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setMediaController(CusMediaController controller) {
        if (mediaController != null) {
            // The previous controller is taken out of this view before the new one is added.
            removeView(mediaController);
        }
        mediaController = controller;
        if (controller != null) {
            // A view can have only one parent, so the controller is first removed from any earlier
            // one.
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            controller.attach(this);
            // Added last and at full size, so it lies above RenderView and receives touches across
            // the whole video.
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Brings the controller's label and top bar in line with this view's current
            // full-screen flag.
            controller.setFullScreenState(fullScreen);
        }
    }

    /**
     * The frame that covers the video (poster, loading) until the first frame is shown.
     */
    public void setKeepOut(FrameLayout keepOut) {
        this.keepOut = keepOut;
    }

    /**
     * Full screen: the status bar is hidden, and a view of fixed height grows to fill its parent
     * until full screen ends (a size the caller set itself is left alone).
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // Hiding the status bar needs an Activity context; in any other context only the size is
        // changed.
        if (getContext() instanceof Activity) {
            if (fullScreen) {
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // A view is enlarged only if its height is not already MATCH_PARENT and no size is
            // saved yet, so repeated calls do not overwrite the saved size.
            if (fullScreen && params.height != ViewGroup.LayoutParams.MATCH_PARENT && normalLayoutParams == null) {
                normalLayoutParams = new ViewGroup.LayoutParams(params.width, params.height);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(params);
            } else if (!fullScreen && normalLayoutParams != null) {
                // Restores the saved size and clears it, ready for the next full screen.
                params.width = normalLayoutParams.width;
                params.height = normalLayoutParams.height;
                normalLayoutParams = null;
                setLayoutParams(params);
            }
        }
        if (mediaController != null) {
            mediaController.setFullScreenState(fullScreen);
        }
    }

    /**
     * true: the video fills the view and is cropped; false: it fits inside with black bars.
     */
    public void setFullplay(boolean fullplay) {
        renderView.measureHelper.setAspectRatioMode(fullplay ? 1 : 0);
        // requestLayout runs RenderView.onMeasure again with the new mode.
        renderView.requestLayout();
    }

    /**
     * The activity turned to landscape or back (the player keeps playing).
     */
    public void setLandscape(boolean landscape) {
        if (mediaController != null) {
            // Only the controller's state follows the orientation; unlike setFullScreen, this
            // touches neither the window flags nor the layout params.
            mediaController.setFullScreenState(landscape);
        }
        // Measures the video again for the new view size.
        renderView.requestLayout();
    }

    /**
     * No background playing is set up, so leaving a player screen always releases the player.
     */
    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    /**
     * Hands the playing player to MediaPlayerService so it keeps playing without this view.
     */
    public void enterBackground() {
        // The view gives up the player without releasing it; with mediaPlayer null and the state
        // IDLE, pause and the getters treat this view as not ready.
        MediaPlayerService.setPlayer(mediaPlayer);
        mediaPlayer = null;
        currentState = STATE_IDLE;
    }

    /**
     * Stops and releases a player that was handed to MediaPlayerService.
     */
    public void stopBackgroundPlay() {
        MediaPlayerService.setPlayer(null);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only the view itself being hidden counts here; visibility changes of an ancestor leave
        // the controls as they are.
        if (changedView == this && visibility != VISIBLE && mediaController != null) {
            mediaController.hide();
        }
    }
}
