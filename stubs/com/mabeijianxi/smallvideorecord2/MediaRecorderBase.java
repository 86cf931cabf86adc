/*
 * Stand-in for small-video-record2's MediaRecorderBase (com.mabeijianxi, not served by a
 * registry). A plain stand-in for the camera: there is one (back) camera with a 4:3 preview and no
 * picture; prepare() "opens" it and calls onPrepared, parts are timed as the record button is
 * pressed and released, and MediaRecorderNative "encodes" the parts into a real MP4 file.
 */
package com.mabeijianxi.smallvideorecord2;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.mabeijianxi.smallvideorecord2.model.MediaObject;

import java.io.File;

public abstract class MediaRecorderBase {

    public interface OnEncodeListener {
        void onEncodeStart();

        void onEncodeProgress(int progress);

        void onEncodeComplete();

        void onEncodeError();
    }

    public interface OnErrorListener {
        void onVideoError(int what, int extra);

        void onAudioError(int what, String message);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public static boolean NEED_FULL_SCREEN = false;
    public static int SMALL_VIDEO_HEIGHT = 480;
    public static int SMALL_VIDEO_WIDTH = 360;
    /** Width of the chosen (landscape) preview size whose height is SMALL_VIDEO_HEIGHT. */
    public static int mSupportedPreviewWidth = 0;

    protected MediaObject mMediaObject;
    protected OnEncodeListener mOnEncodeListener;
    protected OnErrorListener mOnErrorListener;
    protected OnPreparedListener mOnPreparedListener;
    protected SurfaceHolder mSurfaceHolder;
    protected boolean mRecording;
    protected boolean mPrepared;
    protected int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    protected boolean mFlashOn;
    protected int mVideoBitrate = 580000;

    /** The stand-in camera has no front lens. */
    public static boolean isSupportFrontCamera() {
        return false;
    }

    public void setOnEncodeListener(OnEncodeListener listener) {
        mOnEncodeListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        mSurfaceHolder = holder;
    }

    /** Starts a recording named key whose files go to path (created if missing). */
    public MediaObject setOutputDirectory(String key, String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mMediaObject = new MediaObject(key, path, mVideoBitrate);
        return mMediaObject;
    }

    /** Opens the stand-in camera: a 4:3 preview, then onPrepared. */
    public void prepare() {
        mSupportedPreviewWidth = SMALL_VIDEO_HEIGHT * 4 / 3;
        mPrepared = true;
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
    }

    /** Starts the first part of the recording. */
    public MediaObject.MediaPart startRecord() {
        if (mMediaObject == null) {
            return null;
        }
        mRecording = true;
        return mMediaObject.buildMediaPart(mCameraId);
    }

    /** Pauses (false) or resumes (true) writing into the current part. */
    public void setRecordState(boolean recording) {
        mRecording = recording;
        if (!recording) {
            stopCurrentPart();
        }
    }

    /** Marks the end of the current part now. */
    public void setStopDate() {
        stopCurrentPart();
    }

    public void stopRecord() {
        mRecording = false;
        stopCurrentPart();
    }

    protected void stopCurrentPart() {
        if (mMediaObject != null) {
            MediaObject.MediaPart part = mMediaObject.getCurrentPart();
            if (part != null) {
                part.stop();
            }
        }
    }

    public void switchCamera() {
        // Only the back camera exists.
    }

    public void toggleFlashMode() {
        mFlashOn = !mFlashOn;
    }

    public boolean isFrontCamera() {
        return mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /** Closes the camera: a part being recorded ends there, and nothing is encoded. */
    public void release() {
        mRecording = false;
        stopCurrentPart();
        mPrepared = false;
        mSurfaceHolder = null;
    }
}
