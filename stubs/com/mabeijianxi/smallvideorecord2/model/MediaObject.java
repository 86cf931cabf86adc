/*
 * Stand-in for small-video-record2's MediaObject (com.mabeijianxi, not served by a registry): one
 * recording, made of parts (one per press of the record button), with its output paths. Parts are
 * timed by the device clock (SystemClock), which runs on while the recorder shows.
 */
package com.mabeijianxi.smallvideorecord2.model;

import java.io.File;
import java.util.LinkedList;

public class MediaObject {

    public static class MediaPart {
        public int index;
        public int cameraId;
        /** Recorded length before this part, in ms. */
        public int position;
        public int duration;
        public long startTime;
        public long endTime;
        public boolean recording;
        /** Marked for deletion (the first press of the delete button). */
        public boolean remove;

        /** Length in ms; a part still recording counts up to now. */
        public int getDuration() {
            return recording ? (int) (android.os.SystemClock.uptimeMillis() - startTime) : duration;
        }

        /** Ends the part now (if it is still recording). */
        public void stop() {
            if (recording) {
                recording = false;
                endTime = android.os.SystemClock.uptimeMillis();
                duration = (int) (endTime - startTime);
            }
        }
    }

    private final String key;
    private final String outputDirectory;
    private final int videoBitrate;
    private final LinkedList<MediaPart> parts = new LinkedList<>();
    private MediaPart currentPart;

    public MediaObject(String key, String path, int videoBitrate) {
        this.key = key;
        this.outputDirectory = path;
        this.videoBitrate = videoBitrate;
    }

    public String getKey() {
        return key;
    }

    public String getOutputDirectory() {
        return outputDirectory;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    /** Starts a new part, recording from now. */
    public MediaPart buildMediaPart(int cameraId) {
        MediaPart part = new MediaPart();
        part.position = getDuration();
        part.index = parts.size();
        part.cameraId = cameraId;
        part.recording = true;
        part.startTime = android.os.SystemClock.uptimeMillis();
        parts.add(part);
        currentPart = part;
        return part;
    }

    public MediaPart getCurrentPart() {
        if (currentPart != null) {
            return currentPart;
        }
        return parts.isEmpty() ? null : parts.getLast();
    }

    public LinkedList<MediaPart> getMedaParts() {
        return parts;
    }

    /** Total recorded length of all parts, in ms. */
    public int getDuration() {
        int total = 0;
        for (MediaPart part : parts) {
            total += part.getDuration();
        }
        return total;
    }

    public void removePart(MediaPart part, boolean deleteFile) {
        if (part == null) {
            return;
        }
        part.stop();
        parts.remove(part);
        if (currentPart == part) {
            currentPart = parts.isEmpty() ? null : parts.getLast();
        }
    }

    /** The encoded result of the whole recording. */
    public String getOutputTempTranscodingVideoPath() {
        return outputDirectory + File.separator + key + ".mp4";
    }

    public String getOutputVideoThumbPath() {
        return outputDirectory + File.separator + key + ".jpg";
    }

    /** Drops every part and the recording's folder. */
    public void delete() {
        parts.clear();
        currentPart = null;
        deleteDir(new File(outputDirectory));
    }

    private static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }
}
