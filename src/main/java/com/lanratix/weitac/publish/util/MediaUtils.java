/*
 * Wraps the legacy Camera and MediaRecorder APIs around one SurfaceView and keeps the open camera,
 * the recorder and the recording flag as shared state. setSurfaceView registers this object as the
 * holder callback, so the camera opens in surfaceCreated and closes in surfaceDestroyed. record
 * works only while that camera is open and after setTargetDir and setTargetName. stopRecordSave
 * and releaseRecorder hand the camera back to the preview, so another recording can follow. The
 * static helpers build a file name, grab a frame from a video and save a bitmap, without touching
 * the camera.
 */
package com.lanratix.weitac.publish.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanratix.weitac.utils.MediaFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Camera preview and recording for VideoRecorderActivity: the preview runs on the given
 * SurfaceView while it exists, record() writes targetDir/targetName with MediaRecorder, and
 * stopRecordSave() ends and keeps the file. A camera that cannot be opened is reported through
 * CameraPrmission.setPermission(false).
 */
public class MediaUtils implements SurfaceHolder.Callback {
    private static final String TAG = "MediaUtils";
    /**
     * Recorder types for setRecorderType: sound only, or picture and sound.
     */
    public static final int MEDIA_AUDIO = 0;
    public static final int MEDIA_VIDEO = 1;

    private Activity activity;
    private CameraPrmission cameraPrmission;
    private int recorderType = MEDIA_VIDEO;
    private File targetDir;
    private String targetName;
    private File targetFile;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Flipped by switchCamera and also passed to CamcorderProfile, so the recording profile is
     * looked up for the camera that is open.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Chosen when the preview starts and reused as the recording size, so the clip matches the
     * preview; null when the camera listed no preview sizes.
     */
    private Camera.Size previewSize;
    private MediaRecorder mediaRecorder;
    /**
     * Becomes true only after start() succeeds; it guards record, stopRecordSave and switchCamera.
     */
    private boolean recording;

    public MediaUtils(Activity activity) {
        this.activity = activity;
    }

    public void setCameraPrmission(CameraPrmission cameraPrmission) {
        this.cameraPrmission = cameraPrmission;
    }

    public void setRecorderType(int recorderType) {
        this.recorderType = recorderType;
    }

    public void setTargetDir(File targetDir) {
        this.targetDir = targetDir;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        surfaceHolder = surfaceView.getHolder();
        // The preview starts from surfaceCreated, not here, so the camera stays closed until the
        // holder reports its surface.
        surfaceHolder.addCallback(this);
    }

    /**
     * The recorded file's path, or "" before anything was recorded.
     */
    public String getTargetFilePath() {
        return targetFile == null ? "" : targetFile.getPath();
    }

    public boolean isRecording() {
        return recording;
    }

    public void deleteTargetFile() {
        if (targetFile != null && targetFile.exists()) {
            targetFile.delete();
        }
    }

