/*
 * A single post in the enjoy feed, usable as a multi-type list item, where getItemType picks the
 * top, regular or notice row layout. It is Serializable, so it can be put into an intent or
 * bundle. It carries the post text, author, circle, like, comment and share counts, images and an
 * optional list of top circle entries. Most string getters substitute an empty string for null so
 * bound views never receive null, while the list, number, boolean and share-count getters return
 * raw values.
 */
package com.lanratix.weitac.circle.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanEnjoyList extends MultiItemEntity implements Serializable {

    /**
     * An unset itemType of 0 is reported as 2 (TYPE_ITEM), so posts without an explicit type
     * render as regular rows; 1, 3 and any other nonzero value pass through unchanged.
     */
    @Override
    public int getItemType() {
        if (itemType == 0)
            return 2;
        else
            return itemType;
    }

    /**
     * Row type values returned by getItemType; 2 also serves as the fallback for an itemType of 0.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_ITEM = 2;

    public static final int TYPE_NOTICE = 3;

    /**
     * Unlike most string fields, this one is returned as stored by getShare_number, so it can be
     * null.
     */
    String share_number;

    public String getShare_number() {
        return share_number;
    }

    public void setShare_number(String share_number) {
        this.share_number = share_number;
    }

    String tid;
    String uid;
    String tztype_id;
    String content;
    int zan_number;
    long time;
    String type;
    String position;
    String name;
    String head_pic;
    boolean iszan;
    int follow_status;
    String circle_name;
    int comment_number;
    /**
     * getThumb and getTop_list return these lists directly and give null when unset, so callers
     * must null-check, and any change they make edits this bean.
     */
    ArrayList<BeanImg> thumb;
    List<BeanCircleList.DataBean> top_list;

    /**
     * Example: with tid never set, this returns "" rather than null; the string getters below
     * follow the same pattern.
     */
    public String getTid() {
        return tid != null ? tid : "";
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getUid() {
        return uid != null ? uid : "";
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTztype_id() {
        return tztype_id != null ? tztype_id : "";
    }

    public void setTztype_id(String tztype_id) {
        this.tztype_id = tztype_id;
    }

    public String getContent() {
        return content != null ? content : "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getZan_number() {
        return zan_number;
    }

    public void setZan_number(int zan_number) {
        this.zan_number = zan_number;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getType() {
        return type != null ? type : "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position != null ? position : "";
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean iszan() {
        return iszan;
    }

    public void setIszan(boolean iszan) {
        this.iszan = iszan;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public String getCircle_name() {
        return circle_name != null ? circle_name : "";
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    public int getComment_number() {
        return comment_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public ArrayList<BeanImg> getThumb() {
        return thumb;
    }

    public void setThumb(ArrayList<BeanImg> thumb) {
        this.thumb = thumb;
    }

    public List<BeanCircleList.DataBean> getTop_list() {
        return top_list;
    }

    public void setTop_list(List<BeanCircleList.DataBean> top_list) {
        this.top_list = top_list;
    }

    public String getHead_pic() {
        return head_pic != null ? head_pic : "";
    }

    public void setHead_pic(String val) {
        head_pic = val;
    }


    /**
     * Lists top_list first and prints raw fields, so unset strings appear as null here even though
     * the getters return ""; share_number and itemType are left out.
     */
    @Override
    public String toString() {
        return "BeanEnjoyList{" +
                "top_list=" + top_list +
                ", tid='" + tid + '\'' +
                ", uid='" + uid + '\'' +
                ", tztype_id='" + tztype_id + '\'' +
                ", content='" + content + '\'' +
                ", zan_number=" + zan_number +
                ", time=" + time +
                ", type='" + type + '\'' +
                ", position='" + position + '\'' +
                ", name='" + name + '\'' +
                ", head_pic='" + head_pic + '\'' +
                ", iszan=" + iszan +
                ", follow_status=" + follow_status +
                ", circle_name='" + circle_name + '\'' +
                ", comment_number=" + comment_number +
                ", thumb=" + thumb +
                '}';
    }

    /**
     * Nested holder for an image url and its thumbnail, with each getter returning "" when its
     * field is unset.
     */
    public static class BeanEnjoyItem {
        String url;
        String thumb;

        public String getUrl() {
            return url != null ? url : "";
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getThumb() {
            return thumb != null ? thumb : "";
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
