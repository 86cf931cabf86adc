package com.lanratix.weitac;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The device's media engine reading a video file's metadata, as MediaMetadataRetriever does on a
 * phone: the duration (ms) and picture size from an MP4's movie and track headers (mvhd, tkhd).
 * Robolectric's own retriever knows only what a test registers beforehand.
 */
@Implements(MediaMetadataRetriever.class)
public class HostVideoInfo extends ShadowMediaMetadataRetriever {

    @Implementation
    @Override
    protected void setDataSource(String path) {
        try {
            ByteBuffer mp4 = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path)));
            int mvhd = find(mp4, "mvhd");
            int tkhd = find(mp4, "tkhd");
            if (mvhd > 0) {
                long scale = mp4.getInt(mvhd + 20) & 0xffffffffL;
                long duration = mp4.getInt(mvhd + 24) & 0xffffffffL;
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration * 1000 / Math.max(scale, 1)));
            }
            if (tkhd > 0) {
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(mp4.getInt(tkhd + 84) >>> 16));
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(mp4.getInt(tkhd + 88) >>> 16));
            }
        } catch (IOException | RuntimeException e) {
            // not a file this engine reads: nothing known about it
        }
        super.setDataSource(path);
    }

    /** where the (version 0) box of this type starts, at its size field; -1 when absent */
    private static int find(ByteBuffer mp4, String type) {
        byte[] name = type.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        for (int i = 4; i + 4 <= mp4.limit(); i++) {
            if (mp4.get(i) == name[0] && mp4.get(i + 1) == name[1] && mp4.get(i + 2) == name[2] && mp4.get(i + 3) == name[3]) {
                return i - 4;
            }
        }
        return -1;
    }
}
