package com.lanratix.weitac.publish.bean;

import com.lanratix.weitac.circle.bean.BeanImg;

import java.util.List;

/**
 * What the old publish screen (activity_publish) binds: the two title-bar buttons, the text and
 * the picture slots (thumb, ending with the "add" tile).
 */
public class BeanPublish {
    private String titleleft = "取消";
    private String titleright = "发布";
    private String content;
    private List<BeanImg> thumb;

    public String getTitleleft() {
        return titleleft;
    }

    public String getTitleright() {
        return titleright;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<BeanImg> getThumb() {
        return thumb;
    }

    public void setThumb(List<BeanImg> thumb) {
        this.thumb = thumb;
    }
}