    /**
     * Starts recording; orientation is the device rotation in degrees, written as the clip's
     * rotation (the front camera mirrors it).
     */
    public void record(int orientation) {
        // camera is null when the surface is gone or the camera failed to open, so the call then
        // does nothing.
        if (recording || camera == null) {
            return;
        }
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        targetFile = new File(targetDir, targetName);
        mediaRecorder = new MediaRecorder();
        try {
            // The camera must be unlocked before the recorder can take it; releaseRecorder locks
            // it again.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            // Sources must be set before setProfile, which sets the output format and encoders
            // itself; that is why only the audio branch sets them by hand.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            if (recorderType == MEDIA_VIDEO) {
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                CamcorderProfile profile = CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)
                        ? CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P)
                        : CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
                mediaRecorder.setProfile(profile);
                if (previewSize != null) {
                    // Overrides the profile's size with the preview size, e.g. 640x480 when
                    // pickPreviewSize found it.
                    mediaRecorder.setVideoSize(previewSize.width, previewSize.height);
                }
                // 2 * 1024 * 1024 = 2,097,152 bits per second, replacing the profile's rate.
                mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
                boolean front = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
                // Front camera at 90 gives (360 - 90) % 360 = 270; at 0 the modulo turns 360 back
                // into 0. The back camera keeps 90 as 90.
                mediaRecorder.setOrientationHint(front ? (360 - orientation) % 360 : orientation);
                mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            } else {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            mediaRecorder.setOutputFile(targetFile.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "record failed", e);
            // Any failure in setup, prepare or start frees the recorder, locks the camera again
            // and is reported like a camera that could not be opened.
            releaseRecorder();
            if (cameraPrmission != null) {
                cameraPrmission.setPermission(false);
            }
        }
    }

    /**
     * Stops a running recording and keeps the file.
     */
    public void stopRecordSave() {
        if (!recording) {
            return;
        }
        // Cleared before stop(), so a later call, e.g. from surfaceDestroyed, returns early even
        // when stop() throws.
        recording = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start leaves no valid file
            Log.e(TAG, "stop failed", e);
            deleteTargetFile();
        }
        // Locks the camera again, so the preview keeps running and record can start a new clip.
        releaseRecorder();
    }

    /**
     * Switches between the back and the front camera, when the device has both.
     */
    public void switchCamera() {
        if (recording || Camera.getNumberOfCameras() < 2) {
            return;
        }
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // The open camera is released before the other one is opened on the same holder.
        releaseCamera();
        startPreview(surfaceHolder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept for switchCamera and for the recorder's preview display.
        surfaceHolder = holder;
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recorder is stopped before the camera is released, so the clip written so far is
        // finished and kept.
        stopRecordSave();
        releaseCamera();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            // Camera.open throws a RuntimeException when the camera is busy or not permitted; that
            // case lands in the catch below.
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            previewSize = pickPreviewSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous video focus is set only when listed, since setParameters rejects
            // unsupported values.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            // the screen is held in portrait
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (cameraPrmission != null) {
                cameraPrmission.setPermission(true);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera open failed", e);
            // camera becomes null here, so record does nothing until a later surfaceCreated or
            // switchCamera succeeds.
            releaseCamera();
            if (cameraPrmission != null) {
                cameraPrmission.setPermission(false);
            }
        }
    }

    /**
     * The supported size closest to 640x480, which the 480p recording profile uses.
     */
    private Camera.Size pickPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            // The distance is |w-640| + |h-480|. For example, 1280x720 scores 640 + 240 = 880,
            // 720x480 scores 80 and 640x480 scores 0. The strict < keeps the earlier size on a
            // tie.
            if (Math.abs(size.width - 640) + Math.abs(size.height - 480)
                    < Math.abs(best.width - 640) + Math.abs(best.height - 480)) {
                best = size;
            }
        }
        return best;
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // reset() comes before release(), and the field is nulled so stopRecordSave never
            // reuses a released recorder.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                // Gives the camera back to this process for the preview; a failed lock is only
                // logged.
                camera.lock();
            } catch (RuntimeException e) {
                Log.e(TAG, "camera lock failed", e);
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before the camera is released.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public static void checkCreatDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * "VID_yyyyMMdd_HHmmss.mp4" for the current time.
     */
    public static String getVideoName() {
        // The fixed locale keeps the name independent of the device language; two calls in the
        // same second give the same name.
        return "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".mp4";
    }

    /**
     * The video's first frame, or null when it cannot be read.
     */
    public static Bitmap getVideoBitmap(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // release() runs in finally on both paths, and its own failure is only logged.
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            Log.e(TAG, "no frame from " + videoPath, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Log.e(TAG, "retriever release failed", e);
            }
        }
    }

    /**
     * Saves the bitmap as a JPEG in the public pictures folder and returns its path; "" when the
     * bitmap is null or it cannot be written.
     */
    public static String saveBitmapFile(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // The millisecond timestamp in the name keeps successive saves apart; an empty path means
        // no pictures folder was available.
        String path = MediaFileUtils.getPictureFilePath("IMG_" + System.currentTimeMillis() + ".jpg");
        if (path.isEmpty()) {
            return "";
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            // The stream is still closed in finally after this return.
            return path;
        } catch (IOException e) {
            Log.e(TAG, "save failed", e);
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "close failed", e);
                }
            }
        }
    }

    /**
     * Told whether the camera could be opened.
     */
    public interface CameraPrmission {
        /**
         * Called with true after every successful preview start, including each camera switch, and
         * with false after a failed open or a failed recording start.
         */
        void setPermission(boolean hasPermission);
    }
}
