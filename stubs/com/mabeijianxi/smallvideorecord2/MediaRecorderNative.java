/*
 * Stand-in for small-video-record2's MediaRecorderNative (com.mabeijianxi, not served by a
 * registry; the real one encodes with a bundled native ffmpeg). stopRecord ends the recording and
 * "encodes" it on a worker thread: onEncodeStart, onEncodeProgress and then onEncodeComplete (or
 * onEncodeError) on the main thread, leaving a real MP4 of the recorded length at
 * getOutputTempTranscodingVideoPath() and a JPEG at getOutputVideoThumbPath(). The stand-in camera
 * has no picture, so both show a flat grey frame.
 */
package com.mabeijianxi.smallvideorecord2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.mabeijianxi.smallvideorecord2.model.MediaObject;

import java.io.File;
import java.io.FileOutputStream;

public class MediaRecorderNative extends MediaRecorderBase {

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean encoding;

    @Override
    public void stopRecord() {
        super.stopRecord();
        final MediaObject media = mMediaObject;
        if (encoding || media == null || media.getDuration() <= 0) {
            return;
        }
        encoding = true;
        final OnEncodeListener listener = mOnEncodeListener;
        if (listener != null) {
            listener.onEncodeStart();
        }
        final int width = SMALL_VIDEO_WIDTH;
        final int height = SMALL_VIDEO_HEIGHT;
        final int duration = media.getDuration();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    new File(media.getOutputDirectory()).mkdirs();
                    progress(listener, 10);
                    StandInVideoWriter.write(media.getOutputTempTranscodingVideoPath(), width, height, duration);
                    progress(listener, 80);
                    writeThumb(media.getOutputVideoThumbPath(), width, height);
                    progress(listener, 100);
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        encoding = false;
                        if (listener != null) {
                            if (success) {
                                listener.onEncodeComplete();
                            } else {
                                listener.onEncodeError();
                            }
                        }
                    }
                });
            }
        }, "stand-in-encoder").start();
    }

    private void progress(final OnEncodeListener listener, final int value) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onEncodeProgress(value);
            }
        });
    }

    private static void writeThumb(String path, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(128, 128, 128));
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
    }

    /** The screen went to the background: a part being recorded ends there. */
    public void activityStop() {
        mRecording = false;
        stopCurrentPart();
    }
}
