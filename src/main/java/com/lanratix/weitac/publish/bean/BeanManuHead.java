package com.lanratix.weitac.publish.bean;

/**
 * Head of a manuscript: title, keywords and text as typed, the local cover (thumb), and the
 * uploaded cover and pictures as JSON (netThumb, netPic) once their uploads returned.
 */
public class BeanManuHead {
    private String title;
    private String key_word;
    private String content;
    private String thumb;
    private String netThumb;
    private String netPic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getNetThumb() {
        return netThumb;
    }

    public void setNetThumb(String netThumb) {
        this.netThumb = netThumb;
    }

    public String getNetPic() {
        return netPic;
    }

    public void setNetPic(String netPic) {
        this.netPic = netPic;
    }
}
