/*
 * Serializable carrier for a manuscript's thumbnail, title, type, HTML body, column id, video path
 * and duration, plus a linked BigArrayItemBean. Every String getter returns "" in place of null,
 * so callers can use the values without null checks. The fields themselves stay null until set.
 */
package com.lanratix.weitac.publish.bean;

import java.io.Serializable;

/**
 * Being Serializable means BigArrayItemBean must also be serializable when this object is written
 * out; otherwise writing throws NotSerializableException.
 */
public class ManuscriptInfo implements Serializable{
    private String thumb;
    private String title;
    private String type;
    private String html;
    private String column_id;
    private String videoPath;
    private String videoDurtion;
    private BigArrayItemBean bigArrayItemBean;

    /**
     * Unlike the String getters, this one can return null.
     */
    public BigArrayItemBean getBigArrayItemBean() {
        return bigArrayItemBean;
    }

    public void setBigArrayItemBean(BigArrayItemBean bigArrayItemBean) {
        this.bigArrayItemBean = bigArrayItemBean;

    }

    /**
     * For example, a path that was never set reads as "" here but prints as null in toString,
     * which shows the raw fields.
     */
    public String getVideoPath() {
        return videoPath!=null?videoPath:"";
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoDurtion() {
        return videoDurtion!=null?videoDurtion:"";
    }

    public void setVideoDurtion(String videoDurtion) {
        this.videoDurtion = videoDurtion;
    }

    public String getTitle() {
        return title!=null?title:"";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb!=null?thumb:"";
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getType() {
        return type!=null?type:"";
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHtml() {
        return html!=null?html:"";
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getColumn_id() {
        return column_id!=null?column_id:"";
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    @Override
    public String toString() {
        return "ManuscriptInfo{" +
                "thumb='" + thumb + '\'' +
                ", type='" + type + '\'' +
                ", html='" + html + '\'' +
                ", column_id='" + column_id + '\'' +
                ", title='" + title + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", videoDurtion='" + videoDurtion + '\'' +
                ", bigArrayItemBean=" + bigArrayItemBean +
                '}';
    }
}
