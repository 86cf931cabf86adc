/*
 * Maps the circle notice reply and each of its rows with this one class.
 */
package com.lanratix.weitac.circle.bean;

import java.util.List;

/**
 * 圈子通知 (getListNotice): {"data":[{id, notice_title}]}. The reply and its rows share this class.
 */
public class CircleNoticeBean {

    private String id;
    private String notice_title;
    /**
     * Set only on the outer reply object and null on each row. The outer object leaves id and
     * notice_title null.
     */
    private List<CircleNoticeBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public List<CircleNoticeBean> getData() {
        return data;
    }

    public void setData(List<CircleNoticeBean> data) {
        this.data = data;
    }
}
