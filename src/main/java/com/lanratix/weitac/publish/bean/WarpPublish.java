package com.lanratix.weitac.publish.bean;

import com.lanratix.weitac.circle.bean.BeanImg;

import java.util.List;

/**
 * A circle post to publish: author uid, circle id (type), text, position name, the uploaded
 * pictures (thumb), and for video posts the video address and its length (video_time).
 */
public class WarpPublish {
    private String uid;
    private String type;
    private String content;
    private String position;
    private List<BeanImg> thumb;
    private String video;
    private String video_time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<BeanImg> getThumb() {
        return thumb;
    }

    public void setThumb(List<BeanImg> thumb) {
        this.thumb = thumb;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }
}
