/*
 * Holds media metadata as the raw strings a metadata retriever returned, so any field may be null
 * or not a number, and callers parse what they need. Bitrate and framerate have setters but no
 * getters: they appear only in toString and in JSON that Gson builds from the fields. Getters
 * return the stored strings unchanged.
 */
package com.lanratix.weitac.transcode;

public class MediaInfo {
    private String trackNum;
    private String duration;
    private String width;
    private String height;
    private String bitrate;
    private String rotation;
    private String framerate;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getRotation() {
        return rotation;
    }

    public void setRotation(String rotation) {
        this.rotation = rotation;
    }

    public void setFramerate(String framerate) {
        this.framerate = framerate;
    }

    @Override
    public String toString() {
        return "MediaInfomation{" +
                "trackNum='" + trackNum + '\'' +
                ", duration='" + duration + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", bitrate='" + bitrate + '\'' +
                ", rotation='" + rotation + '\'' +
                ", framerate='" + framerate + '\'' +
                '}';
    }
}
