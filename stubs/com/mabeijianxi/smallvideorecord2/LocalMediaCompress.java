/*
 * Stand-in for small-video-record2's LocalMediaCompress (com.mabeijianxi, not served by a registry;
 * the real one re-encodes with a bundled native ffmpeg). A plain stand-in: the picked video is kept
 * as it is (its path is returned unchanged), and the thumbnail is the frame at
 * captureThumbnailsTime, saved as a JPEG in the recording cache folder (no thumbnail when the
 * platform can't extract a frame). Runs on the caller's thread, as the real one does.
 */
package com.mabeijianxi.smallvideorecord2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileOutputStream;

public class LocalMediaCompress {

    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        OnlyCompressOverBean bean = new OnlyCompressOverBean();
        String path = config.getVideoPath();
        bean.setVideoPath(path);
        bean.setSucceed(path != null && new File(path).isFile());
        if (bean.isSucceed()) {
            bean.setPicPath(captureThumbnail(path, config.getCaptureThumbnailsTime()));
        }
        return bean;
    }

    private static String captureThumbnail(String videoPath, int seconds) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(Math.max(0, seconds) * 1000000L,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return null;
            }
            File dir = new File(JianXiCamera.getVideoCachePath());
            dir.mkdirs();
            File thumb = new File(dir, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(thumb);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
            } finally {
                out.close();
            }
            return thumb.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
