package com.lanratix.weitac.home.bean;

/**
 * One page of the home carousel: its picture and caption.
 */
public class BeanLoop {

    private String thumb;
    private String title;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
